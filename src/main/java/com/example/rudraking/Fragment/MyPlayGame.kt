/*
 * Shows a player's game history for one game on one day. onCreateView binds the views, then asks
 * the server for the game list and fills the spinner with names, keeping a name-to-id map beside
 * it. The date field opens a picker that writes a yyyy-MM-dd string into it. Tapping search reads
 * that text and the selected name's id, requests the history and shows the rows in the
 * RecyclerView, or hides the list when nothing comes back.
 */
package com.example.rudraking.Fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Adapter.PlaygameHistAdapter
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.playgame
import com.example.rudraking.Api.playgamemodel
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.PlayGameModel
import com.example.rudraking.model.PlayHistoryModel
import com.google.android.material.card.MaterialCardView
import java.util.Calendar

/**
 * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class MyPlayGame : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Captured once when the fragment is built, so the picker always opens on that day rather than
     * on the last chosen date.
     */
    private val calendar = Calendar.getInstance()
    private lateinit var date: TextView
    lateinit var selectgame: Spinner
    private lateinit var serach: MaterialCardView
    lateinit var rv: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_play_game, container, false)
        initview(view)
        val commonSharedPref = CommonSharedPref(requireContext())
        val apicall = ApiCall()

        val playgame = arrayListOf<String>()
        // Keyed by display name, so two games with the same name share one key: the later id
        // overwrites the earlier, and both spinner rows map to it.
        val playgameid = hashMapOf<String, String>()
        apicall.playgame(object : playgame {
            override fun onSucess(play: PlayGameModel) {
                for (l in play.data) {
                    playgame.add(l.g_name)
                    playgameid.put(l.g_name, l.g_id)
                }
                // Set up the Spinner (Dropdown)
                // An answer that arrives after the screen was left has no context and is dropped.
                val adapter2 = ArrayAdapter(
                    context ?: return,
                    android.R.layout.simple_spinner_item,
                    playgame
                )
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                selectgame.adapter = adapter2
            }

            override fun onFailure(fail: String) {

            }
        })
        date.setOnClickListener {
            showDatePickerDialog()
        }

        serach.setOnClickListener {
            // The raw text of the field is sent as is, so before a date is picked it is whatever
            // the layout put there.
            val date = date.text.toString()
            // Needs the game list loaded and an item selected. Otherwise the tap does nothing.
            val gameid = selectgame.selectedItem?.let { playgameid.get(it.toString()) } ?: return@setOnClickListener
            // A stored user is required; if getuser() returns null, the !! throws.
            val user = commonSharedPref.getuser()!!
            val userid = user.pId
            val playgamehistory = ApiCall()
            playgamehistory.playgamehistory(userid, date, gameid, object : playgamemodel {
                override fun onSuccess(play: PlayHistoryModel) {
                    rv.visibility = View.VISIBLE
                    // The list is made visible first and then hidden again when the reply has no
                    // rows, so an empty result clears any earlier list from view.
                    if(play.data.size > 0){
                        val adapter = PlaygameHistAdapter(context ?: return, play.data)
                    rv.adapter = adapter
                    adapter.notifyDataSetChanged()
                    }else{
                        rv.visibility = View.GONE
                    }

                }

                // The failure message is not shown; the list is simply hidden.
                override fun onFailure(fail: String) {
                    rv.visibility = View.GONE
                }

            })
        }
        return view
    }

    /**
     * Takes a 1-based month. The picker reports January as 0, showDatePickerDialog adds 1, and
     * this subtracts it again before setting the Calendar. The pattern pads to two digits, so day
     * 5 becomes "05".
     */
    private fun formatDate(year: Int, month: Int, dayOfMonth: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, dayOfMonth) // month is 0-based, so subtract 1

        val dateFormat =
            java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        return dateFormat.format(calendar.time)  // Format and return the date as "yyyy-MM-dd"
    }

    private fun showDatePickerDialog() {
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { view, year, month, dayOfMonth ->
                // Handle the selected date
                val selectedDate = formatDate(year, month + 1, dayOfMonth)
                date.text = selectedDate
            },
            calendar.get(Calendar.YEAR),  // Current year
            calendar.get(Calendar.MONTH),  // Current month
            calendar.get(Calendar.DAY_OF_MONTH)  // Current day
        )
        datePickerDialog.show()
    }

    private fun initview(view: View) {
        date = view.findViewById(R.id.date)
        selectgame = view.findViewById(R.id.Game)
        serach = view.findViewById(R.id.search)
        rv = view.findViewById(R.id.rv_game_rv)
        // Rows are stacked in a vertical list.
        rv.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Builds the fragment with its two strings in the arguments Bundle, which onCreate reads when
     * the fragment is created.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MyPlayGame().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
