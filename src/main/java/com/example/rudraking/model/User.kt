/*
 * Holds the signed-in player as Gson reads it. Each property takes its value from the JSON key
 * named in its SerializedName, so a property may be renamed but those keys must match. Every
 * field, wallet balances included, is a String.
 */
package com.example.rudraking.model

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("code")
    val code: String,
    @SerializedName("device_token")
    val deviceToken: String,
    @SerializedName("firebase_id")
    val firebaseId: String,
    @SerializedName("p_f_name")
    val pFName: String,
    @SerializedName("p_id")
    val pId: String,
    @SerializedName("p_mobile")
    val pMobile: String,
    @SerializedName("parent_id")
    val parentId: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("rate")
    val rate: String,
    @SerializedName("reg_date")
    val regDate: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("wallet")
    val wallet: String,
    @SerializedName("winwallet")
    val winWallet: String
)
