/*
 * Runs the signed-in home screen. onCreate reads the stored user, and that user's pId keys a
 * wallet-balance request, which is made at once and then repeated by apiRunnable on the
 * main-thread handler until onDestroy removes it. Drawer items, bottom-bar items, the wallet row
 * and the floating button each do one of these: swap the fragment container through
 * replaceFragment, start another activity, open a chat link or ask to log out. Notification setup
 * runs once at creation: the topic subscription, the channel, and a permission request when
 * notifications are off.
 */
package com.example.rudraking.activity

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.walletamt
import com.example.rudraking.Fragment.AddWithdrawHistory
import com.example.rudraking.Fragment.Commision_History
import com.example.rudraking.Fragment.HomeFragment
import com.example.rudraking.Fragment.MyPlayGame
import com.example.rudraking.Fragment.PlayGameFragment
import com.example.rudraking.Fragment.ProfileFragment
import com.example.rudraking.Fragment.ResultChart
import com.example.rudraking.Fragment.WalletFragment
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Hosts the drawer, the bottom bar and a toolbar wallet balance that is refreshed every
 * apiCallInterval ms while the activity lives. Every screen swap after the first goes through
 * replaceFragment.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var commonSharedPref: CommonSharedPref
    private lateinit var toolbarwalletamt: TextView

    // Fragment replacement function
    public fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        transaction.replace(R.id.fragment_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Only the Yes button ends the session; No, or any other dismissal, leaves the user signed in.
     */
    private fun showLogoutDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Logout")
        builder.setMessage("Are you sure you want to logout?")

        builder.setPositiveButton("Yes") { _, _ ->
            performLogout()
        }

        builder.setNegativeButton("No") { dialog, _ ->
            // Do nothing, dismiss the dialog
            dialog.dismiss()
        }

        val dialog = builder.create() // Create the dialog object
        dialog.show() // Show the dialog
    }

    /**
     * The stored user is cleared before LoginActivity starts, and onCreate here reads getuser()
     * with !!. finish removes this activity so that Back from the login screen cannot return to
     * it.
     */
    private fun performLogout() {
        commonSharedPref.logout()
        startActivity(Intent(this, LoginActivity::class.java))
        finish() // Close the current activity
    }

    // ****Wallet ampunt call api for toolbar
    private var pid = ""
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Value is in milliseconds; it is converted to Long at each postDelayed.
     */
    private val apiCallInterval = 5000 // 5 seconds interval, adjust as needed

    // API callback for the wallet amount
    private val apicallback = object : walletamt {
        override fun onSuccess(amt: String) {
            toolbarwalletamt.text = amt
        }

        override fun onFailure(fail: String) {
            toolbarwalletamt.text = "0"
        }
    }

    // Define the API call Runnable
    private val apiRunnable = object : Runnable {
        // Reposts itself after starting each request, so once posted it repeats every 5000 ms
        // until removeCallbacks is called.
        override fun run() {
            // Make the API call
            ApiCall().walletcheck(pid, apicallback)

            // Schedule the next execution of the Runnable
            handler.postDelayed(this, apiCallInterval.toLong())
        }
    }
    //o**** Wallet api complete



    override fun onDestroy() {
        // Removing the callback ends the self-reposting loop. Without it, the main-looper handler
        // would keep running apiRunnable, and holding this activity, after it is destroyed.
        super.onDestroy()

        // Remove the Runnable when the activity is destroyed
        handler.removeCallbacks(apiRunnable)
    }

    /**
     * Appended as-is to the chat link in openWhatsapp.
     */
    private var phonenumber = "5550100199"

    /**
     * The same id is used to create the channel and to build the notice; on API 26+ a notice
     * posted to a channel that does not exist is not shown.
     */
    private val CHANNEL_ID = "notification_channel"
    /**
     * Serves both as the notify id and as the permission request code.
     */
    private val NOTIFICATION_ID = 1

    /**
     * Notification channels exist only from API 26; below that this does nothing. Creating a
     * channel again with the same id does not add a second one.
     */
    private fun createNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = "My Channel"
            val descriptionText = "My Channel Description"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, name, importance)
            channel.description = descriptionText

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Reports whether the user currently allows notifications from this app.
     */
    private fun areNotificationsEnabled(): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * onCreate calls this only when notifications are off, so the usual outcome is the permission
     * request rather than the notice. The notice is built before the check and is simply dropped
     * on the request path.
     */
    private fun showNotificationPermissionDialog() {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.bell)
            .setContentTitle("Notification Permission Required")
            .setContentText("Please enable notifications to receive updates.")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val notificationManagerCompat = NotificationManagerCompat.from(this)
        // Without POST_NOTIFICATIONS granted, the permission is asked for and nothing is posted.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), NOTIFICATION_ID)
            return
        }
        notificationManagerCompat.notify(NOTIFICATION_ID, builder.build())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Must exist before either getuser read below, since pid and the drawer header both depend
        // on it.
        commonSharedPref = CommonSharedPref(this)

        drawerLayout = findViewById<DrawerLayout>(R.id.drawerlayout)
        actionBarDrawerToggle = ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close)

        drawerLayout.addDrawerListener(actionBarDrawerToggle)

        // ****Wallet ampunt call api for toolbar
        // getuser() must return a stored user, or the !! throws. pid keys every wallet call,
        // so it is set before the first walletcheck and before the runnable is posted.
        pid = commonSharedPref.getuser()!!.pId


        // The result is only logged; a failed subscription does not stop the rest of setup.
        FirebaseMessaging.getInstance().subscribeToTopic("users")
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d("FCM Topic", "Successfully subscribed to topic")
                } else {
                    Log.e("FCM Topic", "Error subscribing to topic: ${task.exception}")
                }
            }

        // Create notification channel
        createNotificationChannel()

        if (!areNotificationsEnabled()) {
            // Permission is not granted, show the dialog
            showNotificationPermissionDialog()
        }


        //o****Wallet Check api call
        toolbarwalletamt=findViewById(R.id.wallet_balanceToolbar)


        // Matches the toggle icon to the drawer's current open or closed state, after the listener
        // has been attached.
        actionBarDrawerToggle.syncState()

        // toolbarwalletamt is found just above, so the callback has a view to write. The first
        // request runs now, and apiRunnable repeats it from 5000 ms onward.
        ApiCall().walletcheck(pid, apicallback) // Initial API call

        handler.postDelayed(apiRunnable, apiCallInterval.toLong())


        // Enabling the upmost button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This is the first screen, kept off the back stack so that Back from it leaves the app.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, HomeFragment()).commit()

        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // Second read of the stored user; like the pid read, it throws if no user is stored.
        val user = commonSharedPref.getuser()!!

        val uname = user.pFName


    // Header index 0 is the drawer's first header view, which holds the user_name field.
    val headerView = navigationView.getHeaderView(0)
    val textViewUsername = headerView.findViewById<TextView>(R.id.user_name)
    textViewUsername.text = uname

        // The toolbar wallet row opens the same screen as the bottom bar's wallet item.
        val walletRelay=findViewById<RelativeLayout>(R.id.wallet)
        walletRelay.setOnClickListener {
            replaceFragment(WalletFragment())
        }
        // Every branch closes the drawer and returns true, which marks the tapped item as
        // selected. Logout only opens the dialog, so the drawer still closes before the user
        // answers.
        navigationView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.my_profile -> replaceFragment(ProfileFragment())
                R.id.my_play_game -> replaceFragment(MyPlayGame())
                R.id.Commision -> replaceFragment(Commision_History())
                R.id.nav_result -> replaceFragment(ResultChart())
                R.id.nav_Transaction_Details -> replaceFragment(AddWithdrawHistory())
                R.id.nav_help -> openWhatsapp()
                R.id.nav_share -> {
                    val intent = Intent(this, ShareandEarn::class.java)
                    startActivity(intent)
                }

                R.id.nav_terms -> {
                    val intent = Intent(this, Termsandcond::class.java)
                    startActivity(intent)
                }

                R.id.nav_logout -> showLogoutDialog()
            }
            drawerLayout.closeDrawers()
            true
        }

        bottomNavigationView = findViewById(R.id.bottom_app_bar)

        val menu: Menu = bottomNavigationView.getMenu()
        // The null-safe call covers a menu in which no item matches the selected id.
        val selectedItem = menu.findItem(bottomNavigationView.getSelectedItemId())

        selectedItem?.setChecked(false)

        // Home, Play and Wallet return true, so the bar marks them selected. Any other id, menu
        // included, reaches the final false.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.home -> {
                    replaceFragment(HomeFragment())
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.play -> {
                    replaceFragment(PlayGameFragment())
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.wallet -> {
                    replaceFragment(WalletFragment())
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.menu -> {
                    // Opens the drawer without selecting the menu item
                    drawerLayout.openDrawer(navigationView)
                }
            }

            false
        }

        // The floating button and the drawer's help item both lead to openWhatsapp.
        val whatsap_Fab: FloatingActionButton = findViewById(R.id.whatsapp_fab)

        whatsap_Fab.setOnClickListener {
            openWhatsapp()
        }


    }

    /**
     * Hands a view intent for the chat link to the system. startActivity throws
     * ActivityNotFoundException if no installed app can open it.
     */
    private fun openWhatsapp() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://api.whatsapp.com/send?phone=" + phonenumber)
        startActivity(intent)
    }
}
