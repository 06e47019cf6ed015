/*
 * Robolectric tests for money moving through the wallet: deposits through EasyUpiPayment,
 * withdrawals through the wallet dialog and the separate withdraw form, the withdrawal hours, and
 * server failures. Each test signs a player up and opens the screen. It fills fields, clicks
 * submit and checks the toast, then checks the balance the backend reports. The default time zone
 * and EasyUpiPayment.pays outlive a single test, so reset restores both after each one.
 */
package com.example.rudraking

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.walletamt
import com.example.rudraking.activity.WithdrawActivuty
import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /**
     * Kept at construction so reset can put it back; otherwise a zone set in one test would carry
     * into the next.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun reset() {
        TimeZone.setDefault(zone)
        // pays sits on the companion object, so once a test sets it true it would stay true for
        // every later test.
        EasyUpiPayment.pays = false
    }

    /**
     * settle lets the fragment change from the wallet click complete, so shown returns the wallet
     * fragment and not the home one.
     */
    private fun wallet(): View {
        val main = openMain()
        main.findViewById<View>(R.id.wallet).performClick()
        settle()
        return shown(main).requireView()
    }

    private fun dialog(opener: View): Dialog {
        opener.performClick()
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, value) -> findViewById<EditText>(id).setText(value) }

    /**
     * Both the deposit and the withdraw dialogs use R.id.addmoney for their submit button, so this
     * one helper serves both.
     */
    private fun Dialog.submit() {
        findViewById<View>(R.id.addmoney).performClick()
        settle()
    }

    @Test
    fun depositIsUnpaidUnlessThePaymentPays() {
        val user = signUp("Varun")
        val screen = wallet()
        val deposit = dialog(screen.findViewById(R.id.addmoney))
        deposit.type(R.id.amount to "100")
        deposit.submit()
        // pays is false here, so the payment is answered as failed and the balance stays 0.
        assertEquals("Transaction Failed", toast())
        assertEquals("0", balance(user.pId))

        EasyUpiPayment.pays = true
        val paid = dialog(screen.findViewById(R.id.addmoney))
        paid.type(R.id.amount to "100")
        paid.submit()
        assertEquals("Rs. 100 added to your wallet", toast())
        assertEquals("100", balance(user.pId))
    }

    @Test
    fun withdrawalInsideTheHoursByUpiAndBank() {
        val user = signUp("Usha", 1200)
        localTime(10, 0)
        val screen = wallet()
        assertEquals("Usha", text(screen, R.id.user_name))
        assertEquals("Rs. 1200", text(screen, R.id.wallet_bal))
        // The sign-up credit of 1200 is the newest history row, dated today.
        assertEquals(listOf(LocalDate.now().toString(), "Deposit t", "+1200"), row(screen.findViewById<RecyclerView>(R.id.wallet_history), 0))

        val upi = dialog(screen.findViewById(R.id.withmoney))
        upi.type(R.id.amount to "400")
        upi.submit()
        // The checks run in order on the same open dialog: below 500 first, then more than the
        // 1200 balance, then no payment type chosen.
        assertEquals("Minimum withdrawal is 500", toast())
        upi.type(R.id.amount to "1300")
        upi.submit()
        assertEquals("Insufficient Balance To Withdraw", toast())
        upi.type(R.id.amount to "500")
        upi.submit()
        assertEquals("Please Select Payment type", toast())
        upi.findViewById<RadioButton>(R.id.upi).isChecked = true
        assertEquals(View.VISIBLE, upi.findViewById<View>(R.id.upill).visibility)
        upi.findViewById<RadioButton>(R.id.phonepe).isChecked = true
        upi.type(R.id.editTextUPI to "usha@upi")
        upi.submit()
        assertFalse(upi.isShowing)
        // 1200 − 500 = 700 once the UPI withdrawal goes through.
        assertEquals("Rs. 700", text(screen, R.id.wallet_bal))

        val bank = dialog(screen.findViewById(R.id.withmoney))
        bank.findViewById<RadioButton>(R.id.bank).isChecked = true
        assertEquals(View.GONE, bank.findViewById<View>(R.id.upill).visibility)
        bank.type(R.id.amount to "600", R.id.editTextAccNo to "12345678")
        bank.submit()
        // Account number alone is not enough; IFSC and holder name are still empty.
        assertEquals("Please Enter All Field", toast())
        bank.type(R.id.editTextIfsc to "BANK0001", R.id.editTextHolderName to "Usha")
        // A failing server keeps the dialog open, so the same dialog is submitted again, and that
        // second try leaves 700 − 600 = 100.
        failing(500) { bank.submit() }
        assertEquals("Failed to withdraw", toast())
        bank.submit()
        assertFalse(bank.isShowing)
        assertEquals("100", balance(user.pId))
    }

    @Test
    fun serverErrorsReachTheWalletWithdrawalAndCommissionScreens() {
        val user = signUp("Mohan", 100)
        failing(500) {
            assertEquals("Rs. 0", text(wallet(), R.id.wallet_bal))
            var failure: String? = null
            ApiCall().walletcheck_withdrawal(user.pId, object : walletamt {
                // error() throws, so a success reply here is not a quiet pass.
                override fun onSuccess(amt: String) = error(amt)
                override fun onFailure(fail: String) { failure = fail }
            })
            await { failure != null }
            assertEquals(View.GONE, fromDrawer(openMain(), R.id.Commision).visibility)
            Robolectric.buildActivity(WithdrawActivuty::class.java).setup()
            settle()
        }
    }

    @Test
    fun withdrawalOutsideTheHoursIsRefused() {
        signUp("Ved", 1000)
        // 14:00 is past 12:30 pm, so the click is refused with a toast and the dialog does not
        // open.
        localTime(14, 0)
        wallet().findViewById<View>(R.id.withmoney).performClick()
        assertEquals("Withdraw Timing is 9:00 am to 12:30 pm.", toast())
    }

    @Test
    fun withdrawScreenSendsTheRequestWithinTheBalance() {
        val user = signUp("Yash", 500)
        val form = Robolectric.buildActivity(WithdrawActivuty::class.java).setup().get()
        settle()
        form.findViewById<View>(R.id.buttonSubmit).performClick()
        assertEquals("Please fill in all fields", toast())
        for ((id, value) in listOf(R.id.editTextBank to "Bank", R.id.editTextMobile to "5550100123", R.id.editTextAmount to "600",
            R.id.editTextAccNo to "1234", R.id.editTextIfsc to "BANK0001", R.id.editTextHolderName to "Yash", R.id.editTextUPI to "yash@upi")) {
            form.findViewById<EditText>(id).setText(value)
        }
        form.findViewById<View>(R.id.buttonSubmit).performClick()
        // 600 is more than the 500 balance, so the form refuses before sending.
        assertEquals("Insufficient Balance", toast())
        form.findViewById<EditText>(R.id.editTextAmount).setText("300")
        form.findViewById<View>(R.id.buttonSubmit).performClick()
        settle()
        assertEquals("Withdrawal of Rs. 300 requested", toast())
        // A granted request closes the form, and the backend balance drops to 500 − 300 = 200.
        assertTrue(form.isFinishing)
        assertEquals("200", balance(user.pId))
    }
}
