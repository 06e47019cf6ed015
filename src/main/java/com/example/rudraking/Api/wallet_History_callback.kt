/*
 * Callback pair: onSuccess gets the parsed walletHistory, onFailure a failure string.
 */
package com.example.rudraking.Api

import com.example.rudraking.model.walletHistory

interface wallet_History_callback {

    fun onSuccess(walletHistory: walletHistory)
    fun onFailure(fail : String)
}
