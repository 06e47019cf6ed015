/*
 * Shows a list of CommissionEntry rows in a RecyclerView, reusing the result_chart_item layout,
 * and writes each row's date and commission amount into its two text views. The adapter keeps the
 * list it was given and never changes it, so the row count always follows that list's size.
 */
package com.example.rudraking.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.rudraking.R
import com.example.rudraking.model.CommissionEntry

class Comissionadpter(private val context: Context,private val list:List<CommissionEntry>): RecyclerView.Adapter<Comissionadpter.vh>() {
  class vh(itemview: View):RecyclerView.ViewHolder(itemview) {
      val date:TextView= itemView.findViewById(R.id.item_date)
      val result:TextView= itemView.findViewById(R.id.item_result)
      val materialCardViewl: LinearLayout =itemview.findViewById(R.id.cardview)
  }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): vh {
        val Inflter= LayoutInflater.from(context)
        val viewholder= Inflter.inflate(R.layout.result_chart_item,parent,false)
        return vh(viewholder)
    }

    override fun onBindViewHolder(holder: vh, position: Int) {
        // The local name shadows the list property and holds only the entry at this position.
        val list = list[position]
        holder.date.text=list.date
        holder.result.text=list.commission_amnt
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
