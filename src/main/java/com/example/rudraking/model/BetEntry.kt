/*
 * Holds one bet record as six plain string fields, with no parsing or validation.
 */
package com.example.rudraking.model

data class BetEntry(
    val AH: String,
    val AMT: String,
    val BH: String,
    val Game: String,
    val NO: String,
    val WinAmt: String
)
