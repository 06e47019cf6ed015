@file:JvmName("JantriFragemtKt")

package com.example.rudraking.Fragment

/**
 * Shared by newInstance and onCreate. Both must use the same key strings.
 */
const val ARG_PARAM1 = "param1"
const val ARG_PARAM2 = "param2"
