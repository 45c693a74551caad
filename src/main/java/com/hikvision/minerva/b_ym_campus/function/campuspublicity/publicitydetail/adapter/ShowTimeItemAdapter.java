/*
 * Lists timed display entries, one row per TimingDisplay, showing its show time, a duration split
 * into hours and minutes, and the weekdays it repeats on. The constructor copies the given entries
 * into the adapter's own list. bindItem formats each row from that copy, using two resource format
 * strings and WeekDayUtils for weekday names.
 */
package com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicitydetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.bean.TimingDisplay;
import com.hikvision.minerva.b_ym_campus.util.WeekDayUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowTimeItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TimingDisplay> timings;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ShowTimeItemVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    /**
     * timings is always null at this point, so a new list is created and filled from data. A null
     * data gives an empty adapter, and later changes to the caller's list are not seen.
     */
    public ShowTimeItemAdapter(Context context, List<TimingDisplay> data) {
        this.context = context;
        if (timings == null) {
            timings = new ArrayList<>();
        }
        if (data != null) {
            timings.addAll(data);
        }
    }

    public ShowTimeItemVH inflateItem(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ym_campus_item_detail_show_time, parent, false);
        return new ShowTimeItemVH(view);
    }

    public void bindItem(ShowTimeItemVH holder, int position) {
        // Out-of-range positions return early and leave the row's old text.
        if (position >= getItemCount() || position < 0) {
            return;
        }
        TimingDisplay data = timings.get(position);
        if (!TextUtils.isEmpty(data.getShowtime())) {
            holder.timeText.setText(data.getShowtime());
        } else {
            holder.timeText.setText("");
        }
        // The duration is split by 60: for example, 135 gives hours 2 and minutes 15, passed to
        // the format string in that order. A null duration clears the text.
        if (data.getDuration()!=null) {
            int hours = data.getDuration() / 60;
            int minutes = data.getDuration() % 60;
            holder.lastText.setText(String.format(context.getResources().getString(R.string.ym_campus_time_format_07), hours, minutes));
        } else {
            holder.lastText.setText("");
        }

        // weekIndexs is a comma-separated list of integers, each mapped to a name by WeekDayUtils
        // and joined with "、". For example, "1,3" yields two names. A piece that is not a plain
        // integer, such as " 3" or the empty piece in "1,,3", makes Integer.parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(data.getWeekIndexs())) {
            String[] index = data.getWeekIndexs().split(",");
            List<String> week = new ArrayList<>();
            for (String s : index) {
                week.add(WeekDayUtils.getWeekDayName(Integer.parseInt(s)));
            }
            holder.weekText.setText(String.format(context.getResources().getString(R.string.ym_campus_time_format_08), TextUtils.join("、", week)));
        } else {
            holder.weekText.setText("");
        }
    }

    /**
     * The list is never null here because the constructor always creates it.
     */
    @Override
    public int getItemCount() {
        return timings.size();
    }

    public static class ShowTimeItemVH extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView lastText;
        TextView weekText;

        public ShowTimeItemVH(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.detail_show_time_detail_tv);
            lastText = (TextView) itemView.findViewById(R.id.detail_show_time_last_tv);
            weekText = (TextView) itemView.findViewById(R.id.detail_show_time_week_tv);
        }
    }
}
