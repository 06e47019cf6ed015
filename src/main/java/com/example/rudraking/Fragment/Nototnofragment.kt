/*
 * A betting form that takes a first number, a last number and an amount, fills a list with a
 * header row and one row per number in that range, and shows the total. Crossingadapter displays
 * that list and reports changes back through onSumUpdate and onDeleteClick. The play button checks
 * the shown total against the wallet balance, which is fetched in the background when the view is
 * created. It then turns the adapter's updated rows into GameData entries carrying the stored
 * user, today's date and the game id from setgameid, and posts them through ApiCall().gameplay.
 */
package com.example.rudraking.Fragment

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Adapter.Crossingadapter
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.gamemessaage_callback
import com.example.rudraking.Api.walletamt
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.GameData
import com.example.rudraking.model.PlayBetsModel
import com.example.rudraking.model.User
import com.example.rudraking.model.crossingmodel
import com.example.rudraking.model.gamemessage
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.HashMap

/**
 * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Nototnofragment : Fragment(), Crossingadapter.OnSumUpdateListener, Crossingadapter.OnDeleteClickListener 
    {

    private var param1: String? = null
    private var param2: String? = null
    private lateinit var firstNumberEditText: EditText
    private lateinit var secondNumberEditText: EditText
    private lateinit var amountEditText: EditText
    private lateinit var addButton: MaterialButton
    private lateinit var crossingRecyclerView: RecyclerView
    private lateinit var amountTextView: TextView
    private lateinit var playButton: MaterialButton
    // Balance as an Int, written only by the walletcheck callbacks; a failed check sets it to 0.
    private var wallet = 0
    // Stamped on every GameData at play time and changed only by setgameid, so it should be set
    // before the user presses play.
    private var gameid = ""
    // The same list object is given to Crossingadapter, and the add button and onDeleteClick edit
    // it in place before notifying the adapter.
    private lateinit var list: java.util.ArrayList<crossingmodel>
    private lateinit var adapter: Crossingadapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    // Trimming first means a field holding only spaces counts as empty.
    private fun isEditTextEmpty(editText: EditText): Boolean {
        return editText.text.toString().trim().isEmpty()
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view= inflater.inflate(R.layout.fragment_nototnofragment, container, false)

        initview(view)
        // The stored user supplies the pId for the wallet check and, later, the name and ids
        // written into each bet.
        val user: User? = CommonSharedPref(requireContext()).getuser()
        list = java.util.ArrayList<crossingmodel>()
        ApiCall().walletcheck(user!!.pId,object :walletamt{
            override fun onSuccess(amt: String) {
                wallet=amt.toInt()
            }

            override fun onFailure(fail: String) {
                wallet=0
            }
        })
        // Initialize the adapter with the list
        adapter = Crossingadapter(requireContext(), list)
        crossingRecyclerView.adapter = adapter

        // Set the listener for sum updates
        adapter.setOnSumUpdateListener(this)

        // Set the listener for delete clicks
        adapter.setOnDeleteClickListener(this)

        addButton.setOnClickListener {
            // Clearing at the start means each press replaces the previous range instead of
            // appending to it.
            list.clear()
            // Parsed up front for the range checks; an empty field gives 0 here, but the
            // empty-field check below rejects it first.
            val amt = if (amountEditText.text.toString().length != 0) amountEditText.text.toString()
                .toInt() else 0

            if (isEditTextEmpty(firstNumberEditText) || isEditTextEmpty(secondNumberEditText) || isEditTextEmpty(
                    amountEditText
                )
            ) {
                showToast("Please fill in all fields.")
                return@setOnClickListener
            } else {
                // Accepted amounts run from 5 to 300 inclusive: 4 and 301 are refused, while 5 and
                // 300 pass.
                if (amt < 5) {
                    showToast("Please Enter amount Greater than 5")
                    return@setOnClickListener
                }
                if (amt > 300) {
                    showToast("Please Enter amount less than 300")
                    return@setOnClickListener
                }
                // The first number may be at most 99 and the last at most 100, because the second
                // check only rejects 101 and above.
                if (firstNumberEditText.text.toString().toInt() >= 100) {
                    showToast("Please insert first number smaller than 100")
                    return@setOnClickListener
                } else {
                    if (secondNumberEditText.text.toString().toInt() >= 101) {
                        showToast("Please insert last number smaller than 100")
                        return@setOnClickListener
                    }
                    var num1 = firstNumberEditText.text.toString().toInt()
                    val num2 = secondNumberEditText.text.toString().toInt()
                    val amt = amountEditText.text.toString().toInt()
                    var sum = 0

                    // Add the header
                    list.add(crossingmodel("Number", "Amount"))

                    // Example: first 10, last 12, amount 20 adds rows 10, 11 and 12, each with
                    // amount "20", and sum ends at 60; if first is greater than last, only the
                    // header is added and the total shows 0.
                    while (num1 <= num2) {
                        val data = crossingmodel(num1.toString(), amt.toString())
                        list.add(data)
                        sum += amt
                        num1++
                    }
                    adapter.notifyDataSetChanged()
                    amountTextView.text = sum.toString()
                }
            }
        }

        // Set up Play button click listener.
        playButton.setOnClickListener {
            val list2 = adapter.getUpdatedList()

            // The total is read back from the TextView, which holds either the sum from the add
            // button or the latest value from onSumUpdate.
            val totalamt=amountTextView.text.toString().toInt()
            // The balance must cover the total. wallet stays 0 until the walletcheck callback
            // arrives, so an early tap, or a failed check, reports insufficient balance.
            if (wallet < totalamt) {
                Toast.makeText(activity,"Insufficient balance",Toast.LENGTH_SHORT).show()
            }else{
                val listMain = mutableListOf<GameData>()
                list2.forEach { cm ->
                    val amt = cm.amount
                    val d = getCurrentDate()
                    val gameid = this@Nototnofragment.gameid
                    val place = cm.number
                    val tId = user!!.pId
                    val pname = user.pFName
                    val pId = user.pId

                    // Each row's number becomes the place, its amount fills both amount slots, and
                    // both the tId and pId values are the user's pId.
                    val data =
                        GameData("No", amt, "No", d, gameid, place, pId, tId, pname, amt)

                    listMain.add(data)
                }
                val playgamemodel = PlayBetsModel(
                    listMain
                )
                val gson = Gson()
                // The JSON string is only logged; the request body is the map, whose "data" key
                // holds the same listMain.
                val json = gson.toJson(playgamemodel)
                val map = HashMap<String, List<GameData>>()
                map["data"] = listMain

                Log.d("json_jantari", json)
                ApiCall().gameplay(map, object : gamemessaage_callback {
                    override fun onSuccess(message: gamemessage) {
                        // An answer that arrives after the screen was left has no activity and is dropped.
                        val activity = activity ?: return
                        Toast.makeText(activity, message.msg, Toast.LENGTH_SHORT).show()
                        // A successful play closes the host activity.
                        activity.finish()
                    }

                    override fun onFailure(fail: String) {
                        // On failure only the message is shown, and the entered rows stay in place
                        // so the user can try again.
                        Toast.makeText(activity ?: return, fail, Toast.LENGTH_SHORT).show()
                    }
                })
            }




        }
        return view
    }

    // Returns the current date as year-month-day joined by hyphens, using java.time only on API 26
    // and above; older devices get no date.
    fun getCurrentDate(): String {
        val formattedDate: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val currentDateTime = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            currentDateTime.format(formatter)
        } else {
            ""
        }
        return formattedDate
    }

    // Assigns all the lateinit view fields, so it has to run before onCreateView attaches any
    // listener that reads them.
    fun initview( view: View)
    {

        firstNumberEditText = view.findViewById(R.id.firstnumber)
        secondNumberEditText = view.findViewById(R.id.secondnumber)
        amountEditText = view.findViewById(R.id.amount)
        addButton = view.findViewById(R.id.add)
        crossingRecyclerView = view.findViewById(R.id.crossing_rv)
        amountTextView = view.findViewById(R.id.amt)
        playButton = view.findViewById(R.id.play)
        // Set up RecyclerView
        crossingRecyclerView.layoutManager = LinearLayoutManager(requireContext())

    }
    // The value set here is read when the play button builds the bets, not when the rows are
    // added.
    fun setgameid(gameid: String) {
        this.gameid = gameid
    }

    companion object {

        /**
         * Stores the two strings in the arguments bundle so that onCreate can restore them when
         * the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Nototnofragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    // The adapter's position is used directly as the list index; the header occupies index 0 in
    // both, so the two line up.
    override fun onDeleteClick(position: Int) {
        // Remove the item from the list and notify the adapter
        list.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    // The adapter's sum overwrites the shown total, and that text is the amount the play button
    // checks against wallet.
    override fun onSumUpdate(sum: Int) {
        // Update the sum in the fragment
        amountTextView.text = sum.toString()
    }
}
