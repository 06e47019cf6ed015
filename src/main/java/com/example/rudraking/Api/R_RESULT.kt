/*
 * Callback pair: onSuccess gets the parsed ResultChartModel, onFailure a message string.
 */
package com.example.rudraking.Api

import com.example.rudraking.model.ResultChartModel

interface R_RESULT {
    fun onSuccess(result : ResultChartModel)
    fun onFailure(msg : String)
}
