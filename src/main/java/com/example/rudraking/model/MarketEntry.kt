/*
 * Holds one market entry as received; every field, times and ids included, is a String.
 */
package com.example.rudraking.model

data class MarketEntry(
    val close_time: String,
    val g_id: String,
    val g_name: String,
    val open_time: String,
    val result_date: String,
    val result_time: String,
    val short_name: String,
    val sno: String,
    val status: String
)
