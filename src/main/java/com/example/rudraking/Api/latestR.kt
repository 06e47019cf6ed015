/*
 * Callback pair: onSucess gets the parsed latest_result_model, onFailure a failure string.
 */
package com.example.rudraking.Api

import com.example.rudraking.model.latest_result_model

interface latestR {

    fun onSucess(latestest : latest_result_model)
    fun onFailure(fail : String)
}
