/*
 * Shows a list of FunctionInfo tiles in a RecyclerView and switches their look between three edit
 * modes. In mode 0 a tile tap goes to FunctionEditListener.onItemClick. Mode 1 shows only an add
 * icon and mode 2 only a delete icon, and those taps go to onItemAdd or onItemDelete. As an
 * ItemTouchAdapter it receives drag moves and swipe removals from SimpleItemTouchHelperCallback
 * and applies them straight to the list set by setFunctions. Until setFunctions is called, the
 * list is an empty ArrayList, so getItemCount is 0.
 */
package com.hikvision.minerva.b_ym_basicfun.function.functions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.functions.helper.ItemTouchAdapter;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.FunctionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FunctionEditAdapter extends RecyclerView.Adapter<FunctionEditAdapter.FunctionVH>
        implements ItemTouchAdapter {

    private Context context;
    private List<FunctionInfo> functions;
    private FunctionEditListener listener;
    //编辑状状态，0:编辑前
    private int editMode = 0;
    public FunctionEditAdapter(Context context) {
        this.context = context;
        this.functions = new ArrayList<>();
    }

    /**
     * Only 0, 1 and 2 have cases in onBindViewHolder; any other value leaves a recycled holder
     * with the background and icons from its previous bind. notifyDataSetChanged rebinds every
     * visible tile so the new mode shows at once.
     */
    public void setEditMode(int editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public FunctionVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.ym_basicfun_item_function_edit, parent, false);
        return new FunctionVH(view);
    }


    @Override

    public void onBindViewHolder(FunctionVH holder, int position) {
        FunctionInfo functionInfo = functions.get(position);
        holder.mTitle.setText(functionInfo.getTitle());
        holder.mIcon.setBackgroundResource(functionInfo.getIcon());
        // The lambda keeps the position and FunctionInfo from this bind; they are not refreshed by
        // a later notifyItemMoved.
        holder.itemView.setOnClickListener(view ->
                handleItemClick (position, functionInfo, view)
        );
        holder.setPosition(position);
        switch (editMode){
            case 0://编辑前
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.ym_basicres_white));
                holder.del_img.setVisibility(View.GONE);
                holder.add_img.setVisibility(View.GONE);
                break;
            case 1://显示出添加按钮
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.ym_basicres_act_bg));
                holder.del_img.setVisibility(View.GONE);
                holder.add_img.setVisibility(View.VISIBLE);
                // The holder's current position: after a drag (notifyItemMoved, no rebind) the
                // bound position names another tile.
                holder.add_img.setOnClickListener(view->handleAddClick(holder.getAdapterPosition(),view));
                break;
            case 2://显示出删除按钮
                // Modes 1 and 2 share the act_bg background and differ only in which icon is
                // visible.
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.ym_basicres_act_bg));
                holder.del_img.setVisibility(View.VISIBLE);
                holder.add_img.setVisibility(View.GONE);
                holder.del_img.setOnClickListener(view->handleDeleteClick(holder.getAdapterPosition(),view));
                break;
        }

    }

    private void handleItemClick(int position, FunctionInfo functionInfo, View view) {
        // In modes 1 and 2 tile taps are dropped, so only the add or delete icon responds.
        if(editMode != 0){
            return;
        }
        if (listener != null) {
            listener.onItemClick(position, functionInfo);
        }
    }

    private void handleDeleteClick(int position, View view){
        // The adapter only reports the delete; the list is changed only if the listener does it,
        // for example through setFunctions.
        if (listener != null) {
            listener.onItemDelete(position);
        }
    }
    private void handleAddClick(int position, View view){
        if (listener != null) {
            listener.onItemAdd(position);
        }
    }
    @Override
    public int getItemCount() {
        return functions.size();
    }

    /**
     * Keeps the caller's list as is, so the moves and removals below modify that same list.
     */
    public void setFunctions(List<FunctionInfo> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    public void setListener(FunctionEditListener listener) {
        this.listener = listener;
    }


    @Override
    public void onItemDismissed(int position) {
        // The position must be a valid index; a -1 would make remove throw
        // IndexOutOfBoundsException. Because the list is the caller's own, the caller sees the
        // removal too.
        functions.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The list is reordered the same way notifyItemMoved describes it. For example, [A,B,C,D]
        // moved from 0 to 2 becomes [B,C,D] after remove, then [B,C,A,D] after add.
        functions.add(toPosition, functions.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    static class FunctionVH extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mTitle;
        ImageView del_img;
        ImageView add_img;
        RelativeLayout root;
        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public FunctionVH(View itemView) {
            super(itemView);
            // Fills mIcon, mTitle, del_img, add_img and root through the binding class, so they
            // are set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface FunctionEditListener {
        void onItemClick(int position, FunctionInfo function);
        void onItemDelete(int position);
        void onItemAdd(int position);
    }
}
