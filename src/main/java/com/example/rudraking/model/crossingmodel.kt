/*
 * Pairs a number with an amount, both kept as strings.
 */
package com.example.rudraking.model

data class crossingmodel(
    val number: String,
    val amount: String
)
