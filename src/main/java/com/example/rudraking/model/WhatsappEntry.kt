/*
 * Gson fills the single whats_app string from the JSON key of the same name.
 */
package com.example.rudraking.model

import com.google.gson.annotations.SerializedName

data class WhatsappEntry(
    @SerializedName("whats_app")
    val whats_app: String
)
