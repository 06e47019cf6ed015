package com.example.rudraking.model

/**
 * Unlike PlayBetsModel, this wrapper carries a result status beside its entries.
 */
data class PlayHistoryModel(
    val data: List<BetEntry>,
    val result: String
)
