/*
 * Shows three number grids, the first with 1 to 100 and the other two with 1 to 10, each backed by
 * its own GridAdapter, and submits the amounts entered on them as one bet request. On view
 * creation it starts an asynchronous wallet lookup whose result is kept in the wallet field and
 * later compared with the total shown in the shared amt TextView. On Play the balance is checked
 * first, then each adapter's limits in grid order, and only when all pass are the entries of the
 * three amthm maps turned into GameData rows. The rows go to ApiCall().gameplay, and a success
 * closes the hosting activity. gameid must be set through setgameid before Play, because it is
 * copied into every row.
 */
package com.example.rudraking.Fragment

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Adapter.GridAdapter
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.gamemessaage_callback
import com.example.rudraking.Api.walletamt
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.GameData
import com.example.rudraking.model.PlayBetsModel
import com.example.rudraking.model.User
import com.example.rudraking.model.gamemessage
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.jvm.JvmStatic

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class JantriFragemt : Fragment() {
    /**
     * Filled in onCreate from the fragment arguments, and stay null when the fragment was created
     * without arguments.
     */
    private  var param1: String? = null
    private  var param2: String? = null
private lateinit var jantarirv:RecyclerView
    private lateinit var andarrv:RecyclerView
    /**
     * Holds the balance from walletcheck and stays 0 until that callback runs. A Play tap before
     * then compares the amount against 0, so any positive amount, such as 10, shows the balance
     * toast.
     */
    private var wallet:Int=0
    private lateinit var baharrv:RecyclerView
    private lateinit var play:MaterialButton
    private lateinit var amt:TextView



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }
    /**
     * Assigned in onCreateView before the Play listener exists, so the !! uses inside the listener
     * rely on the view having been created.
     */
    var gridAdapter:GridAdapter?=null
    /**
     * Sent as game_id on every row. It stays empty if setgameid is never called before Play.
     */
    private var gameid:String=""
    fun setgameid(gamid: String) {
        gameid = gamid
    }
    /**
     * Returns the local date as yyyy-MM-dd on API 26 and above. On older devices it returns an
     * empty string, which then becomes the datee of every row.
     */
    fun getCurrentDate(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val currentDateTime = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            val formattedDate = currentDateTime.format(formatter)
            return formattedDate
        }

        return  ""
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View? {
        // Inflate the layout for this fragment
        val view=inflater.inflate(R.layout.fragment_jantri_fragemt, container, false)
        // rcv1, rcv2 and rcv3 hold the three grids in the order they are validated and submitted.
        jantarirv=view.findViewById(R.id.rcv1)
        andarrv=view.findViewById(R.id.rcv2)
        baharrv=view.findViewById(R.id.rcv3)
        play=view.findViewById(R.id.play)
       amt=view.findViewById(R.id.amt)

        val commonSharedPref = CommonSharedPref(requireContext())
        // Throws if no user is stored. The user's pId and pFName are captured here and reused in
        // every row built on Play.
        val loggedInUser: User = commonSharedPref.getuser()!!

        val pId: String = loggedInUser.pId
        // The call is asynchronous, so wallet is set whenever a callback runs. onSuccess's toInt
        // throws if the returned text is not a whole number.
        ApiCall().walletcheck(pId, object : walletamt {
            override fun onSuccess(amt: String) {
            wallet=amt.toInt()
            }

            override fun onFailure(fail: String) {
              wallet=0
            }


        })
        val NumberList = ArrayList<String>()


        // Builds the labels "1" through "100". In a 10-column grid that gives 10 rows of 10.
        for (i in 1..100 step 1) {
            NumberList.add(i.toString())
        }
        jantarirv.layoutManager=GridLayoutManager(requireContext(),10)
        // All three adapters get the same amt TextView, and the Play check reads its text as the
        // amount to compare with wallet.
        gridAdapter= GridAdapter(requireContext(),NumberList,amt)
var minimumbettingamount = 5 // Set your minimum betting amount here
var maximumbettingamount = 300

                      // Each grid gets its own limits, 5 and 300 here. They are read back through
                      // checkminmax when Play is pressed.
                      gridAdapter!!.setminmax(minimumbettingamount,maximumbettingamount)

                     HashmapIntString(gridAdapter!!.amthm)
        jantarirv.adapter=gridAdapter
        val NumberList2 = ArrayList<String>()

        // The second and third grids each hold only "1" to "10", so the same number can appear in
        // more than one grid. The ah and bh flags set below tell the rows apart.
        for (i in 1..10 step 1) {
            NumberList2.add(i.toString())
        }
        andarrv.layoutManager=GridLayoutManager(requireContext(),10)
        val gridAdapter2= GridAdapter(requireContext(),NumberList2,amt)
        var minimumbettingamount2 = 5
        var maximumbettingamount2 = 300

        gridAdapter2.setminmax(minimumbettingamount2,maximumbettingamount2)
        HashmapIntString(gridAdapter2.amthm)
        andarrv.adapter=gridAdapter2

        val NumberList3 = ArrayList<String>()

        for (i in 1..10 step 1) {
            NumberList3.add(i.toString())
        }
        baharrv.layoutManager=GridLayoutManager(requireContext(),10)
        val gridAdapter3= GridAdapter(requireContext(),NumberList3,amt)
var minimumbettingamount3 = 5
        var maximumbettingamount3 = 300

        gridAdapter3.setminmax(minimumbettingamount3,maximumbettingamount3)
        // The third grid gets the same 5 and 300 limits as the other two.
        baharrv.adapter=gridAdapter3
        // Click listener for the "Play" button
        play.setOnClickListener {
            Log.d("jantari","${gridAdapter!!.amthm}")
            Log.d("jantari_ander","${gridAdapter2.amthm}")
            Log.d("jantari_bahar","${gridAdapter3.amthm}")
            // The balance must cover the amount shown. For example, wallet 100 with amount 100
            // plays. toInt throws if amt does not hold integer text.
            if(wallet<amt.text.toString().toInt()){
              Toast.makeText(activity,"Insufficient balance",Toast.LENGTH_SHORT).show()
          }
          else{
                // Grids are checked in order, and only the first non-empty message is shown, so
                // later grids are not checked in that tap. Each failing check calls checkminmax
                // twice, once to test and once to get the text.
                if(gridAdapter!!.checkminmax()!="")
                {
                  Toast.makeText(activity,gridAdapter!!.checkminmax(),Toast.LENGTH_SHORT).show()
              }else{
                    if(gridAdapter2.checkminmax()!=""){
                      Toast.makeText(activity,gridAdapter2.checkminmax(),Toast.LENGTH_SHORT).show()
                  }
                    else{
                        if(gridAdapter3.checkminmax()!=""){
                          Toast.makeText(activity,gridAdapter3.checkminmax(),Toast.LENGTH_SHORT).show()
                      }else{
                            // Gets one row per amthm entry, taking grids in order one, two, three.
                            // Within a grid the order follows HashMap iteration, not numeric
                            // order. If no grid has entries, an empty list is sent.
                            val datalist=ArrayList<GameData>()
                            gridAdapter!!.amthm.forEach({mahim->
                                val jantari= mahim.key
                                // The flags mark the source grid: the first grid sends ah "No" and
                                // bh "No", the second ah "Yes" and bh "No", and the third ah "No"
                                // and bh "Yes".
                                val Bet="No"
                                val value= mahim.value
                                val Betamt=value.toString()
                                val Jodi="No"
                                // win_amount carries the same text as amount. For example, the
                                // entry "7" with 20 gives number "7", amount "20" and win_amount
                                // "20".
                                val Value=value.toString()
                                val GameDate =getCurrentDate()
                                val GameId = gameid
                                val PlayerId=loggedInUser.pId
                                val PlayerName=loggedInUser.pFName
                                // refer_id and user_id both receive the player's pId.
                                val PunterID =loggedInUser.pId

                                datalist.add(GameData(number = jantari,
                                ah = Bet,
                                    amount = Betamt,
                                    bh = Jodi,
                                    datee = GameDate,
                                    game_id = GameId,
                                    refer_id = PlayerId,
                                    user_name = PlayerName,
                                    user_id = PunterID,
                                    win_amount = Value))
                            })
                            gridAdapter2.amthm.forEach({mahim->
                                val jantari= mahim.key
                                val Bet="Yes"
                                val value= mahim.value
                                val Betamt=value.toString()
                                val Jodi="No"
                                val Value=value.toString()
                                val GameDate =getCurrentDate()
                                val GameId = gameid
                                val PlayerId=loggedInUser.pId
                                val PlayerName=loggedInUser.pFName
                                val PunterID =loggedInUser.pId

                                datalist.add(GameData(number = jantari,
                                    ah = Bet,
                                    amount = Betamt,
                                    bh = Jodi,
                                    datee = GameDate,
                                    game_id = GameId,
                                    refer_id = PlayerId,
                                    user_name = PlayerName,
                                    user_id = PunterID,
                                    win_amount = Value))
                            })
                            gridAdapter3.amthm.forEach({mahim->
                                val jantari= mahim.key
                                val Bet="No"
                                val value= mahim.value
                                val Betamt=value.toString()
                                val Jodi="Yes"
                                val Value=value.toString()
                                val GameDate =getCurrentDate()
                                val GameId = gameid
                                val PlayerId=loggedInUser.pId
                                val PlayerName=loggedInUser.pFName
                                val PunterID =loggedInUser.pId

                                datalist.add(GameData(number = jantari,
                                    ah = Bet,
                                    amount = Betamt,
                                    bh = Jodi,
                                    datee = GameDate,
                                    game_id = GameId,
                                    refer_id = PlayerId,
                                    user_name = PlayerName,
                                    user_id = PunterID,
                                    win_amount = Value))
                            })
                            // The wrapped model is turned into JSON only for the log line below.
                            // The request itself is sent from the map built next.
                            val gameplaymodel1= PlayBetsModel(datalist)



val gson = Gson()

                            // Convert the object to JSON
                            val json = gson.toJson(gameplaymodel1)

                            // The list goes under the key "data", the same shape PlayBetsModel
                            // gives when serialized.
                            val gameplaymodel= HashMap<String,List<GameData>>()
                            gameplaymodel.put("data",datalist)

                            Log.d("json_jantari",json)
            // The response comes back asynchronously, possibly after the user has left this
            // screen, hence the activity checks in both callbacks.
            ApiCall().gameplay(gameplaymodel,object :gamemessaage_callback{
                override fun onSuccess(gamemessage: gamemessage) {
                    // An answer that arrives after the screen was left has no activity and is dropped.
                    val activity = activity ?: return
                    Toast.makeText(activity,gamemessage.msg,Toast.LENGTH_SHORT).show()
                    // Closing the hosting activity ends the screen after a successful submission,
                    // so the grids are not sent twice from it.
                    activity.finish()
                }

                override fun onFailure(fail: String) {
                    // With no attached activity the toast is skipped through the early return.
                    Toast.makeText(activity ?: return,fail,Toast.LENGTH_SHORT).show()
                }


            })

                        }
                   }

              }
          }

        }
        return view
    }
    /**
     * Copies the map into a new one with each Int written as decimal text, so {"7"=20} becomes
     * {"7"="20"}. The input map is left unchanged.
     */
    private fun HashmapIntString(amthm: java.util.HashMap<String, Int>): java.util.HashMap<String, String> {
        val stringHashMap = java.util.HashMap<String, String>()
        for ((key, value) in amthm) {
            stringHashMap[key] = value.toString()
        }
        return stringHashMap
    }
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment JantriFragemt.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            JantriFragemt().apply {
                // These arguments live in the fragment's arguments Bundle, which the framework
                // keeps across recreation, unlike gameid set through setgameid.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
