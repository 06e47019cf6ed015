/*
 * Immutable value of three strings, with equality and copy supplied by the data class.
 */
package com.example.rudraking.model

data class UpiEntry(
    val id: String,
    val upi_id: String,
    val upi_name: String
)
