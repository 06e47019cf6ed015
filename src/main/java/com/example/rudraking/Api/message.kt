/*
 * Callback pair: onSuccess gets a message string, onFailure a failure string.
 */
package com.example.rudraking.Api

interface message {

    fun onSuccess(message : String)
    fun onFailure(fail : String)
}
