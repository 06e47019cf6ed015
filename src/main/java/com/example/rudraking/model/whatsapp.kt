/*
 * Holds WhatsappEntry items and a result string under fixed Gson keys.
 */
package com.example.rudraking.model

import com.google.gson.annotations.SerializedName

data class whatsapp(
    @SerializedName("data")
    val `data`: List<WhatsappEntry>,
    @SerializedName("result")
    val result: String
)
