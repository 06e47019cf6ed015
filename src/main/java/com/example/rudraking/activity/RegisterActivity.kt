/*
 * Collects a mobile number, a full name and an optional referral code for a new account; the
 * account's fid and a prefilled mobile arrive in the launching intent. The button checks the
 * fields in order and stops at the first problem with a toast; only when all pass does it send
 * them through ApiCall.Register. A reply whose res is success stores the first returned user in
 * CommonSharedPref and opens MainActivity, which reads that stored user on start. Any other res,
 * or a failure, is shown as a toast.
 */
package com.example.rudraking.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.ApiService
import com.example.rudraking.Api.LoginRes
import com.example.rudraking.Api.RetrofitBuilder
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.Login_res
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class RegisterActivity : AppCompatActivity() {

    private lateinit var apiService: ApiService
    private lateinit var mobileNumberEditText: TextInputEditText
    private lateinit var fullNameEditText: TextInputEditText
    private lateinit var referralEditText: TextInputEditText
    private lateinit var registerButton: MaterialButton

    /**
     * Replaced in onCreate by the intent extra, which is null if the launching intent carries no
     * fid.
     */
    var fid: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        initializeViews()

        apiService = RetrofitBuilder.apiService

        fid = intent.getStringExtra("fid")

        val mobile=intent.getStringExtra("mobile")


        mobileNumberEditText.setText(mobile)

        registerButton.setOnClickListener {

            // The referral code is optional: an empty field passes an empty referid instead of
            // blocking registration.
            val referid=
                     if(referralEditText.text.toString().isEmpty()){
                         ""
                     }else{
                         referralEditText.text.toString()
                     }



            // Checks stop at the first failure, so an empty mobile hides a missing name. Input
            // made only of spaces counts as filled, because isEmpty is used.
            if(mobileNumberEditText.text.toString().isEmpty()){
                Toast("Mobile Number is Empty")
            }
            else if (fullNameEditText.text.toString().isEmpty()){
                Toast("Name is Empty")
            }
            else if(fid!!.isEmpty()){
                Toast("Failed To Register")
            }
            else{
                // Check firebase google account in our server
                CheckFirebaseinServer(fid!!,referid,fullNameEditText.text.toString(),mobileNumberEditText.text.toString())
            }

        }
    }

    /**
     * Register takes its arguments in a different order from this method: referral, name, mobile,
     * then the fid.
     */
    private fun CheckFirebaseinServer(user_f_id: String,referid: String,name:String,mobile:String){

        val apiCall=ApiCall()
        apiCall.Register(referid,name,mobile,user_f_id,object:LoginRes{
            override fun onSucess(response: Login_res) {
                // Only the exact string success counts. data must hold at least one user, and
                // index 0 becomes the session that MainActivity reads at start.
                if ( response.res=="success"){
                    val csp= CommonSharedPref(this@RegisterActivity)
                    csp.saveuser(response.data[0])
                 gotomain()
                }else{
                    Toast(response.res)
                }
            }
            override fun onFailure(failure: String) {
                Toast(failure)
            }
        })
        // Logs the fid under the referid tag once Register has returned, not from inside the
        // callback.
        Log.d("referid", user_f_id)

    }

    /**
     * Calls with a single String resolve to this helper, while Toast.makeText inside it still
     * refers to android.widget.Toast.
     */
    private fun Toast(message:String){
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show()
    }

    private fun gotomain(){
        // RegisterActivity is finished, so Back from MainActivity can't return to this form.
        val gomainIntent=Intent(this, MainActivity::class.java  )
        startActivity(gomainIntent)
        finish()
    }



    /**
     * Must run before onCreate calls setText and setOnClickListener, because those use these
     * lateinit views.
     */
    private fun initializeViews() {

        mobileNumberEditText = findViewById(R.id.mobile_number)
        fullNameEditText = findViewById(R.id.fullName)
        referralEditText = findViewById(R.id.referall)
        registerButton = findViewById(R.id.next_number)

    }

}
