/*
 * Callback pair: onSucess gets the parsed PlayGameModel, onFailure a failure string.
 */
package com.example.rudraking.Api

import com.example.rudraking.model.PlayGameModel

interface playgame {
    fun onSucess(playGameModel: PlayGameModel)
    fun onFailure(fail : String)
}
