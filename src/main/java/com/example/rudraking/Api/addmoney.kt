/*
 * Callback pair: onSuccess gets a message string, onFailure an error string.
 */
package com.example.rudraking.Api

interface addmoney {

    fun onSuccess(message : String)
    fun onFailure(error : String)
}
