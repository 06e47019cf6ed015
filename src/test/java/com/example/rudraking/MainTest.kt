/*
 * Opens MainActivity with a signed-up player and checks what it shows and where its drawer and
 * bottom bar lead. It also covers back, logout and the notification permission. shown reads the
 * fragment in fragment_container, and settle lets the server's answers reach the main looper
 * before each check.
 */
package com.example.rudraking

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import com.example.rudraking.Fragment.AddWithdrawHistory
import com.example.rudraking.Fragment.Commision_History
import com.example.rudraking.Fragment.HomeFragment
import com.example.rudraking.Fragment.MyPlayGame
import com.example.rudraking.Fragment.PlayGameFragment
import com.example.rudraking.Fragment.ProfileFragment
import com.example.rudraking.Fragment.ResultChart
import com.example.rudraking.Fragment.WalletFragment
import com.example.rudraking.activity.LoginActivity
import com.example.rudraking.activity.MainActivity
import com.example.rudraking.activity.ShareandEarn
import com.example.rudraking.activity.Termsandcond
import com.example.rudraking.misc.CommonSharedPref
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainTest {
    /**
     * The header name comes from the stored user and the toolbar balance from the server. The
     * topic users is subscribed at setup, and HomeFragment is the first screen.
     */
    @Test
    fun showsTheUserAndBalanceAndSubscribesToTheTopic() {
        signUp("Kiran", 250)
        val main = openMain()
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Kiran", text(header, R.id.user_name))
        // The toolbar balance arrives from the server after setup, so the test waits for it.
        await { text(main.window.decorView, R.id.wallet_balanceToolbar) == "250" }
        assertTrue(FirebaseMessaging.getInstance().topics.contains("users"))
        assertTrue(shown(main) is HomeFragment)
    }

    /**
     * Each drawer and bar item replaces the fragment in the container. Clicking the wallet view by
     * id also shows WalletFragment, and the menu item opens the drawer.
     */
    @Test
    fun everyDrawerAndBottomBarItemShowsItsScreen() {
        signUp("Nisha", 100)
        val main = openMain()
        val drawer = main.findViewById<NavigationView>(R.id.nav_view).menu
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_app_bar)
        for ((item, screen) in listOf(R.id.my_profile to ProfileFragment::class, R.id.my_play_game to MyPlayGame::class,
            R.id.Commision to Commision_History::class, R.id.nav_result to ResultChart::class,
            R.id.nav_Transaction_Details to AddWithdrawHistory::class)) {
            drawer.performIdentifierAction(item, 0)
            settle()
            assertEquals(screen, shown(main)::class)
        }
        for ((item, screen) in listOf(R.id.play to PlayGameFragment::class, R.id.wallet to WalletFragment::class, R.id.home to HomeFragment::class)) {
            bar.selectedItemId = item
            settle()
            assertEquals(screen, shown(main)::class)
        }
        main.findViewById<android.view.View>(R.id.wallet).performClick()
        settle()
        assertTrue(shown(main) is WalletFragment)
        bar.selectedItemId = R.id.menu
        repeat(40) { // the drawer slides open as the screen is drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            main.window.decorView.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        }
        assertTrue(main.findViewById<DrawerLayout>(R.id.drawerlayout).isDrawerOpen(Gravity.START))

        for ((item, started) in listOf(R.id.nav_share to ShareandEarn::class.java.name, R.id.nav_terms to Termsandcond::class.java.name)) {
            drawer.performIdentifierAction(item, 0)
            // Share and terms start activities instead of swapping the fragment.
            assertEquals(started, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // Help opens a view intent on a WhatsApp link for the same number the login screen shows.
        drawer.performIdentifierAction(R.id.nav_help, 0)
        val help = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("https://api.whatsapp.com/send?phone=5550100199", help.dataString)
    }

    /**
     * Back on the home screen finishes MainActivity. It is destroyed while the server is held, so
     * its calls are answered only at the settle below, and the test passes if those late answers
     * throw nothing.
     */
    @Test
    fun backOnHomeClosesTheMainScreenWhoseLateAnswersFindNoScreen() {
        signUp("Ravi")
        synchronized(server) { // the server answers nothing while this holds it
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            main.get().onBackPressedDispatcher.onBackPressed()
            assertTrue(main.get().isFinishing)
            // pause, stop and destroy take the finishing activity through the rest of its
            // lifecycle.
            main.pause().stop().destroy()
        }
        settle()
    }

    /**
     * With notifications turned off, setup requests POST_NOTIFICATIONS.
     */
    @Test
    fun notificationsTurnedOffAskForThePermission() {
        signUp("Tara")
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = openMain()
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }

    /**
     * Confirming the logout dialog clears the stored user, starts LoginActivity and finishes
     * MainActivity.
     */
    @Test
    fun logoutClearsTheSessionAfterItsDialog() {
        signUp("Arjun")
        val main = openMain()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_logout, 0)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertNull(CommonSharedPref(main).getuser())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }
}
