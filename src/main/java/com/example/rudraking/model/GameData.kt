/*
 * Maps one game record from JSON through Gson, keeping all ten fields as strings.
 */
package com.example.rudraking.model

import com.google.gson.annotations.SerializedName

data class GameData(
    @SerializedName("ah")
    val ah: String,

    @SerializedName("amount")
    val amount: String,

    @SerializedName("bh")
    val bh: String,

    @SerializedName("datee")
    val datee: String,

    @SerializedName("game_id")
    val game_id: String,

    @SerializedName("number")
    val number: String,

    @SerializedName("refer_id")
    val refer_id: String,

    @SerializedName("user_id")
    val user_id: String,

    @SerializedName("user_name")
    val user_name: String,

    @SerializedName("win_amount")
    val win_amount: String
)
