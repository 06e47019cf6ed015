/*
 * Lists crossingmodel entries as number and amount rows, each with a delete label, and reports
 * deletions and a running total through two optional listeners set from outside. A tap on a row's
 * delete label first calls the delete listener with the row's current adapter position, then sums
 * the amounts of the entries after the first and sends that total to the sum listener.
 */
package com.example.rudraking.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.rudraking.R
import com.example.rudraking.model.crossingmodel

class Crossingadapter(private val context: Context, private val list: List<crossingmodel>) :
    RecyclerView.Adapter<Crossingadapter.vh>() {

    private var onDeleteClickListener: OnDeleteClickListener? = null
    private var onSumUpdateListener: OnSumUpdateListener? = null

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int)
    }

    interface OnSumUpdateListener {
        fun onSumUpdate(sum: Int)
    }

    fun setOnDeleteClickListener(listener: OnDeleteClickListener) {
        onDeleteClickListener = listener
    }

    fun setOnSumUpdateListener(listener: OnSumUpdateListener) {
        onSumUpdateListener = listener
    }

    class vh(view: View) : RecyclerView.ViewHolder(view) {
        val numberTextView: TextView = view.findViewById(R.id.number)
        val amountTextView: TextView = view.findViewById(R.id.amount)
        val deleteTextView: TextView = view.findViewById(R.id.delete)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): vh {
        val inflater = LayoutInflater.from(context)
        val viewHolder = inflater.inflate(R.layout.crossingitem, parent, false)
        return vh(viewHolder)
    }

    override fun onBindViewHolder(holder: vh, position: Int) {
        val data = list[position]
        holder.numberTextView.text = data.number
        holder.amountTextView.text = data.amount
        if (position == 0) {
            holder.deleteTextView.text = "Delete"
        }
        // Rows bound at position 0 ignore the tap, and the total is read from the list only after
        // the delete callback has returned.
        holder.deleteTextView.setOnClickListener {
            if (position != 0) {
                onDeleteClickListener?.onDeleteClick(holder.adapterPosition)
                val updatedSum = calculateSumAfterDeletion()
                onSumUpdateListener?.onSumUpdate(updatedSum)
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Each amount is parsed with toInt, which throws NumberFormatException on non-numeric text.
     * For amounts "5", "10" and "20" it returns 30 because the first entry is skipped, and it
     * returns 0 when the list has one entry or none.
     */
    private fun calculateSumAfterDeletion(): Int {
        var sum = 0
        if (list.size > 1) {
            for (i in list.subList(1, list.size)) {
                sum += i.amount.toInt()
            }
        }
        return sum
    }


    /**
     * Copies the entries into a new ArrayList, so changes to the result leave the adapter's list
     * untouched.
     */
    fun getUpdatedList(): List<crossingmodel> {
        return ArrayList(list)
    }
}
