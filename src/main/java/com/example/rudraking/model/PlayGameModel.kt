package com.example.rudraking.model

data class PlayGameModel(
    val data: List<PlayGameData>,
    val result: String
)
