/*
 * Builds a fragment that requests the current year's and month's results from the server and fills
 * a vertical list from the reply. The request starts inside onCreateView, and the list gets an
 * adapter only when the callback succeeds.
 */
package com.example.rudraking.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Adapter.ResultChartAdapter
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.R_RESULT
import com.example.rudraking.R
import com.example.rudraking.model.ResultChartModel
import java.util.Calendar

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Shows this month's declared results, one row per result: its date, then its game and result.
 */
class ResultChart : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_result_chart, container, false)
        val rv: RecyclerView = view.findViewById(R.id.rv_game_rv)
        rv.layoutManager = LinearLayoutManager(activity)
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from zero, so one is added before sending: in March the field
        // reads 2 and the request sends "3".
        ApiCall().r_result(now.get(Calendar.YEAR).toString(), (now.get(Calendar.MONTH) + 1).toString(), object : R_RESULT {
            override fun onSuccess(result: ResultChartModel) {
                // The reply holds a list of lists, so it is flattened first; each item becomes a
                // pair of its date and its game and result joined by a space, e.g. game "A" with
                // result "12" gives ("date", "A 12").
                val rows = result.response.flatten().map { Pair(it.date, it.game + " " + it.result) }
                rv.adapter = ResultChartAdapter(requireContext(), rows)
            }

            // On failure no adapter is set, so the list stays empty.
            override fun onFailure(msg: String) {
            }
        })
        return view
    }
}
