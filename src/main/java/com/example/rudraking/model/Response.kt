/*
 * Holds three strings for one row: a date, a game and a result.
 */
package com.example.rudraking.model

data class Response(
    val date: String,
    val game: String,
    val result: String
)
