/*
 * Shows the stored user's commission entries in a vertical list, with a header row on top.
 * onCreateView binds the RecyclerView, reads the saved user's pId and requests the commissions
 * through ApiCall. On success it copies the returned entries, puts a header entry first and hands
 * the combined list to a Comissionadpter. On failure it hides the list. newInstance and onCreate
 * pass two strings through the arguments Bundle.
 */
package com.example.rudraking.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Adapter.Comissionadpter
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.comission_calback
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.CommissionEntry
import com.example.rudraking.model.commisionModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class Commision_History : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onCreateView before the API call starts, so both callbacks can use it.
     */
    private lateinit var rv: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_commision__history, container, false)

        rv = view.findViewById(R.id.rv_game_rv)
        rv.layoutManager = LinearLayoutManager(activity)

        // This line assumes a user has already been saved, since the user id for the request comes
        // from that stored user.
        val uid = CommonSharedPref(requireContext()).getuser()!!.pId

        val call = ApiCall()
        call.commision(uid, object : comission_calback {
            override fun onSuccess(commisionModel: commisionModel) {
                rv.visibility = View.VISIBLE
                // Copies the data into a new mutable ArrayList, so the header can be inserted
                // without changing commisionModel.data. For example, three entries from the server
                // give four rows: index 0 holds ("Amount", "DATE", "") and indexes 1 to 3 hold the
                // server's entries in their original order.
                val list = ArrayList(commisionModel.data)
                // Header row shown above the commission entries
                list.add(0, CommissionEntry("Amount", "DATE", ""))
                val adpter = Comissionadpter(requireContext(), list)
                rv.adapter = adpter
                adpter.notifyDataSetChanged()
            }

            override fun onFailure(fail: String) {
                // Hides the whole list when the request fails, including the header row.
                rv.visibility = View.GONE
            }
        })


        return view
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Commision_History().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
