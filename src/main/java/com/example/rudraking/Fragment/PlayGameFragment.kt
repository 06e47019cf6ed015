/*
 * Builds the market list screen. It inflates the layout, gives the RecyclerView a vertical
 * LinearLayoutManager and asks ApiCall for the play-game data. The adapter is set only when that
 * answer arrives, so the list shows no rows until then. A failed call leaves the list without an
 * adapter.
 */
package com.example.rudraking.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.rudraking.Adapter.PlayGameAdapter
import com.example.rudraking.Api.ApiCall
import com.example.rudraking.Api.playgame
import com.example.rudraking.R
import com.example.rudraking.model.PlayGameModel

/**
 * Lists the markets with their open and close times; an open market's Play starts GameActivity.
 */
class PlayGameFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_play_game, container, false)
        val rv: RecyclerView = view.findViewById(R.id.GameRv)
        rv.layoutManager = LinearLayoutManager(activity)
        ApiCall().playgame(object : playgame {
            override fun onSucess(playGameModel: PlayGameModel) {
                // Each successful answer sets a new adapter over that answer's data list.
                rv.adapter = PlayGameAdapter(requireContext(), playGameModel.data)
            }

            override fun onFailure(fail: String) {
            }
        })
        return view
    }
}
