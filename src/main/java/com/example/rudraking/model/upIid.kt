/*
 * Holds a list of UpiEntry items together with a result string.
 */
package com.example.rudraking.model

data class upIid(
    val data: List<UpiEntry>,
    val result: String
)
