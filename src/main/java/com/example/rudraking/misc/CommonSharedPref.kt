/*
 * Persists the logged-in User as Gson JSON under the key user in the private preferences file
 * MyPrefs, reads it back as a User, and empties the file on logout.
 */
package com.example.rudraking.misc

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.example.rudraking.model.User
import com.google.gson.Gson

class CommonSharedPref(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun saveuser(user: User) {
        Log.d("login", "user_saved")
        val json = gson.toJson(user)
        val editor = sharedPreferences.edit()
        editor.putString("user", json)
        editor.apply()
    }

    fun getuser(): User? {
        val json = sharedPreferences.getString("user", "")
        // A missing key yields the default empty string, so null means no user was saved or logout
        // has run.
        if (json == "") {
            return null
        }
        return gson.fromJson(json, User::class.java)

    }
    fun logout(){
        val editor = sharedPreferences.edit()
        // Removes every key in MyPrefs, not only user.
        editor.clear()
        editor.apply()
    }

}
