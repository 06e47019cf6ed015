/*
 * Lists BetEntry records as bet history rows, copying each entry's six text fields into the
 * matching views of playgameitem. The adapter only reads the list it was given, and its rows have
 * no click handling.
 */
package com.example.rudraking.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.rudraking.R
import com.example.rudraking.model.BetEntry

class PlaygameHistAdapter(private val context: Context,private val list:List<BetEntry>): RecyclerView.Adapter<PlaygameHistAdapter.VH>() {

    class VH(view: View):RecyclerView.ViewHolder(view) {
        val gameTextView: TextView = itemView.findViewById(R.id.gameTextView)
        val aHTextView: TextView = itemView.findViewById(R.id.aHTextView)
        val bHTextView: TextView = itemView.findViewById(R.id.bHTextView)
        val noTextView: TextView = itemView.findViewById(R.id.noTextView)
        val amtTextView: TextView = itemView.findViewById(R.id.amtTextView)
        val winAmtTextView: TextView = itemView.findViewById(R.id.winAmtTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val Inflter= LayoutInflater.from(context)
        val viewHolder= Inflter.inflate(R.layout.playgameitem,parent,false)
        return VH(viewHolder)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every field is assigned on each bind, so a recycled row never keeps text from the entry it
     * showed before. The values are shown exactly as given, with no formatting.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val data=list[position]
        holder.gameTextView.text=data.Game
        holder.amtTextView.text=data.AMT
        holder.aHTextView.text=data.AH
        holder.bHTextView.text=data.BH
        holder.noTextView.text=data.NO
        holder.winAmtTextView.text=data.WinAmt

    }
}
