package com.example.rudraking.Fragment

/**
 * File-private argument keys; redeclaring the names used in ResultChart.kt compiles because each
 * is scoped to its own file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
