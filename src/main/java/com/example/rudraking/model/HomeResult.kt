/*
 * Wraps a Gson-parsed reply that holds a list of Data items and a response string.
 */
package com.example.rudraking.model

import com.google.gson.annotations.SerializedName

data class HomeResult(

    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("response")
    val response: String
)
