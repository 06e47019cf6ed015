/*
 * Callback pair: onSuccess gets the parsed PlayHistoryModel, onFailure a failure string.
 */
package com.example.rudraking.Api

import com.example.rudraking.model.PlayHistoryModel

interface playgamemodel {

    fun onSuccess(playHistoryModel: PlayHistoryModel)
    fun onFailure(fail:String)
}
