/*
 * Lists Data entries and writes each entry's game, time and result into the three text views of
 * today_result_item. The adapter only reads the list it was given.
 */
package com.example.rudraking.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.rudraking.R
import com.example.rudraking.model.Data

class TodayResultAdapter(private val context: Context,private val list:List<Data>):RecyclerView.Adapter<TodayResultAdapter.Vh>(){

    class Vh(ItemView: View):RecyclerView.ViewHolder(ItemView) {
        val mname:TextView=itemView.findViewById(R.id.market_name)
        val mtime:TextView=itemView.findViewById(R.id.market_time)
        val mresult:TextView=itemView.findViewById(R.id.market_result)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself, and passing parent still
     * lets the row's layout parameters be resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val Inflter= LayoutInflater.from(context)
        val viewHolder= Inflter.inflate(R.layout.today_result_item,parent,false)
        return Vh(viewHolder)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val list = list[position]
        holder.mname.text=list.game
        holder.mtime.text=list.time
        holder.mresult.text=list.result
    }


}
