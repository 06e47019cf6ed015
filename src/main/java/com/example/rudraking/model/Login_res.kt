/*
 * Wraps a Gson-parsed reply that holds a User list and a res string.
 */
package com.example.rudraking.model

import com.google.gson.annotations.SerializedName

data class Login_res(

    @SerializedName("data") val data: List<User>,
    @SerializedName("res") val res: String
)
