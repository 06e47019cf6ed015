/*
 * Displays the terms and conditions layout; the activity adds no behaviour beyond inflating it.
 */
package com.example.rudraking.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.rudraking.R

class Termsandcond : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_termsandcond)

    }
}
