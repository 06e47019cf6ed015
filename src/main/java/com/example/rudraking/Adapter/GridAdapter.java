/*
 * Collects an amount typed against each label of a list and keeps both a label-to-amount map and a
 * running total shown in a TextView supplied by the caller. Each bind gives its row a fresh
 * TextWatcher, which remembers the amount before an edit and then updates the map and shifts the
 * total by the difference. The total starts from that TextView's text, which must parse as an
 * integer. Callers set bounds with setminmax, then use checkminmax and getAmthm to validate and
 * read the entries.
 */
package com.example.rudraking.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.rudraking.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.VH> {
    Context context;
    List<String> list;
    TextView openGameTotalAmount;
    /**
     * Default bounds are the int extremes, so checkminmax passes every amount until setminmax is
     * called.
     */
    int minimumAmount = Integer.MIN_VALUE, maxamount = Integer.MAX_VALUE;
    /**
     * Keyed by row label; a label is removed when its field is cleared.
     */
    HashMap<String, Integer> amthm = new HashMap<>();
    int totalAmount_digit = 0;
    int current = 0;

    public GridAdapter(Context context, List<String> list, TextView openGameTotalAmount) {
        this.context = context;
        this.list = list;
        this.openGameTotalAmount = openGameTotalAmount;
        // Integer.valueOf throws NumberFormatException if the TextView does not hold a plain
        // integer.
        totalAmount_digit = Integer.valueOf(openGameTotalAmount.getText().toString());
    }

    public void setminmax(int minimumAmount, int maxamount) {
        this.maxamount = maxamount;
        this.minimumAmount = minimumAmount;
    }

    public HashMap<String, Integer> getAmthm() {
        return amthm;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.jantari_counting_row, parent, false);
        return new VH(view);

    }

    @Override
    public void onBindViewHolder(VH holder, int pos) {

        // Captured once per bind; the watcher below closes over this value.
        final int position = holder.getAdapterPosition();
        holder.listCounting.setText(list.get(position));
        if (holder.jan_enumber.getText().toString().isEmpty()) {
            amthm.remove(position);
        }

        // A rebound holder drops the watcher of its last bind, so each edit is counted once.
        holder.jan_enumber.removeTextChangedListener(holder.watcher);
        holder.watcher = new TextWatcher() {
            // Amount in the field just before the current edit; beforeTextChanged refreshes it on
            // every change.
            int previousvalue = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int s, int i1, int i2) {

                if (!charSequence.toString().isEmpty()) {
                    previousvalue = Integer.valueOf(charSequence.toString());
                    Log.d("Grid_adapter", previousvalue + "");

                } else {
                    amthm.remove(position);
                }

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Adjust the shown total by the difference between the old and new amount
                if (s.toString().isEmpty()) {

                    amthm.remove(list.get(position));
                    // Clearing a field takes its last amount back out, e.g. a shown total of 150
                    // with 50 cleared becomes 100.
                    totalAmount_digit = Integer.valueOf(openGameTotalAmount.getText().toString()) - previousvalue;
                    previousvalue = 0;
                } else {
                    amthm.put(list.get(position), Integer.valueOf(s.toString()));
                    // The new total is taken from the displayed text, e.g. total 200, field 50
                    // changed to 500: 200 + 500 - 50 = 650.
                    totalAmount_digit = Integer.valueOf(openGameTotalAmount.getText().toString()) + Integer.valueOf(s.toString()) - previousvalue;

                }
                Log.d("Grid_adapter", amthm.toString() + "");

                if(amthm.isEmpty()){
                    openGameTotalAmount.setText("0");
                }
                openGameTotalAmount.setText(totalAmount_digit + "");
            }
        };
        holder.jan_enumber.addTextChangedListener(holder.watcher);
    }

    /**
     * Returns a message for the first out-of-range entry in HashMap iteration order, or an empty
     * string when all entries pass.
     */
    public String checkminmax() {
        String res = "";
        for (Map.Entry<String, Integer> nm : amthm.entrySet()) {
            if (nm.getValue() > maxamount) {
                return "Please enter amount less than " + maxamount + " for " + nm.getKey();
            } else if (nm.getValue() < minimumAmount) {
                return "Please enter amount greater than " + minimumAmount + " for " + nm.getKey();
            }
        }
        return res;
    }


    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView pools holders per position and a
        // reused holder comes back to the same row.
        return position;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VH extends RecyclerView.ViewHolder {
        TextView listCounting;
        EditText jan_enumber;
        /**
         * Kept so the next bind of this holder can detach it.
         */
        TextWatcher watcher;

        public VH(View itemView) {
            super(itemView);
            listCounting = itemView.findViewById(R.id.listCounting);
            jan_enumber = itemView.findViewById(R.id.jan_enumber);

        }
    }
}
