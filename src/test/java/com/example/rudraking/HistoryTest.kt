/*
 * Checks the history screens reached from the main drawer against the test server. play places one
 * bet straight through ApiCall.gameplay and waits for its answer. Each test then opens a screen
 * and reads the rows its adapter binds.
 */
package com.example.rudraking

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.gamemessaage_callback
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.GameData
import com.example.rudraking.model.User
import com.example.rudraking.model.gamemessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * The GameData is built positionally, with today's ISO date, amount passed twice and the
     * player's pId passed twice.
     */
    private fun play(user: User, number: String, amount: String) {
        val bet = GameData("No", amount, "No", LocalDate.now().toString(), "2", number, user.pId, user.pId, user.pFName, amount)
        var played = false
        ApiCall().gameplay(hashMapOf("data" to listOf(bet)), object : gamemessaage_callback {
            override fun onSuccess(gamemessage: gamemessage) { played = true }
            override fun onFailure(msg: String) = error(msg)
        })
        await { played }
    }

    /**
     * Choosing spinner item 1 and today's date finds the bet placed above; item 0 finds none and
     * hides the list again.
     */
    @Test
    fun myPlayGameShowsTheBetsOfTheChosenMarketAndDate() {
        val user = signUp("Hari", 100)
        play(user, "12", "10")
        val screen = fromDrawer(openMain(), R.id.my_play_game)
        screen.findViewById<Spinner>(R.id.Game).setSelection(1)
        screen.findViewById<View>(R.id.date).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val today = LocalDate.now()
        // The picker's month is zero-based, hence monthValue - 1.
        picker.updateDate(today.year, today.monthValue - 1, today.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(today.toString(), text(screen, R.id.date))
        screen.findViewById<View>(R.id.search).performClick()
        settle()
        val bets = screen.findViewById<RecyclerView>(R.id.rv_game_rv)
        assertEquals(View.VISIBLE, bets.visibility)
        assertEquals(listOf("Day", "No", "No", "12", "10", "0"), row(bets, 0))

        screen.findViewById<Spinner>(R.id.Game).setSelection(0)
        screen.findViewById<View>(R.id.search).performClick()
        settle()
        assertEquals(View.GONE, bets.visibility)
    }

    /**
     * Passes if nothing throws, in three cases. A search's answers arrive after back has left the
     * screen. The screen is left right after its transaction without a search. A search gets a
     * failed 500 answer.
     */
    @Test
    fun myPlayGameLeftBeforeItsAnswersOrWithoutItsListKeepsTheApp() {
        signUp("Gopal")
        val main = openMain()
        fromDrawer(main, R.id.my_play_game).findViewById<View>(R.id.search).performClick()
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.my_play_game, 0)
        main.supportFragmentManager.executePendingTransactions()
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        failing(500) { fromDrawer(main, R.id.my_play_game).findViewById<View>(R.id.search).performClick() }
        settle()
    }

    /**
     * A referrer with no referred plays sees a hidden list. After a referred player bets 100, the
     * referrer's row shows 5.00 for today.
     */
    @Test
    fun commissionHistoryShowsWhatReferredPlayersEarned() {
        val referrer = signUp("Guru")
        assertEquals(View.GONE, fromDrawer(openMain(), R.id.Commision).findViewById<View>(R.id.rv_game_rv).visibility)
        play(signUp("Shishya", 500, referrer.pId), "45", "100")
        // signUp stored the referred player, so the referrer is saved again to be the session that
        // the screen reads.
        CommonSharedPref(RuntimeEnvironment.getApplication()).saveuser(referrer)
        val rows = fromDrawer(openMain(), R.id.Commision).findViewById<RecyclerView>(R.id.rv_game_rv)
        assertEquals(listOf("DATE", "Amount"), row(rows, 0))
        assertEquals(listOf(LocalDate.now().toString(), "5.00"), row(rows, 1))
    }

    /**
     * Rows are newest first. The play of 50 shows as -50 above the deposit of 300, whose text
     * carries the t that signUp sends as transaction id.
     */
    @Test
    fun transactionDetailsListTheWalletHistory() {
        val user = signUp("Tara", 300)
        play(user, "7", "50")
        val rows = fromDrawer(openMain(), R.id.nav_Transaction_Details).findViewById<RecyclerView>(R.id.wallet_history)
        assertEquals(listOf(LocalDate.now().toString(), "Played Day", "-50"), row(rows, 0))
        assertEquals(listOf(LocalDate.now().toString(), "Deposit t", "+300"), row(rows, 1))
    }
}
