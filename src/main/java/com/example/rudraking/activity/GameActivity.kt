/*
 * Hosts one of three game fragments inside framelayout and swaps them when the user taps the
 * matching button. Each fragment receives the game id from the intent extra "id" through
 * setgameid. JantriFragemt is shown first; replace leaves only one fragment in the container at a
 * time.
 */
package com.example.rudraking.activity

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.example.rudraking.Fragment.CrossingFragment
import com.example.rudraking.Fragment.JantriFragemt
import com.example.rudraking.Fragment.Nototnofragment
import com.example.rudraking.R
import com.google.android.material.button.MaterialButton

class GameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)
        val ll = findViewById<FrameLayout>(R.id.framelayout)
        val jantri = findViewById<MaterialButton>(R.id.jantri)
        val crossing=findViewById<MaterialButton>(R.id.crossing)
        val notono=findViewById<MaterialButton>(R.id.notono)
        val gameid = intent.getStringExtra("id")
        val fragment = JantriFragemt()
        // The !! throws NullPointerException if the activity was started without the "id" extra.
        fragment.setgameid(gameid!!)
        // The transaction is not added to the back stack, so Back leaves the activity instead of
        // returning to an earlier tab.
        supportFragmentManager.beginTransaction()
            .replace(R.id.framelayout, fragment).commit()
        // Each tap creates a fresh fragment, even for the one already shown, so that fragment's
        // current state is discarded.
        jantri.setOnClickListener {
            val fragment = JantriFragemt()
            fragment.setgameid(gameid!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.framelayout, fragment).commit()
        }
        crossing.setOnClickListener {
            val fragment = CrossingFragment()
            fragment.setgameid(gameid!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.framelayout, fragment).commit()
        }
        notono.setOnClickListener {
            val fragment = Nototnofragment()
            fragment.setgameid(gameid!!)
            supportFragmentManager.beginTransaction()
                .replace(R.id.framelayout, fragment).commit()
        }
    }

    private fun toggleSelectedState(button: Button) {
        if (button.isSelected) {
            button.isSelected = false
            button.setBackgroundColor(resources.getColor(R.color.teal_200))
        } else {
            button.isSelected = true
            button.setBackgroundColor(resources.getColor(R.color.teal_201))
        }
    }
}
