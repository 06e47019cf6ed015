/*
 * Signs a user in by phone number with a Firebase one-time code, then looks up the Firebase uid on
 * the server. The next button sends the code, and onCodeSent stores the verification id and shows
 * the pin entry. The verify button builds a credential from that id and the typed code, and
 * signInWithPhoneAuthCredential passes the resulting uid to CheckFirebaseinServer. A known account
 * is saved to CommonSharedPref before MainActivity opens; an unknown one goes to RegisterActivity
 * with the uid and number. Each stage switches layouts by changing their visibility.
 */
package com.example.rudraking.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.chaos.view.PinView
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.ApiService
import com.example.rudraking.Api.LoginRes
import com.example.rudraking.Api.RetrofitBuilder
import com.example.rudraking.Api.whatsappRes
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.Login_res
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks

import java.util.concurrent.TimeUnit

class LoginActivity : AppCompatActivity() {
    private lateinit var progress: ProgressBar
    private lateinit var imgLogo: ImageView
    private lateinit var titleText: TextView
    private lateinit var loginll: LinearLayout
    private lateinit var mobileNumberEditText: TextInputEditText
    private lateinit var nextButton: MaterialButton
    private lateinit var whatsappHelpCard: MaterialCardView
    private lateinit var whatsappNumber: TextView
    private lateinit var otpll: LinearLayout
    private lateinit var mobileNumberOtp: TextView
    private lateinit var verifyll: LinearLayout
    private lateinit var otpLinearLayout: LinearLayout
    private lateinit var pinView: PinView
    private lateinit var verifyOtpButton: MaterialButton

