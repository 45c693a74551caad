/*
 * Lists the seven weekdays as RecyclerView rows, and tapping a row toggles its check mark. A list
 * of booleans parallel to the row names holds the state, and position i stands for day value
 * weekValues[i]. setSelectedDays writes that state from day values and redraws the rows.
 * getSelectedDays and getSelectedLabels read the state back as values or as localized names. Both
 * getters return null, not an empty list, when no day is selected.
 */
package com.hikvision.minerva.picker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.picker.R;

import java.util.ArrayList;
import java.util.List;

public class WeekSelectAdapter extends RecyclerView.Adapter<WeekSelectAdapter.WeekSelectVH> {

    private Context context;
    /**
     * Names are added from string resources in order one to seven, so position 0 matches
     * weekValues[0].
     */
    private List<String> weekNames = new ArrayList<>();
    /**
     * The day number reported for each position, and the numbers that setSelectedDays matches
     * against.
     */
    private int[] weekValues = {1, 2, 3, 4, 5, 6, 7};
    private String[] weekLabels = {"1", "2", "3", "4", "5", "6", "7"};
    /**
     * One flag per day, filled with false in the constructor so that get and set by position work
     * from the start.
     */
    private List<Boolean> selectedStates = new ArrayList<>();

    public WeekSelectAdapter(Context context) {
        this.context = context;
        weekNames.add(this.context.getResources().getString(R.string.week_select_one));
        weekNames.add(this.context.getResources().getString(R.string.week_select_two));
        weekNames.add(this.context.getResources().getString(R.string.week_select_three));
        weekNames.add(this.context.getResources().getString(R.string.week_select_four));
        weekNames.add(this.context.getResources().getString(R.string.week_select_five));
        weekNames.add(this.context.getResources().getString(R.string.week_select_six));
        weekNames.add(this.context.getResources().getString(R.string.week_select_seven));

        // Sizing the loop by weekValues keeps the flag list the same length as the seven names.
        for (int i = 0; i < weekValues.length; i++) {
            selectedStates.add(false);
        }
    }

    @Override
    public WeekSelectVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_week_select, parent, false);
        WeekSelectVH vh = new WeekSelectVH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(WeekSelectVH holder, int position) {
        if (position<0||position>=getItemCount()){
            return;
        }
        holder.label.setText(weekNames.get(position));
        // A tap flips the stored flag and the icon directly without notifying the adapter, so only
        // this row changes.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean currentState = !selectedStates.get(position);
                if (currentState) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }
                selectedStates.set(position, currentState);
            }
        });
        // The icon is set from the stored flag on every bind, so a recycled holder does not keep
        // the previous row's mark.
        if (selectedStates.get(position)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return weekNames.size();
    }

    /**
     * Null clears every day. Otherwise a day is marked when its value appears anywhere in values,
     * values outside 1 to 7 match nothing, and duplicates mark the same day once. For example, [1,
     * 3, 3, 9] marks positions 0 and 2 only.
     */
    public void setSelectedDays(List<Integer> values) {
        if (values == null) {
            for (int i = 0; i < selectedStates.size(); i++) {
                selectedStates.set(i, false);
            }
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < weekValues.length; i++) {
            selectedStates.set(i, false);
            for (int val : values) {
                if (weekValues[i] == val) {
                    selectedStates.set(i, true);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the flags in day order and creates the list only on the first hit. Flags at positions
     * 1 and 4 give [2, 5], and no flags give null.
     */
    public List<Integer> getSelectedDays() {
        List<Integer> selectedValues = null;
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                if (selectedValues == null) {
                    selectedValues = new ArrayList<>();
                }
                selectedValues.add(weekValues[i]);
            }
        }
        return selectedValues;
    }

    /**
     * Runs the same scan but returns the localized names instead of the numbers.
     */
    public List<String> getSelectedLabels() {
        List<String> selectedLabels = null;
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                if (selectedLabels == null) {
                    selectedLabels = new ArrayList<>();
                }
                selectedLabels.add(weekNames.get(i));
            }
        }
        return selectedLabels;
    }

    /**
     * Holds the row root, which receives the taps, along with its text and its check icon; each is
     * looked up once per created view.
     */
    public static class WeekSelectVH extends RecyclerView.ViewHolder {
        View root;
        TextView label;
        ImageView checkIcon;


        public WeekSelectVH(View itemView) {
            super(itemView);
            root = itemView;
            label = (TextView) itemView.findViewById(R.id.week_id_num_tv);
            checkIcon = (ImageView) itemView.findViewById(R.id.week_id_select_iv);
        }
    }


}
