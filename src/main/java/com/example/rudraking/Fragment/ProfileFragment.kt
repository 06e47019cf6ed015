/*
 * Inflates the profile layout and fills its name and mobile TextViews from the user that
 * CommonSharedPref holds, read once when the view is made.
 */
package com.example.rudraking.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.rudraking.R
import com.example.rudraking.misc.CommonSharedPref

/**
 * Shows the stored user's name and mobile number.
 */
class ProfileFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        // The !! throws NullPointerException if no user is stored, so this screen needs a saved
        // session.
        val user = CommonSharedPref(requireContext()).getuser()!!
        view.findViewById<TextView>(R.id.username).text = user.pFName
        view.findViewById<TextView>(R.id.user_mobile).text = user.pMobile
        return view
    }
}
