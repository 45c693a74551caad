/*
 * Fills a RecyclerView with class attendance-rate rows. Each row is inflated from one layout and
 * filled from the list entry at its position. The list is kept by reference and replaced through
 * setRates, which redraws every row. getItemCount limits the rows shown to maxCount, while
 * getRateCount returns the full list size. Each row shows a medal icon for ranks one to three or a
 * zero-padded rank number otherwise, then the class name and a percentage whose colour depends on
 * an 80 threshold.
 */
package com.hikvision.minerva.b_ym_basicfun.function.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.bean.response.AttendanceRateResponseBody;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

import java.util.List;

/**
 * 排行榜列表的适配器
 */

public class RankingAdapter extends RecyclerView.Adapter {

    private Context context;
    /** 排行榜列表 */
    private List<AttendanceRateResponseBody.ClassAttendanceRate> rates;
    private LayoutInflater inflater;

    /**
     * Upper bound on the rows reported to the RecyclerView. It defaults to Integer.MAX_VALUE, so
     * the two-argument constructor shows the whole list.
     */
    private int maxCount = Integer.MAX_VALUE;

    /**
     * 排行榜列表的构造器
     * @param context 上下文
     * @param rates 排行榜列表
     * @param maxNumber 最多显示元素的个数
     */
    public RankingAdapter(Context context,List<AttendanceRateResponseBody.ClassAttendanceRate> rates,int maxNumber) {
        this.context = context;
        this.rates = rates;
        this.maxCount = maxNumber;
        // The inflater is created once from the context and reused by every createItemViewHolder
        // call.
        this.inflater = LayoutInflater.from(context);
    }

    public RankingAdapter(Context context,List<AttendanceRateResponseBody.ClassAttendanceRate> rates) {
        this(context, rates, Integer.MAX_VALUE);
    }

    /**
     * 更新排行榜列表
     * @param rates 排行榜列表数据
     */
    public void setRates(List<AttendanceRateResponseBody.ClassAttendanceRate> rates) {
        this.rates = rates;
        // No per-item diff is computed, so the RecyclerView has to rebind every visible row.
        // Without this call it keeps showing the old list. A null list is stored as given and
        // makes getItemCount throw on rates.size().
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = createItemViewHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only source of holders and ignores
        // viewType.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    /**
     * 通过加载，创建ItemView，初始化ViewHolder
     * @param parent 父容器
     * @param viewType 类型
     * @return ItemViewHolder对象
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent,int viewType){
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.ym_basicfun_ranking_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    /**
     * 给列表子项绑定数据
     * @param holder 绑定的目标ViewHolder
     * @param position 要显示的位置
     */
    public void bindItemViewHolder(ItemViewHolder holder,int position){
        // position is below getItemCount, which is at most rates.size(), so get never runs past
        // the list. A null entry returns early, and the recycled row keeps whatever it showed
        // last.
        AttendanceRateResponseBody.ClassAttendanceRate rate = rates.get(position);
        if (rate == null) {
            return;
        }
        // 处理班级排名名次相关的设置
        String rank = rate.getRank();
        // 班级排名如果为空，则取当前元素所在的位置
        if (TextUtils.isEmpty(rank)) {
            rank = (position + 1) + "";
        }
        // 拼接班级排名的字符串效果
        if (rank != null) {
            // Single digits are padded so that the icon checks below compare one fixed form. For
            // example, "3" becomes "03." and "12" becomes "12.". An input of "01" has length 2 and
            // also becomes "01.", so it still selects the first icon.
            if (rank.length() == 1) {
                rank = "0" + rank + ".";
            } else {
                rank = rank + ".";
            }
            // 根据排名显示对应的ui效果，前三名显示图标，后面名次显示数字
            if ("01.".equals(rank)) {
                holder.rankView.setVisibility(View.GONE);
                holder.rankIconView.setVisibility(View.VISIBLE);
                holder.rankIconView.setImageResource(R.drawable.ranking_first);
            } else if ("02.".equals(rank)) {
                holder.rankView.setVisibility(View.GONE);
                holder.rankIconView.setVisibility(View.VISIBLE);
                holder.rankIconView.setImageResource(R.drawable.ranking_second);
            } else if ("03.".equals(rank)) {
                holder.rankView.setVisibility(View.GONE);
                holder.rankIconView.setVisibility(View.VISIBLE);
                holder.rankIconView.setImageResource(R.drawable.ranking_thrid);
            } else {
                // Both visibilities are set in every branch because holders are recycled. A row
                // that last showed a medal must hide it when rebound to rank 4 or lower.
                holder.rankIconView.setVisibility(View.GONE);
                holder.rankView.setVisibility(View.VISIBLE);
                holder.rankView.setText(rank);
            }
        }
        // 班级名称
        TypefaceUtils.applyFont(context, holder.classNameView, 2);
        holder.classNameView.setText(rate.getClassName());
        // 班级考勤率颜色的设置，百分之80以上为黑色，百分之80以下为红色
        if (Float.parseFloat(rate.getPercentage().replace("%", "")) > 80) {
            holder.percentageView.setTextColor(Color.argb(0x99, 0x00, 0x00, 0x00));
        } else {
            holder.percentageView.setTextColor(Color.rgb(0xff, 0x5e, 0x31));
        }
        // 设置班级排名，班级百分比文字字体设置
        TypefaceUtils.applyFont(context, holder.percentageView, 0);
        TypefaceUtils.applyFont(context, holder.rankView, 0);

        // 班级考勤率设置
        holder.percentageView.setText(rate.getPercentage());
    }

    @Override
    public int getItemCount() {
        // Example: with 12 rates and maxCount 5 this returns 5; with 3 rates it returns 3.
        int itemCount = (rates.size() < maxCount) ? rates.size() : maxCount;
        return itemCount;
    }

    /**
     * 获取排行榜数据的个数
     * @return 排行榜数据的个数
     */
    public int getRateCount() {
        // Not limited by maxCount, so callers can compare it with getItemCount to tell whether
        // rows are hidden.
        return rates.size();
    }

    /**
     * 排行榜列表子项的ViewHolder类
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        /** 班级排名显示的TextView */
        private TextView rankView;
        /** 班级名称显示的TextView */
        private TextView classNameView;
        /** 班级考勤率显示的TextView */
        private TextView percentageView;
        /** 班级排名为1,2,3时显示图标的ImageView */
        private ImageView rankIconView;

        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            rankView = (TextView) itemView.findViewById(R.id.tv_ranking_item_rank);
            classNameView = (TextView) itemView.findViewById(R.id.tv_ranking_item_class);
            percentageView = (TextView) itemView.findViewById(R.id.tv_ranking_item_percentage);
            rankIconView = (ImageView) itemView.findViewById(R.id.iv_ranking_item_rank);
        }

    }

}
