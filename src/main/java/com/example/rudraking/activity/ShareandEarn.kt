/*
 * Shows a share screen whose button passes a referral text, built from a string resource, the
 * saved user's pId and a fixed URL, to the system share chooser.
 */
package com.example.rudraking.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.google.android.material.button.MaterialButton

class ShareandEarn : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shareand_earn)

        val shareBtn: MaterialButton = findViewById(R.id.share)
        // Needs a user saved by CommonSharedPref; when none is stored, getuser returns null and
        // the !! throws NullPointerException before the screen is usable.
        val user: String? = CommonSharedPref(this).getuser()!!.pId
        val url = "https://rewards.example/api/"
        val message:String =  resources.getString(R.string.refernessage) + "Use Referal code $user Application ko Download is Link se kare $url" + " Add money and play Game."
        shareBtn.setOnClickListener {
            shareTextOnWhatsApp(message)
        }
    }

    private fun shareTextOnWhatsApp(text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        // The chooser lets the person pick any app that accepts plain text; the null title leaves
        // the system default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }
}
