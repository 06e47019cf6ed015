// Stand-in for the app's game server (the one RetrofitBuilder names), which cannot be had here: a small
// HTTP server on a loopback port, built on the JDK's HTTP server and Gson. It keeps its state in memory
// and answers the calls that ApiCall makes from what it was sent and what it holds. Its seed data
// (help number, deposit UPI, markets, declared results dated back from the day it starts) is seed.json.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class GameServer(seedFile: File = File("stubs/server/seed.json")) {
    private val gson = GsonBuilder().serializeNulls().create()
    private val seed = JsonParser.parseString(seedFile.readText()).asJsonObject
    private val markets = seed.getAsJsonArray("markets").map { it.asJsonObject }
    private val today = LocalDate.now()

    /** Declared results: date, market and result, dated back from the day the server starts. */
    private val results = seed.getAsJsonArray("results").map { it.asJsonObject }.map {
        Triple(today.minusDays(it.get("days_ago").asLong).toString(), market(it.get("g_id").asString)!!, it.get("result").asString)
    }
    private val users = LinkedHashMap<String, MutableMap<String, String>>() // by firebase id
    private val history = HashMap<String, MutableList<Map<String, String>>>() // by p_id
    private val commissions = HashMap<String, MutableList<Map<String, String>>>() // by p_id
    private val bets = ArrayList<Map<String, String>>()
    private var nextPid = 1001
    private lateinit var http: HttpServer

    /** Set only by a test: every call is then answered with this HTTP status and no body, or at 0 dropped unanswered. */
    var failWith: Int? = null

    /** Starts on a free loopback port and returns the base URL the app is pointed at. */
    fun start(): String {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/api/") { exchange -> synchronized(this) { answer(exchange) } }
        http.start()
        return "http://127.0.0.1:${http.address.port}/api/"
    }

    fun stop() = http.stop(0)

    private fun answer(exchange: HttpExchange) {
        failWith?.let { if (it > 0) exchange.sendResponseHeaders(it, -1); exchange.close(); return }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val call = exchange.requestURI.path.substringAfterLast('/')
        val reply = if (call == "play_game.php") playGame(JsonParser.parseString(body).asJsonObject)
        else reply(call, form(body))
        val bytes = (reply?.let { gson.toJson(it) } ?: "").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (reply == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun form(body: String) = body.split('&').filter { it.contains('=') }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun reply(call: String, f: Map<String, String>): Any? = when (call) {
        "login.php" -> users[f["f_id"]]?.let { mapOf("res" to "success", "data" to listOf(it)) }
            ?: mapOf("res" to "failure", "data" to emptyList<Any>())
        "register.php" -> register(f)
        "whatsapp.php" -> success(listOf(mapOf("whats_app" to seed.get("whatsapp").asString)))
        "upi.php" -> success(listOf(mapOf("id" to "1", "upi_id" to seed.get("upi_id").asString, "upi_name" to seed.get("upi_name").asString)))
        "game.php" -> success(markets.mapIndexed { i, m ->
            mapOf("g_id" to m.get("g_id").asString, "g_name" to m.get("g_name").asString, "short_name" to m.get("short_name").asString,
                "open_time" to m.get("open_time").asString, "close_time" to m.get("close_time").asString,
                "result_time" to m.get("result_time").asString, "result_date" to today.toString(), "sno" to "${i + 1}", "status" to "1")
        })
        "home_result.php" -> mapOf("response" to "success", "data" to results.filter { it.first == today.toString() }
            .map { mapOf("game" to it.second.get("g_name").asString, "result" to it.third, "time" to it.second.get("result_time").asString) })
        "latest_result.php" -> results.maxByOrNull { it.first + clock(it.second.get("result_time").asString) }?.let {
            mapOf("game" to it.second.get("g_name").asString, "result" to it.third, "result_time" to it.second.get("result_time").asString, "status" to "success")
        }
        "r_history.php" -> {
            val month = "%04d-%02d-".format(f["year"]?.toIntOrNull() ?: 0, f["month"]?.toIntOrNull() ?: 0)
            val days = results.filter { it.first.startsWith(month) }.groupBy { it.first }.toSortedMap().values
            mapOf("status" to "success", "msg" to "${days.size} days", "response" to days.map { day ->
                day.map { mapOf("date" to it.first, "game" to it.second.get("g_name").asString, "result" to it.third) }
            })
        }
        "wallet_check.php", "wallet_check_withdrawal.php" -> mapOf("wallet" to player(f["p_id"])?.get("wallet")?.toInt())
        "add_money.php" -> addMoney(f)
        "withdrawal.php" -> withdraw(f)
        "play_game_history.php" -> success(bets.filter {
            it["user_id"] == f["user_id"] && it["datee"] == f["datee"] && it["game_id"] == f["g_id"]
        }.map {
            mapOf("AH" to it["ah"], "BH" to it["bh"], "NO" to it["number"], "AMT" to it["amount"], "WinAmt" to "0",
                "Game" to market(it["game_id"])!!.get("g_name").asString)
        })
        "wallet_history.php" -> success(history[f["user_id"]].orEmpty())
        "commssion.php" -> success(commissions[f["user_id"]].orEmpty())
        else -> null
    }

    private fun success(data: List<Any>) = mapOf("result" to "success", "data" to data)

    private fun market(gid: String?) = markets.firstOrNull { it.get("g_id").asString == gid }

    /** "h:mmAM" as "HH:mm", so that times sort. */
    private fun clock(time: String) =
        LocalTime.parse(time.uppercase(), DateTimeFormatter.ofPattern("h:mma", Locale.US)).toString()

    private fun player(pid: String?) = users.values.firstOrNull { it["p_id"] == pid }

    private fun register(f: Map<String, String>): Any {
        val fid = f["f_id"].orEmpty()
        if (users.containsKey(fid)) return mapOf("res" to "Already registered", "data" to emptyList<Any>())
        val pid = "${nextPid++}"
        val user = mutableMapOf("code" to pid, "device_token" to "", "firebase_id" to fid, "p_f_name" to f["f_name"].orEmpty(),
            "p_id" to pid, "p_mobile" to f["mobile"].orEmpty(), "parent_id" to (player(f["ref_idi"])?.get("p_id") ?: ""),
            "photo" to "", "rate" to "", "reg_date" to LocalDate.now().toString(), "status" to "1", "token" to "",
            "wallet" to "0", "winwallet" to "0")
        users[fid] = user
        return mapOf("res" to "success", "data" to listOf(user))
    }

    private fun record(pid: String, description: String, amount: String) {
        history.getOrPut(pid) { ArrayList() }.add(0, mapOf("date" to LocalDate.now().toString(), "Description" to description, "amount" to amount))
    }

    private fun addMoney(f: Map<String, String>): Any {
        val user = player(f["p_id"]) ?: return mapOf("result" to "failure", "msg" to "Unknown player")
        val amount = f["amount"]?.toDoubleOrNull()?.toInt() ?: 0
        if (amount <= 0) return mapOf("result" to "failure", "msg" to "Invalid amount")
        user["wallet"] = "${user.getValue("wallet").toInt() + amount}"
        record(user.getValue("p_id"), "Deposit ${f["transaction_id"].orEmpty()}", "+$amount")
        return mapOf("result" to "success", "msg" to "Rs. $amount added to your wallet")
    }

    private fun withdraw(f: Map<String, String>): Any {
        val user = player(f["p_id"]) ?: return mapOf("result" to "failure", "msg" to "Unknown player")
        val amount = f["amount"]?.toIntOrNull() ?: 0
        val balance = user.getValue("wallet").toInt()
        if (amount <= 0 || amount > balance) return mapOf("result" to "failure", "msg" to "Insufficient balance")
        user["wallet"] = "${balance - amount}"
        val to = listOf(f["type"], f["upi_id"], f["acc_no"], f["ifsc"]).filter { !it.isNullOrEmpty() }.joinToString(" ")
        record(user.getValue("p_id"), "Withdrawal $to", "-$amount")
        return mapOf("result" to "success", "msg" to "Withdrawal of Rs. $amount requested")
    }

    private fun playGame(request: JsonObject): Any {
        val sent = request.getAsJsonArray("data").map { e -> e.asJsonObject.entrySet().associate { it.key to it.value.asString } }
        val kept = sent.filter { it["amount"]?.toIntOrNull() != null }
        val user = player(kept.firstOrNull()?.get("user_id")) ?: return mapOf("result" to "failure", "msg" to "No bet to play")
        val market = market(kept[0]["game_id"]) ?: return mapOf("result" to "failure", "msg" to "Unknown market")
        val sum = kept.sumOf { it.getValue("amount").toInt() }
        val balance = user.getValue("wallet").toInt()
        if (sum > balance) return mapOf("result" to "failure", "msg" to "Insufficient balance")
        user["wallet"] = "${balance - sum}"
        bets.addAll(kept)
        record(user.getValue("p_id"), "Played ${market.get("g_name").asString}", "-$sum")
        val parent = user.getValue("parent_id")
        if (parent.isNotEmpty()) {
            val commission = sum * seed.get("commission_percent").asInt / 100.0
            commissions.getOrPut(parent) { ArrayList() }.add(mapOf("commission_amnt" to "%.2f".format(Locale.US, commission),
                "date" to LocalDate.now().toString(), "ref_play_game_amnt" to "$sum"))
        }
        return mapOf("result" to "success", "msg" to "sucessfully added")
    }
}
