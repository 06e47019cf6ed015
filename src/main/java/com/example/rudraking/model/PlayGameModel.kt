package com.example.rudraking.model

data class PlayGameModel(
    val data: List<DataXXX>,
    val result: String
)
