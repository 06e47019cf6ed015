/*
 * Immutable holder of a message text and its result string.
 */
package com.example.rudraking.model

data class gamemessage(
    val msg: String,
    val result: String
)
