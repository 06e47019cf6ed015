/*
 * Drives GameActivity under Robolectric against the test server. Each test signs up a player with
 * a balance and enters bets on one tab. It then checks the running total and the refusal toasts. A
 * successful play must show its toast, finish the screen and lower the server-side balance by the
 * total. localTime shifts the default time zone, which the After method restores.
 */
package com.example.rudraking

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Adapter.GridAdapter
import com.example.rudraking.activity.GameActivity
import com.example.rudraking.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class GameTest {
    /**
     * Captured when each test instance is made, before localTime changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun clock() = TimeZone.setDefault(zone)

    /**
     * Opens GameActivity with id extra "2", optionally switches tab and lets answers arrive, then
     * lays out so the grids have the view holders that cell looks up.
     */
    private fun game(tab: Int? = null): GameActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java).putExtra("id", "2")
        val game = Robolectric.buildActivity(GameActivity::class.java, intent).setup().get()
        tab?.let { game.findViewById<View>(it).performClick() }
        settle()
        layOut(game)
        return game
    }

    private fun type(game: GameActivity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, value) -> game.findViewById<EditText>(id).setText(value) }

    private fun click(game: GameActivity, id: Int) {
        game.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Needs the holder at that position to exist, which the layOut in game provides; setting the
     * text is what moves the amt total.
     */
    private fun cell(game: GameActivity, grid: Int, position: Int, amount: String) =
        game.findViewById<RecyclerView>(grid).findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<EditText>(R.id.jan_enumber).setText(amount)

    /**
     * The balance is asked from the server again, so it checks what was charged, not what the
     * screen shows.
     */
    private fun playedAndPaid(game: GameActivity, user: User, balance: String) {
        assertEquals("sucessfully added", toast())
        assertTrue(game.isFinishing)
        assertEquals(balance, balance(user.pId))
    }

    /**
     * With the local clock near noon, the first market (5:00AM-10:00AM) is past its close and
     * shows Time out. The second is open and starts GameActivity with id 2. Clicking the closed
     * row starts nothing, and a holder rebound from the open row to the closed one must not keep
     * the open row's click.
     */
    @Test
    fun marketListOpensAnOpenMarketAndTimesOutAClosedOne() {
        signUp("Om")
        localTime(12, 0)
        val main = openMain()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_app_bar).selectedItemId = R.id.play
        settle()
        val markets = main.findViewById<RecyclerView>(R.id.GameRv)
        assertEquals(listOf("Morning", "5:00AM-10:00AM", "Time out"), row(markets, 0))
        layOut(main)
        markets.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.play_button).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GameActivity::class.java.name, started.component!!.className)
        assertEquals("2", started.getStringExtra("id"))
        markets.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.play_button).performClick()
        assertEquals(null, shadowOf(main).nextStartedActivity)
        rebind(markets, 1, 0).findViewById<View>(R.id.play_button).performClick()
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    /**
     * The grids add up as 20 + 30 + 15 = 65; rebinding a cell to itself first must not stop it
     * feeding the total. A dropped call toasts a java.io exception name and keeps the screen open.
     * The next play charges 1000 - 65 = 935.
     */
    @Test
    fun jantriTotalsTheGridsAndPlays() {
        val user = signUp("Jai", 1000)
        val game = game()
        rebind(game.findViewById(R.id.rcv1), 2)
        cell(game, R.id.rcv1, 2, "20")
        cell(game, R.id.rcv2, 0, "30")
        cell(game, R.id.rcv3, 9, "15")
        assertEquals("65", text(game.window.decorView, R.id.amt))
        failing(0) { click(game, R.id.play) }
        assertTrue(toast()!!.startsWith("java.io."))
        assertFalse(game.isFinishing)
        click(game, R.id.play)
        playedAndPaid(game, user, "935")
    }

    @Test
    fun jantriRefusesAmountsOutOfLimitsAndAPlayOverTheBalance() {
        signUp("Jaya", 400)
        val game = game()
        // A GridAdapter built outside the screen, with an amount put straight into amthm, returns
        // an empty string from checkminmax.
        val unbounded = GridAdapter(game, listOf("1"), TextView(game).apply { text = "0" })
        unbounded.amthm["1"] = 50
        assertEquals("", unbounded.checkminmax())
        // 301 is over the 300 limit; the message names this cell as 3.
        cell(game, R.id.rcv1, 2, "301")
        click(game, R.id.play)
        assertEquals("Please enter amount less than 300 for 3", toast())
        cell(game, R.id.rcv1, 2, "4")
        assertEquals("4", text(game.window.decorView, R.id.amt))
        click(game, R.id.play)
        assertEquals("Please enter amount greater than 5 for 3", toast())
        cell(game, R.id.rcv1, 2, "")
        // Each cell is within limits, but 200 + 201 = 401 exceeds the balance of 400.
        cell(game, R.id.rcv2, 4, "200")
        cell(game, R.id.rcv3, 4, "201")
        click(game, R.id.play)
        assertEquals("Insufficient balance", toast())
        // The total of 203 fits the balance, yet 3 is under the limit of 5, so the play is refused
        // for that cell.
        cell(game, R.id.rcv3, 4, "3")
        assertEquals("203", text(game.window.decorView, R.id.amt))
        click(game, R.id.play)
        assertEquals("Please enter amount greater than 5 for 5", toast())
        assertFalse(game.isFinishing)
    }

    /**
     * Adding 12 and 34 at 10 makes 16 bets plus a header row: 17 items totalling 160. With jodi
     * cut, the second add replaces the list with 12 bets totalling 120. Deleting row 1 leaves 110,
     * and the play charges 1000 - 110 = 890.
     */
    @Test
    fun crossingPairsTheDigitsWithJodiCutAndDeletesRowsThenPlays() {
        val user = signUp("Chand", 1000)
        val game = game(R.id.crossing)
        val rows = game.findViewById<RecyclerView>(R.id.crossing_rv)
        type(game, R.id.firstnumber to "12", R.id.secondnumber to "34", R.id.amount to "10")
        click(game, R.id.add)
        assertEquals(17, rows.adapter!!.itemCount)
        assertEquals("160", text(game.window.decorView, R.id.amt))
        game.findViewById<CheckBox>(R.id.jodicut).isChecked = true
        click(game, R.id.add)
        assertEquals(13, rows.adapter!!.itemCount)
        assertEquals("120", text(game.window.decorView, R.id.amt))
        assertEquals(listOf("Number", "Amount", "Delete"), row(rows, 0))
        layOut(game)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.delete).performClick()
        assertEquals(12, rows.adapter!!.itemCount)
        assertEquals("110", text(game.window.decorView, R.id.amt))
        click(game, R.id.play)
        playedAndPaid(game, user, "890")
    }

    /**
     * Each play is clicked and its tab left before the answer comes. The screen must not finish,
     * yet every play is charged once. Jantri costs 20 and No-to-No from 12 to 13 costs 2 x 10 =
     * 20, so crossing accounts for the rest of 1000 - 870 = 130, which is 90.
     */
    @Test
    fun aPlayAnsweredAfterItsTabWasLeftIsOnlyPaid() {
        val user = signUp("Bhanu", 1000)
        for ((tab, next) in listOf(null to R.id.crossing, R.id.crossing to R.id.jantri, R.id.notono to R.id.jantri)) {
            val game = game(tab)
            if (tab == null) cell(game, R.id.rcv1, 2, "20")
            else type(game, R.id.firstnumber to "12", R.id.secondnumber to "13", R.id.amount to "10").also { click(game, R.id.add) }
            game.findViewById<View>(R.id.play).performClick()
            game.findViewById<View>(next).performClick()
            game.supportFragmentManager.executePendingTransactions()
            settle()
            assertFalse(game.isFinishing)
        }
        assertEquals("870", balance(user.pId))
    }

    /**
     * With a balance of 50, both tabs refuse empty fields, 4 and 301, and take 5 into the list.
     * They then refuse the play for want of balance.
     */
    @Test
    fun crossingAndNoToNoRefuseEmptyFieldsAndAmountsOutOfLimits() {
        signUp("Lal", 50)
        for (tab in listOf(R.id.crossing, R.id.notono)) {
            val game = game(tab)
            click(game, R.id.add)
            assertEquals("Please fill in all fields.", toast())
            type(game, R.id.firstnumber to "12", R.id.secondnumber to "34", R.id.amount to "4")
            click(game, R.id.add)
            assertEquals("Please Enter amount Greater than 5", toast())
            type(game, R.id.amount to "301")
            click(game, R.id.add)
            assertEquals("Please Enter amount less than 300", toast())
            type(game, R.id.amount to "5")
            click(game, R.id.add)
            click(game, R.id.play)
            assertEquals("Insufficient balance", toast())
        }
    }

    /**
     * 100 is refused at either end of the range. 10 to 14 at 20 makes five rows after the header,
     * with row 5 holding 14. The total is 5 x 20 = 100, leaving 500 - 100 = 400.
     */
    @Test
    fun noToNoBetsEveryNumberInTheRangeThenPlays() {
        val user = signUp("Nanda", 500)
        val game = game(R.id.notono)
        type(game, R.id.firstnumber to "100", R.id.secondnumber to "14", R.id.amount to "20")
        click(game, R.id.add)
        assertEquals("Please insert first number smaller than 100", toast())
        type(game, R.id.firstnumber to "10", R.id.secondnumber to "101")
        click(game, R.id.add)
        assertEquals("Please insert last number smaller than 100", toast())
        type(game, R.id.secondnumber to "14")
        click(game, R.id.add)
        val rows = game.findViewById<RecyclerView>(R.id.crossing_rv)
        assertEquals(listOf("14", "20", "Delete"), row(rows, 5))
        assertEquals("100", text(game.window.decorView, R.id.amt))
        click(game, R.id.play)
        playedAndPaid(game, user, "400")
    }
}
