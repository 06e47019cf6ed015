/*
 * Shows a home screen for the stored user. When the view is created, it fills the name and refer
 * text from the shared-preferences user. It then fires separate API requests for the wallet
 * balance, the latest market result, today's results list and a WhatsApp number, and each callback
 * writes into its own views. The wallet is fetched again every 20 seconds by a runnable posted on
 * a main-thread Handler, which is started in onCreateView and removed in onDestroyView. Because
 * the callbacks write into lateinit views, initViews must run before any request is sent.
 */
package com.example.rudraking.Fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Adapter.TodayResultAdapter
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.homeResult
import com.example.rudraking.Api.latestR
import com.example.rudraking.Api.walletamt
import com.example.rudraking.Api.whatsappRes
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref
import com.example.rudraking.model.HomeResult
import com.example.rudraking.model.latest_result_model
import com.google.android.material.button.MaterialButton

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class HomeFragment : Fragment() {
    private lateinit var whatsappNoticeTextView: TextView
    private lateinit var resultChartButton: MaterialButton
    private lateinit var marketResultTimeTextView: TextView
    private lateinit var marketResultTextView: TextView
    private lateinit var marketNameTextView: TextView
    private lateinit var walletTextView: TextView
    private lateinit var referTextView: TextView
    private lateinit var contactTextView: TextView
    private lateinit var nameTextView: TextView
    private lateinit var todayResultRecyclerView: RecyclerView
    private lateinit var notice: TextView
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Player id of the stored user; it stays empty until onCreateView sets it, and every periodic
     * wallet request reads its current value.
     */
    private var pid: String = ""

    /**
     * Bound to the main looper, so the reposted runnable and the view updates it triggers run on
     * the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Used by postDelayed both for the first scheduled refresh and for every repost.
     */
    private val apiCallInterval = 20000 // 20 seconds in milliseconds

    /**
     * Shared by the first wallet request and every periodic refresh; success shows "Rs. " followed
     * by the amount, while failure shows a bare "0" without the prefix.
     */
    private val apicallback = object: walletamt{
        override fun onSuccess(amt: String) {
            walletTextView.text = "Rs. ${amt}"
        }

        override fun onFailure(fail: String) {
           walletTextView.text = "0"
        }

    }

    /**
     * Reposts itself after every run, so it repeats every 20 s until onDestroyView removes it.
     */
    private val apiRunnable = object : Runnable {
        override fun run() {
            // Refresh the wallet balance
            ApiCall().walletcheck(pid, apicallback)

            // Reschedule the next API call after the interval
            handler.postDelayed(this, apiCallInterval.toLong())
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }


    }
    /**
     * Slides the view left by width pixels over 5 seconds, then jumps back and repeats without
     * end; the listener reacts to no event.
     */
    private fun animateTextView(textView: TextView, width: Int) {
        val animation = TranslateAnimation(0f, -width.toFloat(), 0f, 0f).apply {
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            duration = 5000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Animation ended
                }
            })
        }

        textView.startAnimation(animation)
    }

    /**
     * Binds every lateinit view field; a callback that touched a field before this ran would throw
     * UninitializedPropertyAccessException.
     */
    private fun initViews( view: View) {
        contactTextView = view.findViewById(R.id.contact)
        nameTextView = view.findViewById(R.id.name)
        notice = view.findViewById(R.id.notice)
        referTextView = view.findViewById(R.id.refer)
        walletTextView = view.findViewById(R.id.wallet)
        marketNameTextView = view.findViewById(R.id.marketname)
        marketResultTextView = view.findViewById(R.id.marketresult)
        marketResultTimeTextView = view.findViewById(R.id.marketresulttime)
        resultChartButton = view.findViewById(R.id.resultChart)
        todayResultRecyclerView = view.findViewById(R.id.rv_today_result)
        whatsappNoticeTextView = view.findViewById(R.id.whatsapp_notice)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view =  inflater.inflate(R.layout.fragment_home, container, false)
        initViews(view)

         // getuser() is forced non-null with !!, so a missing stored user crashes here before any
         // request starts.
         pid = CommonSharedPref(requireContext()).getuser()!!.pId.also {
             Log.d("pid", it);
            referTextView.text = "Refer: " + it
        }
        // Fetches the balance at once, and the runnable takes over later; a view created at t=0
        // requests at 0 s, 20 s, 40 s and so on.
        ApiCall().walletcheck(pid, apicallback)
        handler.postDelayed(apiRunnable, apiCallInterval.toLong())

      setuser()
        latestResult()
        todayresult()

        // replace tears down this fragment's view, which runs onDestroyView and stops the refresh;
        // going back rebuilds the view and restarts it.
        resultChartButton.setOnClickListener {
            // Safe calls make a click do nothing while the fragment has no activity.
            val fragmentManager = activity?.supportFragmentManager
            val transaction = fragmentManager?.beginTransaction()
            transaction?.replace(R.id.fragment_container,ResultChart())
            transaction?.addToBackStack(null)
            transaction?.commit()
        }
        setwhatsapp()
        return view

    }

    /**
     * Writes the same number into two views; on failure both keep their layout text.
     */
    private fun setwhatsapp() {
        ApiCall().whatasapp(object : whatsappRes{
            override fun onSucess(whatsapp: String) {

                whatsappNoticeTextView.text = "Whatsapp:- " + whatsapp
                contactTextView.text = "For any Information whatsapp Helpline Number :" + whatsapp
            }

            override fun onFailure(failure: String) {
            }

        })
    }

    private fun todayresult() {
        ApiCall().homeres(object : homeResult{
            override fun onSucess(homeres: HomeResult) {
                // Only the exact string "success" fills the list; any other response leaves it as
                // it was.
                if(homeres.response == "success")
                {
                    todayResultRecyclerView.layoutManager  =  LinearLayoutManager(activity)
                    // If the fragment is detached before the response arrives, context is null and
                    // onSucess returns without touching the list.
                    val adapter: TodayResultAdapter = TodayResultAdapter(context ?: return,homeres.data)
                    todayResultRecyclerView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onFailure(failure: String) {
            }

        })
    }

    private fun latestResult() {
    ApiCall().latestResult(object : latestR{
        // Unlike todayresult, this writes the fields without checking a response status.
        override fun onSucess(latestest: latest_result_model) {
            marketNameTextView.text = latestest.game
            marketResultTextView.text =  latestest.result
            marketResultTimeTextView.text = latestest.result_time
        }

        override fun onFailure(failure: String) {
        }

    })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this the self-reposting runnable would keep running after the view is
        // destroyed, and each new view would start another.
        handler.removeCallbacks(apiRunnable) // Stop the periodic API calls
    }

    /**
     * Reads the stored user a second time; a null user crashes at the !! below.
     */
    private fun setuser() {
        val user = CommonSharedPref(requireContext()).getuser()
        nameTextView.text = user!!.pFName
    }


    /**
     * newInstance puts both strings into arguments, so they survive recreation and are read again
     * in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HomeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
