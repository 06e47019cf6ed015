/*
 * Shows the stored user's wallet history as a vertical list. onCreateView reads the saved user and
 * asks ApiCall for that user's history by pId. It returns the view at once, and the list is filled
 * later when a callback arrives. On success the returned data is bound through a
 * WalletHistoryAdapter and the list is shown; on failure the list is hidden. newInstance packs two
 * strings into the arguments Bundle, and onCreate reads them back.
 */
package com.example.rudraking.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Adapter.WalletHistoryAdapter
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.wallet_History_callback
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.User
import com.example.rudraking.model.walletHistory

/**
 * These Bundle keys are shared by newInstance, which writes them, and onCreate, which reads them.
 * Changing one side without the other leaves the params null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AddWithdrawHistory : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate layout for this fragment
        val view = inflater.inflate(R.layout.fragment_add_withdraw_history, container, false)


        val rv: RecyclerView = view.findViewById(R.id.wallet_history)
        // A RecyclerView lays out nothing until it has a layout manager, and LinearLayoutManager
        // defaults to a vertical list.
        rv.layoutManager = LinearLayoutManager(activity)



        // This method assumes a user has already been saved, because the pId used below is read
        // from that user.
        val user: User? = CommonSharedPref(requireContext()).getuser()


        val call = ApiCall()

        call.walllet_history_api(user!!.pId, object : wallet_History_callback{
            override fun onSuccess(walletHistory: walletHistory) {

                // The list becomes visible only once data has arrived, and onFailure hides it
                // instead.
                rv.visibility = View.VISIBLE

                val adapter = WalletHistoryAdapter(requireContext(), walletHistory.data)

                rv.adapter = adapter
                adapter.notifyDataSetChanged()

            }

            override fun onFailure(fail: String) {
                rv.visibility = View.GONE
            }
        })

        return view
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddWithdrawHistory().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
