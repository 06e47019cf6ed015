package com.example.rudraking

import com.example.rudraking.model.DataX

fun user(pId: String, name: String, mobile: String) =
    DataX("", "", "", name, pId, mobile, "", "", "", "", "1", "", "0", "0")
