/*
 * A betting entry screen that takes two numbers and a stake, builds two-digit pairs from their
 * digits, lists them with a running total, and then submits them as game plays. The fragment and
 * the adapter share one ArrayList. The Add button rebuilds that list, and the adapter reports
 * deletions and new sums back through the two listener interfaces. The Play button reads the
 * displayed total and compares it with the wallet balance from the walletcheck callback. If the
 * balance is enough, it converts the adapter's rows into GameData records tagged with the game id
 * and sends them as one request.
 */
package com.example.rudraking.Fragment

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.rudraking.Adapter.Crossingadapter
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.gamemessaage_callback
import com.example.rudraking.Api.walletamt
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.GameData
import com.example.rudraking.model.PlayBetsModel
import com.example.rudraking.model.User
import com.example.rudraking.model.crossingmodel
import com.example.rudraking.model.gamemessage
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Bundle keys that newInstance writes the two strings under and onCreate reads them back from.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [CrossingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CrossingFragment : Fragment(), Crossingadapter.OnSumUpdateListener, Crossingadapter.OnDeleteClickListener {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var firstNumberEditText: EditText
    private lateinit var secondNumberEditText: EditText
    private lateinit var amountEditText: EditText
    private lateinit var jodiCutCheckBox: CheckBox
    private lateinit var addButton: MaterialButton
    private lateinit var crossingRecyclerView: RecyclerView
    private lateinit var adapter: Crossingadapter
    /**
     * This is the same ArrayList instance the adapter is built with, so clear, add and removeAt
     * here change what the RecyclerView shows once it is notified.
     */
    private lateinit var list: ArrayList<crossingmodel>
    private lateinit var amountTextView: TextView
    private lateinit var playButton: MaterialButton
    /**
     * Starts at 0. It is set from the walletcheck callback, with a failure resetting it to 0, so
     * until an answer arrives every play with a positive total is refused.
     */
    private var wallet: Int = 0
    /**
     * Stays empty until setgameid is called, and it is copied into every GameData sent on play.
     */
    private var gameid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The text is trimmed first, so a field holding only spaces counts as empty.
     */
    private fun isEditTextEmpty(editText: EditText): Boolean {
        return editText.text.toString().trim().length == 0
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v: View = inflater.inflate(R.layout.fragment_crossing, container, false)
        // Must run before anything below touches the lateinit views.
        initview(v)
        // The !! below throws if no user is stored in shared preferences.
        val user: User? = CommonSharedPref(requireContext()).getuser()
        list = ArrayList()
        val pid=user!!.pId
        ApiCall().walletcheck(pid, object : walletamt {
            override fun onSuccess(amt: String) {
                wallet = Integer.parseInt(amt)


            }

            override fun onFailure(fail: String) {
                wallet = 0

            }


        })
        adapter = Crossingadapter(requireContext(), list)
        crossingRecyclerView.adapter = adapter
        adapter.setOnSumUpdateListener(this)
        adapter.setOnDeleteClickListener(this)

        // Each press rebuilds the list from scratch, so earlier rows and any deletions are
        // discarded.
        addButton.setOnClickListener {
            list.clear()
            // An empty amount maps to 0 so the parse does not fail on blank text. The checks below
            // then accept only stakes from 5 to 300 inclusive: 4 and 301 are rejected, while 5 and
            // 300 pass.
            val amt: Int = if (amountEditText.text.toString().length == 0) {
                0
            } else {
                Integer.parseInt(amountEditText.text.toString())
            }

            if (isEditTextEmpty(firstNumberEditText) || isEditTextEmpty(secondNumberEditText) || isEditTextEmpty(
                    amountEditText
                )
            ) {
                showToast("Please fill in all fields.")
            } else if(amt<5)
            {
                showToast("Please Enter amount Greater than 5")
                return@setOnClickListener
            }
            else if(amt>300)
            {
                showToast("Please Enter amount less than 300")
                return@setOnClickListener
            }
            else {
                val firstNumber = Integer.parseInt(firstNumberEditText.text.toString())
                val secondNumber = Integer.parseInt(secondNumberEditText.text.toString())
                val amount = Integer.parseInt(amountEditText.text.toString())
                var total = 0


                // The set drops repeated pairs, and its iteration order decides the order of the
                // rows.
                val hashset: HashSet<String> = HashSet<String>()
                hashset.clear()
                // A header row goes first and is not counted in the total.
                list.add(crossingmodel("Number", "Amount"))
                if (jodiCutCheckBox.isChecked()) {
                    // The decimal forms are joined as text, so 12 and 34 give "1234".
                    val comb = firstNumber.toString() + secondNumber


                    // With the cut checked, only ordered pairs of different characters are kept.
                    // "1234" gives 4×3 = 12 pairs, while "1122" gives only 12 and 21.
                    for (i in comb.indices) {
                        val digit1 = comb[i]
                        for (j in comb.indices) {
                            val digit2 = comb[j]

                            // Skip combinations with the same digit at both positions
                            if (digit1 != digit2) {
                                hashset.add(digit1.toString() + digit2)
                            }
                        }
                    }
                } else {
                    val comb = firstNumber.toString() + secondNumber


                    // Without the cut, every ordered pair is kept, including doubles. "1234" gives
                    // 16 pairs, and "1122" gives 11, 12, 21 and 22.
                    for (i in comb.indices) {
                        val digit1 = comb[i]
                        for (j in comb.indices) {
                            val digit2 = comb[j]

                            val pair = "$digit1$digit2"
                            hashset.add(pair)
                        }
                    }
                }


                // The total equals the stake times the number of unique pairs, so 12 pairs at 10
                // give 120.
                for (pair in hashset) {
                    list.add(crossingmodel(pair, amount.toString()))
                    total += amount
                }

                adapter.notifyDataSetChanged()

                amountTextView.setText(total.toString())

            }
        }

        playButton.setOnClickListener {
            val playlist = adapter.getUpdatedList()
            // The total is read back from the text view, which was last set either by Add or by
            // the adapter's onSumUpdate.
            val totalamt=Integer.parseInt(amountTextView.text.toString())
            // A balance exactly equal to the total plays.
            if(wallet<totalamt)
            {
                Toast.makeText(activity, "Insufficient balance", Toast.LENGTH_SHORT).show()
            }
            else {
                // Each row becomes one GameData holding its amount twice, the user's pId twice,
                // today's date and the current gameid.
                var list_main: ArrayList<GameData> = ArrayList()
                for (i in 0 until playlist.size) {
                    var model: crossingmodel = playlist.get(i)

                    list_main.add(
                        GameData(
                            "No",
                            model.amount,
                            "No",
                            getCurrentDate(),
                            gameid,
                            model.number,
                            user!!.pId,
                            user.pId,
                            user.pFName,
                            model.amount
                        )
                    )

                }

                // This JSON only feeds the log line. The request body is the map with the "data"
                // key.
                var modelposdt = PlayBetsModel(list_main)
                val gson = Gson()
                val json = gson.toJson(modelposdt)
                val map: HashMap<String, List<GameData>> = HashMap()

                map["data"] = list_main

                Log.d("json_jantari", json)
                ApiCall().gameplay(map, object : gamemessaage_callback {
                    override fun onSuccess(gamemessage: gamemessage) {
                        // An answer that arrives after the screen was left has no activity and is dropped.
                        val activity = activity ?: return
                        Toast.makeText(activity, gamemessage.msg, Toast.LENGTH_SHORT)
                            .show()

                        // After a successful play the host activity is closed, which ends this
                        // screen.
                        activity.finish()

                    }

                    override fun onFailure(fail: String) {
                        // A failure that arrives after the screen was left is dropped the same
                        // way, because there is no activity to show the toast in.
                        Toast.makeText(activity ?: return, fail, Toast.LENGTH_SHORT)
                            .show()
                    }


                })
            }
        }
        return v
    }

    /**
     * Returns the date as yyyy-MM-dd on API 26 and above. Older devices get an empty string, which
     * is then sent as the bet date.
     */
    fun getCurrentDate(): String {
        // Get the current date and time from the system clock
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val currentDateTime = LocalDateTime.now()
            val formatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            return currentDateTime.format(formatter)
        } else {
            return ""
        }
    }

    fun initview(view: View) {
        firstNumberEditText = view.findViewById(R.id.firstnumber)
        secondNumberEditText = view.findViewById(R.id.secondnumber)
        amountEditText = view.findViewById(R.id.amount)
        jodiCutCheckBox = view.findViewById(R.id.jodicut)
        addButton = view.findViewById(R.id.add)
        crossingRecyclerView = view.findViewById(R.id.crossing_rv)
        amountTextView = view.findViewById(R.id.amt)
        playButton = view.findViewById(R.id.play)
        // A vertical linear layout manager is attached here so the RecyclerView can lay out the
        // rows.
        crossingRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CrossingFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CrossingFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Must be called before Play, otherwise every GameData carries an empty game id.
     */
    fun setgameid(gameid: String) {
        this.gameid = gameid
    }

    /**
     * Removes the row from the shared list and lets the adapter animate the removal. The position
     * must be a valid index in list.
     */
    override fun onDeleteClick(position: Int) {
        list.removeAt(position)
        adapter.notifyItemRemoved(position)
    }

    /**
     * Called by the adapter with a new sum. Replacing the displayed total changes what Play will
     * check against the wallet.
     */
    override fun onSumUpdate(sum: Int) {
        amountTextView.setText(sum.toString())
    }


}
