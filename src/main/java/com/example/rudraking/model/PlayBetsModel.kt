/*
 * Wraps the GameData list that Gson reads from the JSON key data.
 */
package com.example.rudraking.model

import com.google.gson.annotations.SerializedName

data class PlayBetsModel(
    @SerializedName("data")
    val data: List<GameData>
)
