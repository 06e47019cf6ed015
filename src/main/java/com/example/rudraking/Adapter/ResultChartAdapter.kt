/*
 * Shows date and result pairs in result_chart_item rows, the same layout the commission list uses.
 * Each row only reads its Pair, and the adapter never changes the list.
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

import kotlin.Pair

class ResultChartAdapter(private val context: Context,private val list:List<Pair<String,String>>): RecyclerView.Adapter<ResultChartAdapter.Vh>()   {

   class Vh(itemview: View):RecyclerView.ViewHolder(itemview) {
      val date:TextView=itemView.findViewById(R.id.item_date)
       val result:TextView=itemView.findViewById(R.id.item_result)
       val materialCardViewl: LinearLayout=itemview.findViewById(R.id.cardview)
   }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val Inflter= LayoutInflater.from(context)
        val viewholder= Inflter.inflate(R.layout.result_chart_item,parent,false)
        return Vh(viewholder)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * first is written as the date and second as the result, so callers must build each Pair in
     * that order.
     */
    override fun onBindViewHolder(holder: Vh, position: Int) {
        val list= list[position]
        holder.date.text=list.first
        holder.result.text=list.second
    }
}
