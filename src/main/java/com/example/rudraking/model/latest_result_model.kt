/*
 * Groups a game name, its result, result time and status, all strings.
 */
package com.example.rudraking.model

data class latest_result_model(
    val game: String,
    val result: String,
    val result_time: String,
    val status: String
)
