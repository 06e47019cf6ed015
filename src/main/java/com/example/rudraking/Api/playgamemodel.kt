package com.example.rudraking.Api

import com.example.rudraking.model.playgamemodelX

interface playgamemodel {

    fun onSuccess(playgamemodelX: playgamemodelX)
    fun onFailure(fail:String)
}
