/*
 * Pairs a list of MarketEntry items with a result string, and has no key annotations.
 */
package com.example.rudraking.model

data class PlayGameModel(
    val data: List<MarketEntry>,
    val result: String
)
