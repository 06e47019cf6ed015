/*
 * Callback pair: onSucess gets the parsed Login_res, onFailure a failure string.
 */
package com.example.rudraking.Api

import com.example.rudraking.model.Login_res

interface LoginRes {

    fun onSucess(loginRes: Login_res)
    fun onFailure(fail : String)
}
