/*
 * Lists MarketEntry markets with their open and close hours and a play button whose colour, label
 * and click action depend on whether the current time lies inside that window. Binding calls
 * intime, which turns both time strings into today's Calendar values through parseTime and
 * compares them with now. Only a row inside its window starts GameActivity.
 */
package com.example.rudraking.Adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.rudraking.R
import com.example.rudraking.activity.GameActivity
import com.example.rudraking.model.MarketEntry
import com.google.android.material.button.MaterialButton

import java.util.Calendar

class PlayGameAdapter(private val context: Context,private val list:List<MarketEntry>):RecyclerView.Adapter<PlayGameAdapter.Vh>() {
   class Vh(ItemView: View):RecyclerView.ViewHolder(ItemView) {
       val marketname:TextView= itemView.findViewById(R.id.marketname)
       val time:TextView= itemView.findViewById(R.id.time)
       val playbutton: MaterialButton =itemView.findViewById(R.id.play_button)
   }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val Inflter= LayoutInflater.from(context)
        val viewHolder= Inflter.inflate(R.layout.myplaygame,parent,false)
        return Vh(viewHolder)
    }

    override fun getItemCount(): Int {
        return  list.size
    }

    /**
     * Only the in-window branch attaches a click listener, and the other clears one left by a recycled
     * row. It opens GameActivity with the market's g_id as the "id" extra.
     */
    override fun onBindViewHolder(holder: Vh, position: Int) {
        val list= list[position]
        val from=list.open_time
        val to=list.close_time
        val status=list.status
        val id=list.g_id
        val marketn=list.g_name
        holder.time.text=from+"-"+to
        holder.marketname.text=marketn

        if(!intime(from,to)){
            holder.playbutton.setBackgroundColor(context.getColor(R.color.yellow))
            holder.playbutton.setText("Time out")
            holder.playbutton.setOnClickListener(null)
        }else{
            holder.playbutton.setBackgroundColor(context.getColor(R.color.blue))
            holder.playbutton.setText("Play")
            holder.playbutton.setOnClickListener(){
                val intent= Intent(context, GameActivity::class.java)
                intent.putExtra("id",id)
                context.startActivity(intent)
            }
        }



    }
    /**
     * Both boundaries are exclusive. When open is not before close, the window is taken to cross
     * midnight: for 10:00PM–02:00AM, open is 22:00 and close is 02:00, so 23:30 and 01:00 count as
     * inside and 12:00 does not.
     */
    private fun intime(from: String, to: String): Boolean {
        val currentTime = Calendar.getInstance()
        val openTime = parseTime(from)
        val closeTime = parseTime(to)

        return if (openTime.before(closeTime)) {
            currentTime.after(openTime) && currentTime.before(closeTime)
        } else {
            currentTime.after(openTime) || currentTime.before(closeTime)
        }
    }
    /**
     * Expects "hour:minute" with an optional AM/PM marker: "09:30PM" gives 21:30, "12:15AM" gives
     * 00:15 and "12:00PM" stays 12:00. Only the hour and minute are set, so the date, seconds and
     * milliseconds stay those of the current instant. A string without a colon, or with
     * non-numeric parts, throws.
     */
    private fun parseTime(timeString: String): Calendar {
        val calendar = Calendar.getInstance()
        val parts = timeString.split(":")
        val hour = parts[0].toInt()
        val hoursIn24 = if (timeString.contains("PM", ignoreCase = true) && hour != 12) {
            hour + 12 // Convert 12-hour format to 24-hour format
        } else if (timeString.contains("AM", ignoreCase = true) && hour == 12) {
            0
        } else {
            hour
        }
        calendar.set(Calendar.HOUR_OF_DAY, hoursIn24)
        calendar.set(Calendar.MINUTE, parts[1].substringBefore("AM").substringBefore("PM").toInt())
        return calendar
    }
}
