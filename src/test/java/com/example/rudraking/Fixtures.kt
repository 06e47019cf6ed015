package com.example.rudraking

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.LoginRes
import com.example.rudraking.Api.addmoney
import com.example.rudraking.Api.walletamt
import com.example.rudraking.activity.MainActivity
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.Login_res
import com.example.rudraking.model.User
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.GameServer
import java.time.Duration
import java.time.LocalTime
import java.util.TimeZone
import java.util.UUID

/**
 * The server stand-in, started once and named to the app before RetrofitBuilder is first used. Retrofit
 * hands its answers to the main looper only on Android's VM, as it does on a phone.
 */
val server = GameServer()
val baseUrl: String by lazy {
    System.setProperty("java.vm.name", "Dalvik")
    server.start().also { System.setProperty("rudraking.baseUrl", it) }
}

/** Runs the steps while the server answers every call with the HTTP status, or at 0 drops every call. */
fun failing(status: Int, steps: () -> Unit) {
    baseUrl
    server.failWith = status
    try { steps() } finally { server.failWith = null }
}

/** Lets the main looper run until the condition holds, while the server answers on its own threads. */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Registers a player on the server, gives it a balance, and stores it as login does. */
fun signUp(name: String, balance: Int = 0, referrer: String = ""): User {
    baseUrl
    var user: User? = null
    ApiCall().Register(referrer, name, "+915550100123", UUID.randomUUID().toString(), object : LoginRes {
        override fun onSucess(loginRes: Login_res) { user = loginRes.data[0] }
        override fun onFailure(fail: String) = error(fail)
    })
    await { user != null }
    if (balance > 0) {
        var done = false
        ApiCall().addmoney(hashMapOf("p_id" to user!!.pId, "amount" to "$balance", "transaction_id" to "t"), object : addmoney {
            override fun onSuccess(message: String) { done = true }
            override fun onFailure(error: String) = error(error)
        })
        await { done }
    }
    CommonSharedPref(RuntimeEnvironment.getApplication()).saveuser(user!!)
    return user!!
}

/** Sets the default time zone so that the local clock reads about hour:minute. */
fun localTime(hour: Int, minute: Int) {
    val now = LocalTime.now(java.time.ZoneOffset.UTC)
    var offset = Duration.between(now, LocalTime.of(hour, minute)).toMinutes()
    if (offset > 12 * 60) offset -= 24 * 60
    if (offset < -12 * 60) offset += 24 * 60
    val sign = if (offset < 0) "-" else "+"
    TimeZone.setDefault(TimeZone.getTimeZone("GMT$sign%02d:%02d".format(Math.abs(offset) / 60, Math.abs(offset) % 60)))
}

/** Lets the main looper take the server's answers for a second. */
fun settle() {
    val end = System.currentTimeMillis() + 1000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Lays the screen out at a phone's size, so that its lists make their rows. */
fun layOut(activity: Activity) {
    val decor = activity.window.decorView
    decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    decor.layout(0, 0, 1080, 1920)
}

/** The texts of the row at a position, as the list's own adapter binds it. */
fun row(list: RecyclerView, position: Int): List<String> {
    @Suppress("UNCHECKED_CAST")
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
    adapter.bindViewHolder(holder, position)
    return texts(holder.itemView)
}

/** Binds the holder that shows one position to another, as a list does with the rows it scrolls back or recycles. */
fun rebind(list: RecyclerView, shown: Int, position: Int = shown): View {
    val holder = list.findViewHolderForAdapterPosition(shown)!!
    @Suppress("UNCHECKED_CAST")
    (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
    return holder.itemView
}

fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The player's balance as the server gives it. */
fun balance(pid: String): String {
    var amount: String? = null
    ApiCall().walletcheck(pid, object : walletamt {
        override fun onSuccess(amt: String) { amount = amt }
        override fun onFailure(fail: String) = error(fail)
    })
    await { amount != null }
    return amount!!
}

fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** The fragment that the main screen shows. */
fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!

/** Picks a drawer item and gives back the view of the screen it shows. */
fun fromDrawer(main: MainActivity, item: Int): View {
    main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
    settle()
    return shown(main).requireView()
}

fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

fun toast(): String? = ShadowToast.getTextOfLatestToast()
