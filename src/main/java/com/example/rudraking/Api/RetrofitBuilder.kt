/*
 * Builds a single Retrofit client with Gson conversion and exposes its ApiService. The base URL
 * comes from the system property rudraking.baseUrl when that property is set, and from URL
 * otherwise.
 */
package com.example.rudraking.Api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitBuilder {

    const val BASE_URL = "https://gameserver.example/api/"
    const val URL = "https://gameserver.example/api/"

    private fun getRetrofit(): Retrofit {

        return Retrofit.Builder().baseUrl(System.getProperty("rudraking.baseUrl", URL))
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    /**
     * Created once, on first access to the object.
     */
    val apiService:ApiService = getRetrofit().create(ApiService::class.java)

}
