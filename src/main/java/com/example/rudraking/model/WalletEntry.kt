/*
 * Three immutable strings, with amount and date kept as text rather than parsed numbers or dates.
 */
package com.example.rudraking.model

data class WalletEntry(
    val Description: String,
    val amount: String,
    val date: String
)
