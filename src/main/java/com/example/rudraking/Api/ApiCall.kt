/*
 * Wraps the Retrofit endpoints of RetrofitBuilder.apiService in one method per request, each
 * taking a listener and calling either its success method or its onFailure method when the call
 * completes. Every method enqueues its call asynchronously and returns at once, so results reach
 * the caller only through the listener, never as a return value. What counts as success differs by
 * endpoint: some accept any 2xx response, while others also need a non-null body, a result field
 * equal to "success", a particular msg text, or non-empty data. Failures are passed on as a
 * String, which may be a fixed word, an HTTP status, server text or the throwable's toString().
 * The class keeps no state besides the shared service reference, so calls can be made in any order
 * and may overlap.
 */
package com.example.rudraking.Api

import android.util.Log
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class ApiCall {
    /**
     * Taken from RetrofitBuilder once per ApiCall instance and used by every method below.
     */
    private val apiService: ApiService = RetrofitBuilder.apiService
    /**
     * Success needs both a 2xx status and a non-null body. The failure text tells the cases apart:
     * "Failed null" for an empty body, "Failed 500" for an HTTP 500, or "Failed" followed by the
     * throwable for a transport error.
     */
    fun Login(uid: String, loginRes: LoginRes) {
        val call =
            apiService.loginUser(
                uid
            )
        // enqueue returns immediately and the Callback fires later, so Login has finished before
        // loginRes hears anything; callers must continue their flow inside the LoginRes methods.
        call.enqueue(object : Callback<Login_res> {
            override fun onResponse(call: Call<Login_res>, response: Response<Login_res>) {

                if (response.isSuccessful) {
                    if (response.body() != null) {
                        loginRes.onSucess(response.body()!!)
                    } else {
                        loginRes.onFailure("Failed null")
                    }
                } else {
                    loginRes.onFailure("Failed ${response.code()}")
                }
            }

            override fun onFailure(call: Call<Login_res>, t: Throwable) {
                // Only the transport-error path logs here, under the tag "failed"; non-2xx
                // responses are reported to the listener without logging.
                Log.d("failed", t.toString())
                loginRes.onFailure("Failed${t}")
            }

        })
    }
    
    /**
     * Hands the listener only the whats_app field of the first element of data, not the whole
     * model; all failures are reported as "Failed" or as the throwable text.
     */
    fun whatasapp(whatsappRes: whatsappRes){
        val call = apiService.whatsapp()
        call.enqueue(object : Callback<whatsapp>{
            override fun onResponse(call: Call<whatsapp>, response: Response<whatsapp>) {
                if (response.isSuccessful){
                    if (response.body()!=null){
                        whatsappRes.onSucess(response.body()!!.data[0].whats_app)
                    }
                    else{
                        whatsappRes.onFailure("Failed")
                    }
                }
                else{
                    whatsappRes.onFailure("Failed")
                }
            }

            override fun onFailure(call: Call<whatsapp>, t: Throwable) {
                whatsappRes.onFailure(t.toString())
            }

        })
    }

    /**
     * Has the same success rule as Login, but every failure collapses to the plain word "Failed",
     * so the listener cannot tell a null body, an HTTP error and a network error apart.
     */
    fun Register(
        refId: String,
        fName: String,
        mobile: String,
        fId: String,
        loginRes: LoginRes
    ) {
        val call =
            apiService.registerUser(
                refId,
                fName,
                mobile,
                fId
            )

        call.enqueue(object : Callback<Login_res> {
            override fun onResponse(call: Call<Login_res>, response: Response<Login_res>) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        loginRes.onSucess(response.body()!!)
                    } else {
                        loginRes.onFailure("Failed")
                    }
                } else {
                    loginRes.onFailure("Failed")
                }
            }

            override fun onFailure(call: Call<Login_res>, t: Throwable) {
                // The throwable is visible only in this log line, because the listener receives
                // just "Failed".
                Log.d("failed", t.toString())
                loginRes.onFailure("Failed")
            }

        })
    }

    /**
     * Any 2xx response forwards its body as is; non-2xx gives "Failed", and a transport error
     * gives the throwable's text.
     */
    fun latestResult(latestR: latestR) {
        apiService.latest_result()
            .enqueue(object : Callback<latest_result_model> {
                override fun onResponse(
                    call: Call<latest_result_model>,
                    response: Response<latest_result_model>
                ) {
                    if (response.isSuccessful) {
                        latestR.onSucess(response.body()!!)

                    } else {
                        latestR.onFailure("Failed")
                    }
                }

                override fun onFailure(call: Call<latest_result_model>, t: Throwable) {
                    latestR.onFailure(t.toString())
                }

            })
    }

    /**
     * Follows the same 2xx-forwards-body pattern as latestResult, for the home screen result
     * model.
     */
    fun homeres(homeResult: homeResult) {
        apiService.getHomeResult().enqueue(object : Callback<HomeResult> {
            override fun onResponse(call: Call<HomeResult>, response: Response<HomeResult>) {
                if (response.isSuccessful) {
                    homeResult.onSucess(response.body()!!)
                } else {

                    homeResult.onFailure("Failed")
                }

            }

            override fun onFailure(call: Call<HomeResult>, t: Throwable) {
                homeResult.onFailure(t.toString())
            }

        })
    }

    /**
     * Always requests with the fixed argument "1". Unlike most methods here, a transport error is
     * reported as "Failed" rather than as the throwable text.
     */
    fun playgame(playgame1: playgame) {
        apiService.playGame("1").enqueue(object : Callback<PlayGameModel> {
            override fun onResponse(
                call: Call<PlayGameModel>,
                response: Response<PlayGameModel>
            ) {
                if (response.isSuccessful) {
                    playgame1.onSucess(response.body()!!)
                } else {
                    playgame1.onFailure("Failed")
                }
            }

            override fun onFailure(call: Call<PlayGameModel>, t: Throwable) {
                playgame1.onFailure("Failed")

            }

        })
    }

    /**
     * Reads "wallet" from a raw JsonObject instead of a typed model. A primitive value is
     * converted with asString, so {"wallet": 150} gives "150". A non-primitive value such as JSON
     * null or an object gives "0", so the listener sees a zero balance rather than a failure.
     */
    fun walletcheck_withdrawal(pid: String, walletamt: walletamt) {

        apiService.wallet_check_withdrawal(pid).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                if (response.isSuccessful) {

                    val responseobject: JsonObject? = response.body()

                    if (responseobject != null) {
                        val wallet = if (responseobject.get("wallet").isJsonPrimitive)
                            responseobject.getAsJsonPrimitive("wallet").asString
                        else "0"
                        if (wallet != null) {
                            walletamt.onSuccess(wallet)
                        } else {
                            walletamt.onFailure("Invalid wallet amount")
                        }
                    } else {
                        walletamt.onFailure("Response body is null")
                    }


                } else {
                    // The HTTP status is kept in the message, for example "Failed 404".
                    walletamt.onFailure("Failed ${response.code()}")
                }

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                walletamt.onFailure(t.toString())
            }

        })
    }

    /**
     * Parses the response exactly as walletcheck_withdrawal does, but against the wallet_check
     * endpoint; a change to the wallet JSON shape must be made in both places.
     */
    fun walletcheck(pid: String, walletamt: walletamt) {

        apiService.wallet_check(pid).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                if (response.isSuccessful) {

                    val responseObject: JsonObject? = response.body()

                    if (responseObject != null) {
                        val wallet = if (responseObject.get("wallet").isJsonPrimitive)
                            responseObject.getAsJsonPrimitive("wallet").asString
                        else "0"
                        if (wallet != null) {
                            walletamt.onSuccess(wallet)
                        }
                        else {
                            walletamt.onFailure("Invalid wallet amount")
                        }
                    } else {
                        walletamt.onFailure("Response body is null")
                    }


                } else {
                    walletamt.onFailure("Failed ${response.code()}")
                }

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                walletamt.onFailure(t.toString())
            }

        })
    }

    /**
     * Always asks for the fixed argument "1" and accepts the reply only when result equals
     * "success".
     */
    fun getupi(upipay: upipay) {
        apiService.upi("1").enqueue(object : Callback<upIid> {
            override fun onResponse(call: Call<upIid>, response: Response<upIid>) {
                if (response.isSuccessful) {
                    // Only the first entry of data is used, for both the UPI id and the name.
                    // The comparison is case-sensitive, so "Success" goes to onFailure.
                    if (response.body()!!.result.equals("success")) {
                        upipay.onSuccess(
                            response.body()!!.data[0].upi_id,
                            response.body()!!.data[0].upi_name
                        )
                    } else {
                        // A 2xx reply whose result is anything other than exactly "success" ends
                        // here.
                        upipay.onFailure("failed")
                    }
                } else {
                    upipay.onFailure("failed")

                }
            }

            override fun onFailure(call: Call<upIid>, t: Throwable) {
                upipay.onFailure(t.toString())

            }

        })
    }

    /**
     * The map is sent unchanged as the request data. The server's msg is forwarded on both the
     * success and the rejected path, so the user sees the server's own wording either way; result
     * must equal "success" exactly.
     */
    fun addmoney(map: HashMap<String, String>, addmoney1: addmoney) {
        apiService.addmoney(map).enqueue(object : Callback<addmoneymodel> {
            override fun onResponse(
                call: Call<addmoneymodel>,
                response: Response<addmoneymodel>
            ) {
                if (response.isSuccessful) {
                    if (response.body()!!.result.equals("success")) {
                        addmoney1.onSuccess(response.body()!!.msg)

                    } else {
                        addmoney1.onFailure(response.body()!!.msg)
                    }

                } else {
                    addmoney1.onFailure("failed")
                }
            }

            override fun onFailure(call: Call<addmoneymodel>, t: Throwable) {
                addmoney1.onFailure(t.toString())
            }

        })
    }

    /**
     * year and month are passed through as strings unchanged; any 2xx body goes straight to the
     * listener.
     */
    fun r_result(year: String, month: String, R_result: R_RESULT) {
        apiService.r_history(year, month).enqueue(object : Callback<ResultChartModel> {
            override fun onResponse(
                call: Call<ResultChartModel>,
                response: Response<ResultChartModel>
            ) {
                if (response.isSuccessful) {
                    R_result.onSuccess(response.body()!!)
                } else {
                    R_result.onFailure("Failed")
                }
            }

            override fun onFailure(call: Call<ResultChartModel>, t: Throwable) {
                R_result.onFailure(t.toString())
            }

        })
    }

    /**
     * Works on a raw JsonObject. A result of "success" forwards msg as the success text. Any other
     * result replaces the server's message with the fixed "Invalid  amount", so
     * {"result":"error","msg":"Low balance"} reaches the listener as "Invalid  amount".
     */
    fun withdraw_api(
        map: HashMap<String, String>,
        message: message
    ) {
        apiService.withdraw(map).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // The status and body checks are combined, so a 2xx reply with no body falls into
                // the else branch as "Failed 200".
                if (response.isSuccessful && response.body() != null) {
                    // Parse result from JSON response
                    val wallets = response.body()?.getAsJsonPrimitive("result")?.asString
                    if (wallets!!.equals("success")) {

                        val wallet = response.body()?.getAsJsonPrimitive("msg")?.asString
                        message.onSuccess(wallet!!)
                    } else {
                        message.onFailure("Invalid  amount")
                    }
                } else {
                    message.onFailure("Failed ${response.code()}")
                }

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                message.onFailure(t.toString())
            }

        })
    }

    /**
     * Needs a 2xx status and a result of exactly "success" before the whole walletHistory model is
     * forwarded; every other outcome except a transport error is reported as "failed".
     */
    fun walllet_history_api(pid: String, walletHistoryCallback: wallet_History_callback) {
        apiService.walletHistory(pid).enqueue(object : Callback<walletHistory> {
            override fun onResponse(call: Call<walletHistory>, response: Response<walletHistory>) {
                if (response.isSuccessful) {
                    if (response.body()!!.result.equals("success")) {
                        walletHistoryCallback.onSuccess(response.body()!!)
                    } else {
                        walletHistoryCallback.onFailure("failed")
                    }
                } else {
                    walletHistoryCallback.onFailure("failed")
                }
            }

            override fun onFailure(call: Call<walletHistory>, t: Throwable) {
                walletHistoryCallback.onFailure(t.toString())
            }

        })

    }

    /**
     * pid, date and gid are sent as given. Success needs a 2xx status and a non-null body; the
     * body's content is not inspected.
     */
    fun playgamehistory(
        pid: String,
        date: String,
        gid: String,
        playGameModel: playgamemodel
    ) {
        apiService.playgamehistory(pid, date, gid).enqueue(object : Callback<PlayHistoryModel> {
            override fun onResponse(
                call: Call<PlayHistoryModel>,
                response: Response<PlayHistoryModel>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        playGameModel.onSuccess(response.body()!!)
                    } else {
                        playGameModel.onFailure("failed")
                    }
                } else {
                    playGameModel.onFailure("failed")
                }
            }

            override fun onFailure(call: Call<PlayHistoryModel>, t: Throwable) {
                playGameModel.onFailure(t.toString())
            }

        })
    }

    /**
     * Sends the map from key to GameData list as the request. Success requires msg to equal the
     * literal "sucessfully added", spelling included, so any other msg text goes to onFailure with
     * that text as the message.
     */
    fun gameplay(
        list: HashMap<String, List<GameData>>,
        gamemessagecall: gamemessaage_callback
    ) {
        apiService.gameplay(list).enqueue(object : Callback<gamemessage> {
            override fun onResponse(call: Call<gamemessage>, response: Response<gamemessage>) {

                if (response.isSuccessful) {
                    if (response.body() != null) {
                        if (response.body()!!.msg.equals("sucessfully added")) {
                            gamemessagecall.onSuccess(response.body()!!)


                        } else {
                            gamemessagecall.onFailure(response.body()!!.msg)
                        }

                    } else {
                        // A 2xx reply with no body is reported as "Null", which sets it apart from
                        // the non-2xx "failed".
                        gamemessagecall.onFailure("Null")
                    }
                } else {
                    gamemessagecall.onFailure("failed")
                }
            }

            override fun onFailure(call: Call<gamemessage>, t: Throwable) {
                gamemessagecall.onFailure(t.toString())
            }

        })
    }

    /**
     * Applies three gates in order: a 2xx status, a result of exactly "success", and at least one
     * data entry. Failing any gate gives "failed", so a reply with result "success" and an empty
     * data list is reported as a failure.
     */
    fun commision(userid: String, comissionCalback: comission_calback) {
        apiService.commssion(userid).enqueue(object : Callback<commisionModel> {
            override fun onResponse(
                call: Call<commisionModel>,
                response: Response<commisionModel>
            ) {
                if (response.isSuccessful) {
                    if (response.body()!!.result.equals("success")) {
                        if (response.body()!!.data.size > 0) {
                            comissionCalback.onSuccess(response.body()!!)
                        } else {
                            comissionCalback.onFailure("failed")

                        }
                    } else {
                        comissionCalback.onFailure("failed")

                    }
                } else {
                    comissionCalback.onFailure("failed")
                }
            }

            override fun onFailure(call: Call<commisionModel>, t: Throwable) {

                // A transport error passes the throwable's text, which sets it apart from the
                // fixed "failed" of the other paths.
                comissionCalback.onFailure(t.toString())
            }

        })


    }


}
