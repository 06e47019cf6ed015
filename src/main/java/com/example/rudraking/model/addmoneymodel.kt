/*
 * Immutable value holder pairing a message text with a result string.
 */
package com.example.rudraking.model

data class addmoneymodel(
    val msg: String,
    val result: String
)
