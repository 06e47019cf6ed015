package com.example.rudraking.model

import com.google.gson.annotations.SerializedName

data class playgamemodelXX(
    @SerializedName("data")
    val data: List<GameData>
)
