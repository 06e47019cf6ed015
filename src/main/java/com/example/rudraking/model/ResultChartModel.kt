/*
 * Nests Response rows as a list of lists, with msg and status strings beside them.
 */
package com.example.rudraking.model

data class ResultChartModel(
    val msg: String,
    val response: List<List<Response>>,
    val status: String
)
