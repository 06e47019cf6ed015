/*
 * Callback pair: onSuccess gets an amount as a string, onFailure a failure string.
 */
package com.example.rudraking.Api

interface walletamt {

    fun onSuccess(amt : String)
    fun onFailure(fail: String)
}
