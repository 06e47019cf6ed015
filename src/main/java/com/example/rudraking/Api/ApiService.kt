/*
 * Declares the game server's HTTP endpoints for Retrofit. Each method names a PHP script relative
 * to the base URL and returns an unexecuted Call that the caller must enqueue or execute. Gson
 * turns the JSON reply into the named model class, or into a raw JsonObject that the caller reads
 * key by key. Form-encoded methods send their arguments as key=value form fields, while gameplay
 * sends a JSON body instead. RetrofitBuilder supplies the single implementation of this interface.
 */
package com.example.rudraking.Api

import com.example.rudraking.model.GameData
import com.example.rudraking.model.HomeResult
import com.example.rudraking.model.Login_res
import com.example.rudraking.model.PlayGameModel
import com.example.rudraking.model.PlayHistoryModel
import com.example.rudraking.model.ResultChartModel
import com.example.rudraking.model.addmoneymodel
import com.example.rudraking.model.commisionModel
import com.example.rudraking.model.gamemessage
import com.example.rudraking.model.latest_result_model
import com.example.rudraking.model.upIid
import com.example.rudraking.model.walletHistory
import com.example.rudraking.model.whatsapp
import com.google.gson.JsonObject
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    /**
     * Sends the id as the form field f_id, and registerUser answers with the same Login_res type.
     */
    @FormUrlEncoded
    @POST("login.php")
    fun loginUser(@Field("f_id") id: String): Call<Login_res>

    /**
     * Only the annotation strings reach the server, such as ref_idi here. Renaming a Kotlin
     * parameter changes nothing on the wire, but editing a field name changes the request.
     */
    @FormUrlEncoded
    @POST("register.php")
    fun registerUser(
        @Field("ref_idi") refId: String,
        @Field("f_name") fName: String,
        @Field("mobile") mobile: String,
        @Field("f_id") fId: String
    ): Call<Login_res>

    @FormUrlEncoded
    @POST("game.php")
    fun playGame(@Field("game") gameName: String): Call<PlayGameModel>

    /**
     * Has no form encoding and no parameters, so this is a POST with an empty body and the reply
     * stays an untyped JsonObject.
     */
    @POST("apk_version.php")
    fun getApkVersion(): Call<JsonObject>

    @GET("whatsapp.php")
    fun whatsapp(): Call<whatsapp>

    @POST("play_game.php")
    fun gameplay(@Body data: HashMap<String, List<GameData>>): Call<gamemessage>

    @POST("home_result.php")
    fun getHomeResult(): Call<HomeResult>

    @FormUrlEncoded
    @POST("check_firebase.php")
    fun checkFirebaseStatus(@Field("f_id") fId: String): Call<JsonObject>


    /**
     * Posts f_id together with a status string and returns the raw JSON reply.
     */
    @FormUrlEncoded
    @POST("b_u.php")
    fun updateUserStatus(
        @Field("f_id") fId: String,
        @Field("status") status: String
    ): Call<JsonObject>

    /**
     * All three values go as strings, including the date field, which the server spells datee.
     */
    @FormUrlEncoded
    @POST("play_game_history.php")
    fun playgamehistory(
        @Field("user_id")id : String,
        @Field("datee") datee : String,
        @Field("g_id") gameid : String
    ): Call<PlayHistoryModel>

    @POST("game_result.php")
    fun getGameResult(): Call<JsonObject>

    @GET("latest_result.php")
    fun latest_result(): Call<latest_result_model>

    @FormUrlEncoded
    @POST("wallet_history.php")
    fun walletHistory(
        @Field("user_id") userId: String
    ): Call<walletHistory>

    /**
     * Both this method and getCommission post user_id to commssion.php. This one parses the reply
     * into commisionModel, while getCommission leaves it as a JsonObject.
     */
    @FormUrlEncoded
    @POST("commssion.php")
    fun commssion(
        @Field("user_id") userId: String
    ): Call<commisionModel>

    @FormUrlEncoded
    @POST("add_withdrawal_history.php")
    fun getWithdrawalHistory(@Field("user_id") userId: String): Call<JsonObject>

    /**
     * add_money.php is reached in two ways: here with seven fixed fields and a raw JSON reply, and
     * through addmoney with any map of fields and an addmoneymodel reply.
     */
    @FormUrlEncoded
    @POST("add_money.php")
    fun addMoney(
        @Field("date") date: String,
        @Field("p_id") pId: String,
        @Field("name") name: String,
        @Field("mobile") mobile: String,
        @Field("amount") amount: String,
        @Field("time") time: String,
        @Field("transaction_id") transactionId: String
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("withdrawal.php")
    fun withdraw(
        @FieldMap
        withdrawMap: HashMap<String, String>
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("upi.php")
    fun upi(
        @Field("upi") upi: String
    ): Call<upIid>

    @FormUrlEncoded
    @POST("r_history.php")
    fun r_history(
        @Field("year") year: String,
        @Field("month") month: String
    ): Call<ResultChartModel>


    @FormUrlEncoded
    @POST("add_money.php")
    fun addmoney(@FieldMap dataMap : HashMap<String, String>) : Call<addmoneymodel>

    /**
     * Sends the user id under p_id, and wallet_check_withdrawal does the same against its own
     * script.
     */
    @FormUrlEncoded
    @POST("wallet_check.php")
    fun wallet_check(
        @Field("p_id") userId: String
    ): Call<JsonObject>

    @FormUrlEncoded
    @POST("wallet_check_withdrawal.php")
    fun wallet_check_withdrawal(
        @Field("p_id") userId: String
    ): Call<JsonObject>


    @FormUrlEncoded
    @POST("change_pwd.php")
    fun changePassword(
        @Field("user_id") userId: String,
        @Field("pwd") newPassword: String
    ): Call<JsonObject>
    @FormUrlEncoded
    @POST("commssion.php")
    fun getCommission(@Field("user_id") userId: String): Call<JsonObject>

}
