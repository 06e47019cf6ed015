/*
 * Callback pair: onSucess gets the parsed HomeResult, onFailure a failure string.
 */
package com.example.rudraking.Api

import com.example.rudraking.model.HomeResult

interface homeResult {

    fun onSucess(homeres : HomeResult)
    fun onFailure(fail : String)
}
