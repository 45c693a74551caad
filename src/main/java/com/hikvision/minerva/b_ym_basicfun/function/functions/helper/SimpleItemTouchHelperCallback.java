/*
 * Converts ItemTouchHelper gestures into ItemTouchAdapter calls. A long-press drag calls
 * onItemMove with the adapter positions of the dragged holder and the target holder. A swipe calls
 * onItemDismissed. While swiping, the row fades as it slides. Holders that implement
 * DragStateViewHolder are told when a gesture starts and when it ends.
 */
package com.hikvision.minerva.b_ym_basicfun.function.functions.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback{

    private final ItemTouchAdapter touchAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchAdapter touchAdapter) {
        this.touchAdapter = touchAdapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // In a grid, tiles can be dragged in four directions and the swipe flags are 0, so swipes
        // never happen there even though isItemViewSwipeEnabled returns true. In other layouts,
        // drags are vertical only and swipes go toward start or end.
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }else{
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false blocks a swap between holders of different view types, and the adapter
        // is not called.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        touchAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        touchAdapter.onItemDismissed(viewHolder.getAdapterPosition());

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
            // Opacity drops in proportion to the swipe distance. With a 400-pixel-wide row and dX
            // of -100, alpha is 1 - 100/400 = 0.75. At a full width it reaches 0.
            float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                    actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When the gesture ends, the state is IDLE and the holder passed can be null. The first
        // test skips that case, and instanceof is false for null anyway.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
                && viewHolder instanceof DragStateViewHolder) {
            ((DragStateViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // restore the alpha changed while swiping
        viewHolder.itemView.setAlpha(1.0f);

        // FunctionVH implements only RecyclerView.ViewHolder, so for FunctionEditAdapter rows
        // neither DragStateViewHolder call runs.
        if (viewHolder instanceof DragStateViewHolder) {
            ((DragStateViewHolder) viewHolder).onItemCleared();
        }
    }
}
