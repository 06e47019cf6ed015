/*
 * Holds one commission record, with the amounts and date kept as raw strings.
 */
package com.example.rudraking.model

data class CommissionEntry(
    val commission_amnt: String,
    val date: String,
    val ref_play_game_amnt: String
)
