/*
 * Callback pair: onSucess gets a WhatsApp string, onFailure a failure string.
 */
package com.example.rudraking.Api

interface whatsappRes {
    fun onSucess(whatsapp : String)
    fun onFailure(fail : String)
}
