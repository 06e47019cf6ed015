/*
 * Callback pair: onSuccess gets the parsed gamemessage, onFailure a message string.
 */
package com.example.rudraking.Api

import com.example.rudraking.model.gamemessage

interface gamemessaage_callback {

    fun onSuccess(gamemessage: gamemessage)
    fun onFailure(msg : String)
}
