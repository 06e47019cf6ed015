// Stand-in for Firebase phone sign-in, which is not served here and is a sign-in service. No SMS is
// sent: the code is written to the log (tag "FirebaseAuth") as the SMS would carry it.
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class FirebaseUser internal constructor(val uid: String)

class PhoneAuthCredential internal constructor(internal val verificationId: String, internal val smsCode: String)

class FirebaseAuth private constructor() {
    /** Verification id to the phone number and the code sent to it. */
    internal val sent = HashMap<String, Pair<String, String>>()
    var currentUser: FirebaseUser? = null
        private set

    /** Succeeds when the code is the one sent for that verification; a phone number keeps its uid. */
    fun signInWithCredential(credential: PhoneAuthCredential): Task<FirebaseUser> {
        val sms = sent[credential.verificationId]
        if (sms == null || sms.second != credential.smsCode) {
            return Tasks.forException(FirebaseException("The verification code is invalid."))
        }
        currentUser = FirebaseUser(UUID.nameUUIDFromBytes(sms.first.toByteArray()).toString())
        return Tasks.forResult(currentUser)
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

class PhoneAuthOptions private constructor(
    internal val auth: FirebaseAuth,
    internal val phoneNumber: String,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
) {
    class Builder internal constructor(private val auth: FirebaseAuth) {
        private var phoneNumber = ""
        private lateinit var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        fun setTimeout(timeout: Long, unit: TimeUnit) = this
        fun setActivity(activity: Activity) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) =
            apply { this.callbacks = callbacks }

        fun build() = PhoneAuthOptions(auth, phoneNumber, callbacks)
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}

class PhoneAuthProvider private constructor() {
    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken internal constructor()

    companion object {
        /** Refuses a number that is not "+" and 10 to 15 digits; else sends a 6-digit code. */
        @JvmStatic
        fun verifyPhoneNumber(options: PhoneAuthOptions) {
            if (!options.phoneNumber.matches(Regex("\\+\\d{10,15}"))) {
                Handler(Looper.getMainLooper()).post {
                    options.callbacks.onVerificationFailed(FirebaseException("Invalid phone number: ${options.phoneNumber}"))
                }
                return
            }
            val code = "%06d".format(Random.nextInt(1_000_000))
            val verificationId = UUID.randomUUID().toString()
            options.auth.sent[verificationId] = Pair(options.phoneNumber, code)
            Log.i("FirebaseAuth", "SMS to ${options.phoneNumber}: $code is your verification code.")
            Handler(Looper.getMainLooper()).post {
                options.callbacks.onCodeSent(verificationId, ForceResendingToken())
            }
        }

        @JvmStatic
        fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
    }
}