    private lateinit var apiService: ApiService
    /**
     * Holds the full text typed, including the +91 prefix, and is passed on to RegisterActivity.
     */
    var number = ""
    lateinit var auth: FirebaseAuth
    /**
     * Assigned only in onCodeSent. Building a credential before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storedVerificationId: String
    /**
     * Assigned further down in onCreate than the next-button listener, but that listener only runs
     * on a tap, after onCreate has finished.
     */
    private lateinit var callbacks: OnVerificationStateChangedCallbacks
    lateinit var resendToken: ForceResendingToken
    private lateinit var apiCall: ApiCall
    override fun onCreate(savedInstanceState: Bundle?) {

        auth = FirebaseAuth.getInstance()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Must come after setContentView, because the view ids are looked up in that layout.
        initview()
        val csp = CommonSharedPref(this)
        // gotomain() starts MainActivity and finishes this one. The setup below still runs.
        if (csp.getuser() != null) {
            gotomain()
        }
        nextButton.setOnClickListener {
            number = mobileNumberEditText.text.toString().trim()
            // "+91" alone means nothing was typed after the prefix. Any other text goes to
            // Firebase unchecked, and a bad number comes back through onVerificationFailed.
            if (number == "+91") {
                Toast("Please Enter Mobile Number")
            } else {
                sendVerificationCode(number)
                mobileNumberOtp.text = number
                loginll.visibility = View.GONE
                otpll.visibility = View.VISIBLE
                verifyll.visibility = View.VISIBLE
                // The pin entry stays hidden until onCodeSent reveals it.
                otpLinearLayout.visibility = View.GONE
            }


        }
        callbacks = object : OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {

            }

            // The number entry comes back, so that the number can be corrected and sent again.
            override fun onVerificationFailed(e: FirebaseException) {
                Log.d("Firebase Response", e.toString())
                Toast("Verification Failed")
                loginll.visibility = View.VISIBLE
                otpll.visibility = View.GONE
            }

            override fun onCodeSent(
                verificationId: String,
                token: ForceResendingToken
            ) {
                Log.d("GFG", "onCodeSent: $verificationId")
                // Kept for getCredential in the verify listener.
                storedVerificationId = verificationId
                resendToken = token
                otpLinearLayout.visibility=View.VISIBLE
                verifyll.visibility=View.GONE
            }
        }
        // Button and pin are hidden while sign-in runs. They come back on an empty OTP, a failed
        // sign-in or a failed account lookup.
        verifyOtpButton.setOnClickListener {
            val otp = pinView.text.toString()
            verifyOtpButton.visibility=View.GONE
            pinView.visibility=View.GONE
            progress.visibility=View.VISIBLE
            if (otp.isNotEmpty()) {
                // A wrong code is not caught here; it comes back as an unsuccessful task in
                // signInWithPhoneAuthCredential.
                val credential = PhoneAuthProvider.getCredential(storedVerificationId, otp)
                signInWithPhoneAuthCredential(credential)

            } else {
                Toast("Please Enter Otp")
                verifyOtpButton.visibility=View.VISIBLE
                pinView.visibility=View.VISIBLE
                progress.visibility=View.GONE
            }
        }
        apiCall = ApiCall()
        apiCall.whatasapp(object : whatsappRes {
            override fun onSucess(whatsapp: String) {
                // The help card's link reads whatever number this view shows at the time of the
                // tap.
                whatsappNumber.text = whatsapp

            }

            override fun onFailure(Failure: String) {
            }
        })
        mobileNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires only when nothing is inserted at position 0, e.g. when the whole field is
                // cleared. The field is then reset to "+91". That setText inserts 3 characters at
                // 0, so the check does not fire again and there is no loop.
                if (start == 0 && count == 0) {
                    if (s?.startsWith("+91") == false) {
                        mobileNumberEditText.setText("+91") // Add default +91 prefix
                        // Moves the cursor to the end so typing continues after the prefix.
                        mobileNumberEditText.setSelection(mobileNumberEditText.length())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mobileNumberEditText.filters = arrayOf<InputFilter>(
            LengthFilter(Int.MAX_VALUE)
        )
        whatsappHelpCard.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // The number is placed in the query string exactly as displayed.
            val url = "https://api.whatsapp.com/send?phone=${whatsappNumber.text}"
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    /**
     * On success the signed-in user's uid goes on to the server lookup. On failure the verify
     * button and pin come back so another code can be tried.
     */
    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {

        auth.signInWithCredential(credential).addOnCompleteListener { task ->

            if (task.isSuccessful) {
                val user = auth.currentUser
                val user_f_id = user!!.uid
                Log.d("Otp_verified",user_f_id)
                CheckFirebaseinServer(user_f_id)
            } else {
                Log.d("Otp_verified", (task.exception.toString()))
                verifyOtpButton.visibility=View.VISIBLE
                pinView.visibility=View.VISIBLE
                progress.visibility=View.GONE


            }
        }
    }

    /**
     * A res value of "failure" means the server has no account for this uid, so registration
     * opens. Any other value saves the first entry of data and opens the main screen. An empty
     * data list throws IndexOutOfBoundsException.
     */
    private fun CheckFirebaseinServer(user_f_id: String) {
        val api = ApiCall()
        api.Login(user_f_id, object : LoginRes {
            override fun onSucess(res: Login_res) {
                Log.d("response_check", res.toString())
                if (res.res == "failure") {
                    // This activity is not finished, so it stays on the back stack behind
                    // RegisterActivity.
                    gotoRegister(user_f_id)

                } else {
                    val csp = CommonSharedPref(this@LoginActivity)
                    csp.saveuser(res.data.get(0))
                    gotomain()
                }
            }

            override fun onFailure(Failure: String) {
                Toast(Failure)
                Log.d("fail",Failure)
                verifyOtpButton.visibility=View.VISIBLE
                pinView.visibility=View.VISIBLE
                progress.visibility=View.GONE
            }

        }
        )
    }

    /**
     * finish removes the login screen, so Back from MainActivity does not return here.
     */
    private fun gotomain() {
       val intent=Intent(this,MainActivity::class.java)
        startActivity(intent)
        finish()

    }

    private fun gotoRegister(user_f_id: String) {
        val intent=Intent(this,RegisterActivity::class.java)
        intent.putExtra("fid",user_f_id)
        intent.putExtra("mobile",number)
        startActivity(intent)

    }
    /**
     * Starts Firebase phone verification with a 60-second timeout. Its results come back through
     * callbacks, which must already be assigned.
     */
    private fun sendVerificationCode(number: String) {
        val options = PhoneAuthOptions.newBuilder(auth)
            .setPhoneNumber(number) // Phone number to verify
            .setTimeout(60L, TimeUnit.SECONDS) // Timeout duration
            .setActivity(this) // Activity (for callback binding)
            .setCallbacks(callbacks) // OnVerificationStateChangedCallbacks

            .build()

        PhoneAuthProvider.verifyPhoneNumber(options)
        Log.d("Login_otp", "Auth started")

    }

    /**
     * Inside this class, Toast("…") resolves to this helper, while Toast.makeText still refers to
     * the Android class.
     */
    private fun Toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
    /**
     * Binds every view field, so it must run before any listener or callback touches them.
     */
    private fun initview() {
        progress=findViewById(R.id.progrssbar)
        imgLogo=findViewById(R.id.imgLogo)
        titleText=findViewById(R.id.titleText)
        loginll=findViewById(R.id.loginll)
        mobileNumberEditText=findViewById(R.id.mobile_number)
        nextButton=findViewById(R.id.next_number)
        whatsappHelpCard=findViewById(R.id.whatsapp_help)
        whatsappNumber=findViewById(R.id.whatsappNumber)
        otpll=findViewById(R.id.otpll)
        mobileNumberOtp=findViewById(R.id.mobile_number_otp)
        verifyll=findViewById(R.id.verifyll)
        otpLinearLayout=findViewById(R.id.otpllmain)
        pinView=findViewById(R.id.pinview)
        verifyOtpButton=findViewById(R.id.verifyOtp)

        apiService = RetrofitBuilder.apiService



    }

}
