/*
 * Binds a leave record to one list row: the avatar, the name and student number, the leave type
 * with its color, the start and end lines, and a status badge. The avatar loads asynchronously, so
 * each bind stores a new token on the row view. The load callbacks write the image only if that
 * token is still there, which stops an earlier load on a recycled row from overwriting the current
 * student's avatar. Day-half codes, leave-type codes and status strings each map to fixed text.
 * Unrecognised values fall back to an empty string or an unknown label, so binding never fails on
 * unexpected data.
 */
package com.hikvision.minerva.b_ym_common.function.leave.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hikvision.minerva.b_ym_common.R;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.IBaseRecyclerViewAdapter;
import com.hikvision.minerva.c_ym_basiclib.image.ImageLoader;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

public class LeaveManageAdapter extends IBaseRecyclerViewAdapter<LeaveManageResponseRowBody> {

    public LeaveManageAdapter(Context context, int layoutId, Object tag) {
        super(context, layoutId, tag);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position, LeaveManageResponseRowBody entity, Object payloads) {
        // 设置头像
        final Object headerToken = new Object();
        // A new Object is created on each bind, so identity comparison (==) can tell this bind's
        // request apart from any earlier one on the same row.
        holder.itemView.setTag(R.id.img_common_item_leave_manage_header, headerToken);
        ImageLoader.with(context).url(entity.getPicUrl())
                .placeholder(R.drawable.ym_common_default_large_header)
                .error(R.drawable.ym_common_default_large_header)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // If the row was rebound while loading, its tag now holds a different
                        // token, and this result is dropped.
                        if (holder.itemView.getTag(R.id.img_common_item_leave_manage_header) == headerToken) {
                            holder.setImageDrawable(R.id.img_common_item_leave_manage_header, resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (holder.itemView.getTag(R.id.img_common_item_leave_manage_header) == headerToken) {
                            // The same token check applies to the fallback drawable, so a failed
                            // load for an old item cannot replace a newer avatar.
                            holder.setImageDrawable(R.id.img_common_item_leave_manage_header, errorDrawable);
                        }
                    }
                });
        // 设置姓名
        String studentId = entity.getStudentNumber();
        // Both values go through Html.fromHtml after null becomes empty. Any HTML markup in a name
        // or number is therefore rendered as styled text rather than shown as literal characters.
        holder.setSpannedText(R.id.tv_common_item_leave_manage_name, Html.fromHtml(StringUtils.nullToEmpty(entity.getStudentName())));
        holder.setSpannedText(R.id.tv_common_item_leave_manage_student_number, Html.fromHtml(StringUtils.nullToEmpty(studentId)));
        // 设置开始、结束的上午/下午
        int timeType = entity.getStartType();
        int endTimeType = entity.getEndType();
        String classTimeType = "";
        // Code 0 means morning and 1 means afternoon. Any other code leaves the label empty, and
        // the time line then shows two spaces between the date and the holiday name.
        if (timeType == 0) {
            classTimeType = getStringRes(R.string.ym_basicres_morning);
        } else if (timeType == 1) {
            classTimeType = getStringRes(R.string.ym_basicres_afternoon);
        }
        String endClassTimeType = "";
        if (endTimeType == 0) {
            endClassTimeType = getStringRes(R.string.ym_basicres_morning);
        } else if (endTimeType == 1) {
            endClassTimeType = getStringRes(R.string.ym_basicres_afternoon);
        }
        // 病假、事假、其他分别显示红色、蓝色、灰色的文字
        String leaveType;
        int leaveTypeTextColor;
        // An alpha of 179 out of 255 gives black at roughly 70 percent opacity. It is shared by
        // the other type and any unknown type.
        int blackColor = Color.argb(179, 0, 0, 0);
        // The leave-type labels are written in directly rather than taken from resources, so they
        // stay the same whatever the device language. An unrecognised code shows the unknown label
        // in the grey-black color.
        switch (entity.getLeaveType()) {
            case 0:
                leaveTypeTextColor = Color.rgb(250, 50, 57);
                leaveType = "病假";
                break;
            case 1:
                leaveTypeTextColor = Color.rgb(30, 127, 255);
                leaveType = "事假";
                break;
            case 2:
                leaveTypeTextColor = blackColor;
                leaveType = "其他";
                break;
            default:
                leaveType = "未知";
                leaveTypeTextColor = blackColor;
        }
        // 设置假期类型
        holder.setTextColor(R.id.tv_common_item_leave_manage_leave_type, leaveTypeTextColor);
        holder.setText(R.id.tv_common_item_leave_manage_leave_type, leaveType);
        String timeTypeStartWorkDay;
        String timeTypeEndWorkDay;
        timeTypeStartWorkDay = entity.getStartFestivalsName();
        timeTypeEndWorkDay = entity.getEndFestivalsName();
        // 设置请假班级
        holder.setText(R.id.tv_common_item_leave_manage_create_time, entity.getClassName());
        // 设置开始时间
        holder.setText(R.id.tv_common_item_leave_manage_time_start,
                StringUtils.nullToEmpty(entity.getStartDate()).replace("-", "/") + " " +
                        classTimeType + " " + StringUtils.defaultIfEmpty(timeTypeStartWorkDay, ""));
        // 设置结束时间
        holder.setText(R.id.tv_common_item_leave_manage_time_end,
                StringUtils.nullToEmpty(entity.getEndDate()).replace("-", "/") + " " +
                        endClassTimeType + " " + StringUtils.defaultIfEmpty(timeTypeEndWorkDay, ""));
        // 设置请假状态
        String state = entity.getLeaveStatus();
        // Null, empty and unrecognised statuses all get the ended background with the unknown
        // label, so every branch sets both the background and the text of the badge.
        if (StringUtils.isNotEmpty(state)) {
            switch (state) {
                case "TODO":
                    holder.setBackgroundRes(R.id.tv_common_item_leave_manage_state, R.drawable.ym_common_textview_leave_state_not_start_background);
                    holder.setTextRes(R.id.tv_common_item_leave_manage_state, R.string.ym_basicres_not_start);
                    break;
                case "DOING":
                    holder.setBackgroundRes(R.id.tv_common_item_leave_manage_state, R.drawable.ym_common_textview_leave_state_leaveing_background);
                    holder.setTextRes(R.id.tv_common_item_leave_manage_state, R.string.ym_basicres_leave_ing);
                    break;
                case "DONE":
                    holder.setBackgroundRes(R.id.tv_common_item_leave_manage_state, R.drawable.ym_common_textview_leave_state_end_background);
                    holder.setTextRes(R.id.tv_common_item_leave_manage_state, R.string.ym_basicres_end);
                    break;
                default:
                    holder.setBackgroundRes(R.id.tv_common_item_leave_manage_state, R.drawable.ym_common_textview_leave_state_end_background);
                    holder.setTextRes(R.id.tv_common_item_leave_manage_state, R.string.ym_basicres_unknow);
            }
        } else {
            holder.setBackgroundRes(R.id.tv_common_item_leave_manage_state, R.drawable.ym_common_textview_leave_state_end_background);
            holder.setTextRes(R.id.tv_common_item_leave_manage_state, R.string.ym_basicres_unknow);
        }
    }

}
