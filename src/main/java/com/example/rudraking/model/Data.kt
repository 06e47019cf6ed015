/*
 * Gson fills these three strings from the JSON keys game, result and time.
 */
package com.example.rudraking.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("game")
    val game: String,
    @SerializedName("result")
    val result: String,
    @SerializedName("time")
    val time: String
)
