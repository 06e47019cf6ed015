package com.example.rudraking.model

/**
 * Unlike playgamemodelXX, this wrapper carries a result status beside its entries.
 */
data class playgamemodelX(
    val data: List<BetEntry>,
    val result: String
)
