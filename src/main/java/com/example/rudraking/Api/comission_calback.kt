/*
 * Callback pair: onSuccess gets the parsed commisionModel, onFailure a message string.
 */
package com.example.rudraking.Api

import com.example.rudraking.model.commisionModel

interface comission_calback {

    fun onSuccess(commisionModel: commisionModel)
    fun onFailure(msg : String)
}
