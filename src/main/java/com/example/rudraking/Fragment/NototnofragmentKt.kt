@file:JvmName("NototnofragmentKt")

package com.example.rudraking.Fragment

/**
 * These keys are shared by newInstance and onCreate, so both sides must use the same strings.
 */
internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"
