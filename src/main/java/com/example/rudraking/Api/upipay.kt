/*
 * Callback pair: onSuccess gets a UPI id and name, onFailure a failure string.
 */
package com.example.rudraking.Api

interface upipay {

    fun onSuccess(upiid : String, upiname : String)
    fun onFailure(fail: String)
}
