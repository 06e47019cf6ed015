/*
 * Collects bank, UPI and account details for a withdrawal request and sends them to the server
 * through ApiCall. On creation it asks walletcheck for the saved user's balance and keeps it in a
 * local wallet variable that the submit handler reads later. A submit first requires all seven
 * fields to be non-empty, then compares the amount with wallet, and only then calls withdraw_api,
 * whose success closes the screen.
 */
package com.example.rudraking.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.message
import com.example.rudraking.Api.walletamt
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import java.time.LocalDate

class WithdrawActivuty : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_activuty)

        val bankEditText = findViewById<EditText>(R.id.editTextBank)
        val mobileEditText = findViewById<EditText>(R.id.editTextMobile)
        val amountEditText = findViewById<EditText>(R.id.editTextAmount)
        val accNoEditText = findViewById<EditText>(R.id.editTextAccNo)
        val ifscEditText = findViewById<EditText>(R.id.editTextIfsc)
        val holderNameEditText = findViewById<EditText>(R.id.editTextHolderName)
        val upiid = findViewById<EditText>(R.id.editTextUPI)
        // Holds the balance once walletcheck answers; the sentinel makes any request submitted
        // before the answer count as insufficient.
        var wallet:Int = Int.MIN_VALUE;

//        check wallet

        var user = CommonSharedPref(this).getuser()
        ApiCall().walletcheck(user!!.pId, object :walletamt{
            override fun onSuccess(amt: String) {
                // The server value must be whole-number text, otherwise toInt throws
                // NumberFormatException here.
                wallet=amt.toInt()
            }

            override fun onFailure(fail: String) {
                // wallet keeps its last value, at first Int.MIN_VALUE, which refuses every amount.
            }

        })


        val submitButton = findViewById<Button>(R.id.buttonSubmit)
        submitButton.setOnClickListener {
            val bank = bankEditText.text.toString()
            val mobile = mobileEditText.text.toString()
            val amount = amountEditText.text.toString()
            val accNo = accNoEditText.text.toString()
            val ifsc = ifscEditText.text.toString()
            val holderName = holderNameEditText.text.toString()
            val upi = upiid.text.toString()
            if (bank.isNotEmpty() && mobile.isNotEmpty() && amount.isNotEmpty() && accNo.isNotEmpty() && ifsc.isNotEmpty() && holderName.isNotEmpty() && upi.isNotEmpty()) {
                // Amount must also parse as an Int; for example, with wallet 500, an amount of 600
                // gives 600 > 500 and the toast, while 500 passes on to the request.
                if (amount.toInt() > wallet){
                    Toast.makeText(this@WithdrawActivuty,"Insufficient Balance",Toast.LENGTH_SHORT).show()
                }
                else {
                    val user = CommonSharedPref(this@WithdrawActivuty).getuser()
                    // The date entry is LocalDate's ISO yyyy-MM-dd text, and p_id and name come
                    // from the saved user rather than from the form.
                    val transactionDetails = hashMapOf(
                        "date" to LocalDate.now().toString(),
                        "p_id" to user!!.pId,
                        "name" to user.pFName,
                        "bank" to bank,
                        "mobile" to mobile,
                        "amount" to amount,
                        "acc_no" to accNo,
                        "ifsc" to ifsc,
                        "upi_id" to upi,
                        "holder_name" to holderName
                    )

                    var api: ApiCall = ApiCall()
                    api.withdraw_api(transactionDetails, object : message {
                        override fun onSuccess(message: String) {
                            Toast.makeText(this@WithdrawActivuty, message, Toast.LENGTH_SHORT)
                                .show()
                            // Finishing only on success leaves the entered details on screen after
                            // a failure, so the user can correct them and submit again.
                            this@WithdrawActivuty.finish()
                        }

                        override fun onFailure(fail: String) {
                            Toast.makeText(this@WithdrawActivuty, fail, Toast.LENGTH_SHORT).show()
                        }

                    })
                }
            } else {
                // Shown when any one of the seven fields is empty; no balance check or network
                // call happens in that case.
                Toast.makeText(
                    this@WithdrawActivuty,
                    "Please fill in all fields",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
