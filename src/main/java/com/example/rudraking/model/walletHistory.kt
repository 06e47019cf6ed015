/*
 * Holds a list of WalletEntry items together with a result string.
 */
package com.example.rudraking.model

data class walletHistory(
    val data: List<WalletEntry>,
    val result: String
)
