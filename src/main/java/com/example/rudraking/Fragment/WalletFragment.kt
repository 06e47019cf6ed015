/*
 * Runs the wallet screen: it shows the stored user's name, balance and transaction history, starts
 * UPI deposits and files withdrawal requests. onCreateView reads the stored user's id into pid and
 * then calls updatewallet. updatewallet fires three independent requests, and each one fills its
 * own field or view (walletrv, withdrawamount, wallet_bal). A separate getupi request fills upiid
 * and upiname, which a deposit needs before it can start. A deposit goes from the add-money dialog
 * to startpayment, which opens a payment app, and then to addMoney once the app reports success. A
 * withdrawal is only offered inside a time window; its dialog checks the amount against
 * withdrawamount, posts the request, then calls updatewallet again.
 */
package com.example.rudraking.Fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.rudraking.Adapter.WalletHistoryAdapter
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.addmoney
import com.example.rudraking.Api.message
import com.example.rudraking.Api.upipay
import com.example.rudraking.Api.wallet_History_callback
import com.example.rudraking.Api.walletamt
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.User
import com.example.rudraking.model.walletHistory
import com.google.android.material.button.MaterialButton

import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

import kotlin.random.Random

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WalletFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Payee address and name come from getupi. The deposit dialog will not start a payment while
     * either of them is empty.
     */
    private var upiid = ""
    private var upiname = ""
    private var amount = Int.MAX_VALUE
    /**
     * Written by the walletcheck_withdrawal callback and read by the withdraw dialog's amount
     * check.
     */
    private var withdrawamount = Int.MAX_VALUE
    lateinit var walletrv: RecyclerView
    lateinit var wallet_bal: TextView
    /**
     * Set in onCreateView before the first updatewallet call. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pid: String

    /**
     * One ApiCall instance serves all wallet refreshes and the getupi request. The withdraw and
     * deposit requests each create their own instance.
     */
    val apicall = ApiCall()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The three requests below are not ordered and may finish in any order. This is safe because
     * no callback reads another's result. It is called once on view creation, after each
     * successful withdrawal, and at the start of addMoney.
     */
    internal fun updatewallet(){
        apicall.walllet_history_api(pid,object :wallet_History_callback{
            override fun onSuccess(history: walletHistory) {
                walletrv.visibility=View.VISIBLE
                // A new adapter is built on every refresh, so the previous list is replaced, not
                // merged.
                val adapter = WalletHistoryAdapter(requireContext(), history.data)
                walletrv.adapter = adapter
                adapter.notifyDataSetChanged()
            }

            override fun onFailure(fail: String) {
                walletrv.visibility=View.GONE
            }
        })

        apicall.walletcheck_withdrawal(pid,object :walletamt{
            override fun onSuccess(amt: String) {
                // toInt throws NumberFormatException on text that is not a whole number, e.g.
                // "150.50".
                withdrawamount = if(amt.length>0) amt.toInt() else Int.MAX_VALUE
            }

            override fun onFailure(fail: String) {
                // withdrawamount keeps its last value.
            }
        })
        apicall.walletcheck(pid,object : walletamt{
            override fun onSuccess(amt: String) {
                // The balance is shown exactly as received, e.g. "250" displays as "Rs. 250".
                wallet_bal.text="Rs. ${amt}"
                amount = if(amt.length>0) amt.toInt() else Int.MAX_VALUE
            }

            override fun onFailure(fail: String) {
                // Only the label is reset. The amount field keeps its last value.
                wallet_bal.text="Rs. 0"
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_wallet, container, false)
        val addmoney = view.findViewById<MaterialButton>(R.id.addmoney)
        val withdraw = view.findViewById<MaterialButton>(R.id.withmoney)
        val username = view.findViewById<TextView>(R.id.user_name)
        wallet_bal = view.findViewById(R.id.wallet_bal)
        walletrv = view.findViewById(R.id.wallet_history)
        val sharedPref = CommonSharedPref(requireContext())
        val name = sharedPref.getuser()!!.pFName
        // Both lines require a user already saved in CommonSharedPref. With none stored, the !!
        // throws NullPointerException.
        pid = sharedPref.getuser()!!.pId
        username.text = name
        walletrv.layoutManager = LinearLayoutManager(activity)
        updatewallet()
        // The result arrives asynchronously. Until it does, a deposit attempt ends in the "Failed
        // to deposit money" toast.
        apicall.getupi(object : upipay{
            override fun onSuccess(upiid: String, upiname: String) {
                // The qualified this is needed because the callback's parameters have the same
                // names as the fields.
                this@WalletFragment.upiid = upiid
                this@WalletFragment.upiname = upiname
            }

            override fun onFailure(fail: String) {
            }
        })

        addmoney.setOnClickListener {
            // Each tap builds a new dialog. Because it is not cancelable, only the close icon or a
            // started payment dismisses it.
            val dialog = Dialog(requireContext())
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.addmoney_dialog)
            val cancel = dialog.findViewById<ImageView>(R.id.cancel)
            val window: Window? = dialog.getWindow()
            window?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            cancel.setOnClickListener { dialog.cancel() }
            // This local amount hides the class field of the same name inside the listener.
            val amount = dialog.findViewById<EditText>(R.id.amount)
            val add = dialog.findViewById<MaterialButton>(R.id.addmoney)
            add.setOnClickListener {
                // An empty field counts as 0. toInt throws for text beyond the Int range, e.g.
                // "3000000000".
                var amt = if(amount.text.length>0) amount.text.toString().toInt() else 0
                if(amt<0){
                    Toast.makeText(activity,"Minimum amount: Rs 50",Toast.LENGTH_SHORT).show()
                }else{
                    if (upiid.length>0 && upiname.length>0) {
                        // The dialog closes as soon as the payment app is launched. The outcome
                        // arrives later through the listener set in startpayment.
                        startpayment(sharedPref.getuser()!!,amt)
                        dialog.cancel()
                    } else {
                        Toast.makeText(activity,"Failed to deposit money",Toast.LENGTH_SHORT).show()
                    }
                }
            }
            dialog.show()
        }

        withdraw.setOnClickListener {
            // Below API 26, isCurrentTimeInTimeRange returns false, so the toast branch runs.
            if(isCurrentTimeInTimeRange()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    showwithdrawdialog()
                }
            }else{
                Toast.makeText(activity,"Withdraw Timing is 9:00 am to 12:30 pm.",Toast.LENGTH_LONG).show()
            }
        }

        return view
    }
    /**
     * Builds the withdraw dialog. The UPI and bank radio buttons decide which input section is
     * visible, and the button validates the entries before posting a request through withdraw_api.
     */
    private fun showwithdrawdialog(){
        // variable declaration..
        val dialog = Dialog(requireContext())
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.withdrawdialog)
        val window: Window? = dialog.getWindow()
        window?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        val cancel = dialog.findViewById<ImageView>(R.id.cancel)
        val amountedittext = dialog.findViewById<EditText>(R.id.amount)
        // drop down funcationality
        val ll1 = dialog.findViewById<LinearLayout>(R.id.ll1)
        val upi = dialog.findViewById<RadioButton>(R.id.upi)
        val bank = dialog.findViewById<RadioButton>(R.id.bank)
        // for upi section
        val upill = dialog.findViewById<LinearLayout>(R.id.upill)
        val upirg = dialog.findViewById<RadioGroup>(R.id.upirg)
        val phonepe = dialog.findViewById<RadioButton>(R.id.phonepe)
        val googlepay = dialog.findViewById<RadioButton>(R.id.googlepay)
        val paytm = dialog.findViewById<RadioButton>(R.id.paytm)
        val editTextUPI = dialog.findViewById<EditText>(R.id.editTextUPI)
        // for account section
        val accountll = dialog.findViewById<LinearLayout>(R.id.accountll)
        val editTextAccNo = dialog.findViewById<EditText>(R.id.editTextAccNo)
        val editTextIfsc = dialog.findViewById<EditText>(R.id.editTextIfsc)
        val editTextHolderName = dialog.findViewById<EditText>(R.id.editTextHolderName)
        // for withdraw money button
        val withdrawmoney = dialog.findViewById<MaterialButton>(R.id.addmoney)

        // Closes the dialog without sending anything.
        cancel.setOnClickListener { dialog.cancel() }
        // selecting the upi layout on radio button click
        upi.setOnCheckedChangeListener { buttonView, isChecked ->
            // Check if the selected RadioButton is "UPI"
            if (isChecked) {
                // Show the UPI layout and hide the Bank layout
                upill.visibility = View.VISIBLE
                accountll.visibility = View.GONE
            }
        }
        //selecting the account detail section on radio button click
        bank.setOnCheckedChangeListener { buttonView, isChecked ->
            // Check if the selected RadioButton is "Bank"
            if (isChecked) {
                // Show the Bank layout and hide the UPI layout
                upill.visibility = View.GONE
                accountll.visibility = View.VISIBLE
            }
        }
        // Checks run in order: empty amount, more than withdrawamount, below 500, then method.
        // With withdrawamount 800, entering 900 gives "Insufficient Balance", 400 gives "Minimum
        // withdrawal", and 600 moves on to the method checks.
        withdrawmoney.setOnClickListener {
            val pref = CommonSharedPref(requireContext())
            val user = pref.getuser()
            val details = HashMap<String,String>()
            if(amountedittext.text.toString().length==0){
                Toast.makeText(activity,"Please Enter amount",Toast.LENGTH_SHORT).show()
            }else if(amountedittext.text.toString().toInt()>withdrawamount){
                Toast.makeText(activity,"Insufficient Balance To Withdraw",Toast.LENGTH_SHORT).show()
            }else if(amountedittext.text.toString().toInt()<500){
                Toast.makeText(activity,"Minimum withdrawal is 500",Toast.LENGTH_SHORT).show()
            }else{
                var type = ""
                // The amount is sent as the exact text entered, not as the parsed number.
                var amount = amountedittext.text.toString()
                // When no app is chosen, the toast appears but the UPI id is still checked. A
                // request is sent only when both an app type and an id are present.
                if(upi.isChecked){
                    // for selecting the type of Upi
                    if(phonepe.isChecked){
                        type = "PhonePe"
                    }else if(googlepay.isChecked){
                        type = "Google Pay"
                    }else if(paytm.isChecked){
                        type = "Paytm"
                    }
                    else{
                        Toast.makeText(activity,"Please Select Upi Type",Toast.LENGTH_SHORT).show()
                    }

                    if(editTextUPI.text.toString().length==0){
                        Toast.makeText(activity,"Please Enter Upi Number",Toast.LENGTH_SHORT).show()
                    }else{
                        if(type.length>0) {
                        // Fields that do not apply are sent as empty strings, so both branches
                        // post the same set of keys.
                        val pairs = arrayOf(
                            "date" to LocalDate.now().toString(),
                            "p_id" to user!!.pId,
                            "name" to user.pFName,
                            "bank" to "",
                            "mobile" to "",
                            "amount" to amount,
                            "acc_no" to "",
                            "type" to type,
                            "ifsc" to "",
                            "upi_id" to editTextUPI.text.toString(),
                            "holder_name" to ""
                        )
                        // The spread operator passes each pair as a separate entry to build the
                        // map.
                        val transactionDetails = hashMapOf(*pairs)
                        val api = ApiCall()
                        api.withdraw_api(transactionDetails, object :message{
                            override fun onSuccess(message: String) {
                                // The dialog closes and the wallet reloads only on success. On
                                // failure the dialog stays open with its entries, so the user can
                                // try again.
                                dialog.cancel()
                                updatewallet()
                            }

                            override fun onFailure(fail: String) {
                                Toast.makeText(activity,"Failed to withdraw",Toast.LENGTH_SHORT).show()
                            }
                        })
                        }
                    }
                }
                else if(bank.isChecked){
                    // All three bank fields must be non-empty, or nothing is sent.
                    if(editTextAccNo.text.toString().length==0 || editTextIfsc.text.toString().length==0 || editTextHolderName.text.toString().length==0){
                        Toast.makeText(activity,"Please Enter All Field",Toast.LENGTH_SHORT).show()
                    }else{
                        // Uses the same keys as the UPI request, with upi_id left empty and the
                        // bank details filled in.
                        val pairs = arrayOf(
                            "date" to LocalDate.now().toString(),
                            "p_id" to user!!.pId,
                            "name" to user.pFName,
                            "bank" to "",
                            "type" to type,
                            "mobile" to "",
                            "amount" to amount,
                            "acc_no" to editTextAccNo.text.toString(),
                            "ifsc" to editTextIfsc.text.toString(),
                            "upi_id" to "",
                            "holder_name" to editTextHolderName.text.toString()
                        )
                        val transactionDetails = hashMapOf(*pairs)
                        val api = ApiCall()
                        api.withdraw_api(transactionDetails, object :message{
                            override fun onSuccess(message: String) {
                                dialog.cancel()
                                updatewallet()
                            }

                            override fun onFailure(fail: String) {
                                Toast.makeText(activity,"Failed to withdraw",Toast.LENGTH_SHORT).show()
                                Log.d("withdraw",fail)
                            }
                        })
                    }
                }else{
                    // Reached when neither UPI nor bank is checked.
                    Toast.makeText(activity,"Please Select Payment type",Toast.LENGTH_SHORT).show()
                }
            }

        }
        dialog.show()
    }
    /**
     * Uses device local time, and both ends are exclusive. At exactly 9:00:00 it returns false, at
     * 10:30 it returns true, and from 11:59:00 on it returns false. Below API 26 it always returns
     * false.
     */
    fun isCurrentTimeInTimeRange(): Boolean {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val currentTime = LocalTime.now()

            val startTime = LocalTime.of(9, 0) // Set the start time to 9:00 AM
            val endTime = LocalTime.of(11, 59)

            return currentTime.isAfter(startTime) && currentTime.isBefore(endTime)
        }
        return false
    }

    /**
     * transactionId comes from System.nanoTime, and transactionRefId is ten random digits, each
     * 0–9, so it can start with zero. The amount is sent in Double form, e.g. 100 becomes "100.0".
     * Only a SUCCESS status leads to addMoney.
     */
    private fun startpayment(user: User,amt:Int) {
        val random10DigitNumber = (1..10)
            .map { Random.nextInt(0, 10) }
            .joinToString("")
        val amt1 = amt.toDouble()
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        val easyUpiPayment = EasyUpiPayment(requireActivity()) {
            payeeVpa = upiid
            paymentApp = PaymentApp.ALL
            payeeName = upiname
            payeeMerchantCode = "200"
            transactionId = System.nanoTime().toString()
            transactionRefId =random10DigitNumber
            description = "Deposit"
            amount = "$amt1"
        }
        easyUpiPayment.setPaymentStatusListener(object : PaymentStatusListener {
            override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
                if (transactionDetails.transactionStatus == TransactionStatus.SUCCESS) {
                    Toast.makeText(activity,"Transaction Success",Toast.LENGTH_SHORT).show()

                    addMoney(amt1,transactionDetails.transactionId,user.pId,user.pFName,user.pMobile)
                } else {
                    Toast.makeText(activity,"Transaction Failed",Toast.LENGTH_SHORT).show()
                    // On a non-success status only the response code is logged, and no deposit is
                    // recorded.
                    Log.d("Failed_trans",transactionDetails.responseCode.toString())
                }
            }

            // Cancelling only shows a toast and records nothing on the server.
            override fun onTransactionCancelled() {
                Toast.makeText(activity,"Failed to deposit",Toast.LENGTH_SHORT).show()

            }
        })
        easyUpiPayment.startPayment()
    }

    /**
     * Sends the deposit record to the server using the transaction id reported by the payment app.
     * Below API 26 nothing is sent.
     */
    private fun addMoney(
        amt: Double,
        id: String?,
        uid: String,
        name: String,
        number: String
    ) {
        updatewallet()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Date and time are both formatted from this one instant, so they always refer to the
            // same moment.
            val currentDateTime = LocalDateTime.now()
            val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // 24-hour format, e.g. 3:07:09 pm becomes "15:07:09".
            val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")

            val currentDate = currentDateTime.format(dateFormatter)
            val currentTime = currentDateTime.format(timeFormatter)
            val data = HashMap<String,String>()
            data.put("date",currentDate)
            data.put("time",currentTime)
            data.put("name",name)
            data.put("p_id",uid)
            data.put("mobile",number)
            // Sent in Double form, e.g. "100.0".
            data.put("amount",amt.toString())
            // Throws NullPointerException if the payment app returned no transaction id.
            data.put("transaction_id",id!!)
          ApiCall().addmoney(data,object :addmoney{
              override fun onSuccess(message: String) {
                  Toast.makeText(activity,message,Toast.LENGTH_SHORT).show()
              }
              override fun onFailure(fail: String) {
                  Toast.makeText(activity,fail,Toast.LENGTH_SHORT).show()
              }
          })
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WalletFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WalletFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
