/*
 * Feeds wallet_history_item rows from a list of WalletEntry values, copying each entry's strings
 * into three text views that are looked up once per holder.
 */
package com.example.rudraking.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.rudraking.R
import com.example.rudraking.model.WalletEntry

/**
 * One row per WalletEntry: date, description and amount.
 */
class WalletHistoryAdapter(private var context: Context,private var list:List<WalletEntry>):RecyclerView.Adapter<WalletHistoryAdapter.vh>() {
    class vh(itemview:View): RecyclerView.ViewHolder(itemview) {
        var date:TextView=itemView.findViewById(R.id.date)
        var des:TextView=itemView.findViewById(R.id.description)
        var amount:TextView=itemView.findViewById(R.id.amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): vh {
        val Inflter= LayoutInflater.from(context)
        val viewHolder= Inflter.inflate(R.layout.wallet_history_item,parent,false)
        return vh(viewHolder)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * All three views are set on every bind, so a recycled holder shows only the new entry. The
     * amount text is shown as given, without sign or currency formatting.
     */
    override fun onBindViewHolder(holder: vh, position: Int) {
        val data=list[position]
        holder.date.text=data.date
        holder.des.text=data.Description
        holder.amount.text=data.amount
    }


}
