/*
 * Robolectric tests that sign a player up, open the app's screens and check the texts and lists
 * they show: the home screen with wallet, latest and today's results and help number, the result
 * chart and profile reached from the drawer, and the share and terms screens. Data arrives from
 * asynchronous calls, so each test waits or settles the main looper before it reads a view.
 * Expected strings are fixed values from the backend the helpers talk to, so changing that data
 * means changing these assertions.
 */
package com.example.rudraking

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Api.RetrofitBuilder
import com.example.rudraking.Fragment.ResultChart
import com.example.rudraking.activity.ShareandEarn
import com.example.rudraking.activity.Termsandcond
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @Test
    fun homeShowsThePlayerTheLatestAndTodaysResultsAndTheHelpNumber() {
        val user = signUp("Kiran", 300)
        val main = openMain()
        val home = shown(main).requireView()
        // The wallet is filled in only after its call returns, so reading it straight after the
        // view exists could see an empty or placeholder text.
        await { text(home, R.id.wallet) == "Rs. 300" }
        settle()
        assertEquals("Kiran", text(home, R.id.name))
        assertEquals("Refer: ${user.pId}", text(home, R.id.refer))
        // The latest result is one market's name, result and result time, read as a group.
        assertEquals(listOf("Day", "64", "5:30PM"), listOf(text(home, R.id.marketname), text(home, R.id.marketresult), text(home, R.id.marketresulttime)))
        val today = home.findViewById<RecyclerView>(R.id.rv_today_result)
        assertEquals(2, today.adapter!!.itemCount)
        assertEquals(listOf("Morning", "10:30AM", "27"), row(today, 0))
        assertEquals("Whatsapp:- 5550100199", text(home, R.id.whatsapp_notice))
        assertTrue(text(home, R.id.contact).endsWith("5550100199"))
        home.findViewById<View>(R.id.resultChart).performClick()
        settle()
        assertTrue(shown(main) is ResultChart)
        // Clear the home wallet text and move the clock 20 seconds on: if the text is still empty,
        // nothing rewrote the home view's wallet after the result chart replaced it.
        val left = home.findViewById<TextView>(R.id.wallet).apply { text = "" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        settle()
        assertEquals("", left.text.toString())
    }

    @Test
    fun resultChartShowsThisMonthsResultsAndProfileTheUser() {
        signUp("Leela")
        val main = openMain()
        // request() builds the HTTP request without sending it, so only the method is checked.
        assertEquals("POST", RetrofitBuilder.apiService.getGameResult().request().method())
        val chart = fromDrawer(main, R.id.nav_result).findViewById<RecyclerView>(R.id.rv_game_rv)
        val day = LocalDate.now().dayOfMonth
        // Two rows always, four more after the 1st of the month and two more after the 2nd (on the
        // 1st: 2; on the 2nd: 6; from the 3rd: 8). Results from earlier days count only while they
        // fall in the current month.
        assertEquals(2 + (if (day > 1) 4 else 0) + (if (day > 2) 2 else 0), chart.adapter!!.itemCount)
        val last = chart.adapter!!.itemCount - 1
        // The last row holds today's date, so rows are ordered with today last.
        assertEquals(listOf(LocalDate.now().toString(), "Day 64"), row(chart, last))

        val profile = fromDrawer(main, R.id.my_profile)
        assertEquals("Leela", text(profile, R.id.username))
        assertEquals("+915550100123", text(profile, R.id.user_mobile))
    }

    @Test
    fun shareAndEarnSharesTheCodeAndTermsShowTheTerms() {
        val user = signUp("Dev")
        val share = Robolectric.buildActivity(ShareandEarn::class.java).setup().get()
        share.findViewById<View>(R.id.share).performClick()
        // Sharing starts a chooser that wraps the ACTION_SEND intent, so the message is read from
        // the wrapped intent.
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        val message = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(message.startsWith(share.getString(R.string.refernessage)))
        assertTrue(message.contains("Use Referal code ${user.pId} "))

        val terms = Robolectric.buildActivity(Termsandcond::class.java).setup().get()
        // The terms text may sit in any view, so every text in the window is searched.
        assertTrue(texts(terms.window.decorView).contains(terms.getString(R.string.termscond)))
    }
}
