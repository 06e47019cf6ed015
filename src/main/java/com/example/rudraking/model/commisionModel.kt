/*
 * Holds a list of CommissionEntry items alongside a result string.
 */
package com.example.rudraking.model

data class commisionModel(
    val data: List<CommissionEntry>,
    val result: String
)
