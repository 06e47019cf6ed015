/*
 * Walks the login and registration screens against the test server and the FirebaseAuth log.
 * signIn enters a number and waits for the code panel. It reads the six-digit code from the last
 * logged message and enters it, or a changed one. It then waits until another screen is started or
 * the verify button shows again, returning that intent or null.
 */
package com.example.rudraking

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.chaos.view.PinView
import com.example.rudraking.activity.LoginActivity
import com.example.rudraking.activity.MainActivity
import com.example.rudraking.activity.RegisterActivity
import com.example.rudraking.misc.CommonSharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Starting the server first lets the calls that LoginActivity makes during setup reach it.
     */
    @Before
    fun server() {
        baseUrl
    }

    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Sends the code to the number and enters what the SMS carried (or another code). */
    private fun signIn(login: LoginActivity, number: String, code: (String) -> String = { it }): Intent? {
        login.findViewById<EditText>(R.id.mobile_number).setText(number)
        login.findViewById<View>(R.id.next_number).performClick()
        await { login.findViewById<View>(R.id.otpllmain).visibility == View.VISIBLE }
        val sms = ShadowLog.getLogsForTag("FirebaseAuth").last().msg
        // The regex takes the six digits just before " is your"; the code lambda may swap them for
        // a wrong value.
        login.findViewById<PinView>(R.id.pinview).setText(code(Regex("(\\d{6}) is your").find(sms)!!.groupValues[1]))
        login.findViewById<View>(R.id.verifyOtp).performClick()
        var next: Intent? = null
        // The verify button showing again marks the failure path, so a wrong code ends the wait
        // with null instead of a timeout.
        await { shadowOf(login).nextStartedActivity?.also { next = it } != null || login.findViewById<View>(R.id.verifyOtp).visibility == View.VISIBLE }
        return next
    }

    /**
     * An unknown number leads to RegisterActivity with the mobile extra. Submitting a name and
     * referral stores a user whose firebaseId is the fid extra and opens MainActivity. After
     * logout, the same number signs straight in to the same pId.
     */
    @Test
    fun newNumberRegistersThenSignsInStraightToMain() {
        val login = open()
        await { text(login.window.decorView, R.id.whatsappNumber) == "5550100199" }
        val register = signIn(login, "+915550100777")!!
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        assertEquals("+915550100777", register.getStringExtra("mobile"))

        val form = Robolectric.buildActivity(RegisterActivity::class.java, register).setup().get()
        assertEquals("+915550100777", text(form.window.decorView, R.id.mobile_number))
        form.findViewById<EditText>(R.id.fullName).setText("Ravi")
        form.findViewById<EditText>(R.id.referall).setText("1001")
        form.findViewById<View>(R.id.next_number).performClick()
        await { shadowOf(form).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        val stored = CommonSharedPref(form).getuser()!!
        assertEquals("Ravi", stored.pFName)
        assertEquals(register.getStringExtra("fid"), stored.firebaseId)

        CommonSharedPref(form).logout()
        val main = signIn(open(), "+915550100777")!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(stored.pId, CommonSharedPref(form).getuser()!!.pId)
    }

    /**
     * The fid belongs to an account already on the server, so a filled-in form gets Already
     * registered and starts nothing.
     */
    @Test
    fun registrationRefusesAnEmptyNameAndAnAccountAlreadyRegistered() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RegisterActivity::class.java)
            .putExtra("fid", signUp("Asha").firebaseId).putExtra("mobile", "+915550100123")
        val form = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        form.findViewById<View>(R.id.next_number).performClick()
        assertEquals("Name is Empty", toast())
        form.findViewById<EditText>(R.id.fullName).setText("Asha")
        form.findViewById<View>(R.id.next_number).performClick()
        await { toast() == "Already registered" }
        assertNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun wrongCodeOrAFailedAccountLookupKeepsTheScreenWithItsButton() {
        val login = open()
        // The lambda always returns a code other than the real one, whichever it is.
        assertNull(signIn(login, "+915550100778") { if (it == "000000") "111111" else "000000" })
        assertEquals(View.GONE, login.findViewById<View>(R.id.progrssbar).visibility)
        assertNull(CommonSharedPref(login).getuser())
        val lookup = open()
        // The account lookup after a right code fails with 500; its toast reads Failed 500 and the
        // progress bar is hidden again.
        failing(500) { assertNull(signIn(lookup, "+915550100779")) }
        assertEquals("Failed 500", toast())
        assertEquals(View.GONE, lookup.findViewById<View>(R.id.progrssbar).visibility)
    }

    /**
     * A number too short to verify is refused after one pass of the main looper; the number panel
     * stays and the code panel stays hidden.
     */
    @Test
    fun emptyNumberEmptyCodeAndRefusedNumberGetTheirMessages() {
        val login = open()
        login.findViewById<View>(R.id.next_number).performClick()
        assertEquals("Please Enter Mobile Number", toast())
        login.findViewById<EditText>(R.id.mobile_number).setText("+91555")
        login.findViewById<View>(R.id.next_number).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Verification Failed", toast())
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.loginll).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.otpll).visibility)
        login.findViewById<View>(R.id.verifyOtp).performClick()
        assertEquals("Please Enter Otp", toast())
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.verifyOtp).visibility)
    }

    /**
     * A stored user makes LoginActivity start MainActivity during setup, with no input.
     */
    @Test
    fun storedSessionGoesStraightOn() {
        signUp("Meena")
        val login = open()
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }
}
