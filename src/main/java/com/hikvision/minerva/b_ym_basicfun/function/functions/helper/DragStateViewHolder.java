package com.hikvision.minerva.b_ym_basicfun.function.functions.helper;

/**
 * Optional for holders: the callback checks instanceof, so holders without it get no select or
 * clear hooks.
 */
public interface DragStateViewHolder {
    /**
     * Called when the {@link android.support.v7.widget.helper.ItemTouchHelper} first registers an item as being moved or swiped.
     * Implementations should update the item view to indicate it's active state.
     */
    void onItemSelected();

    /**
     * Called when the {@link android.support.v7.widget.helper.ItemTouchHelper} has completed the move or swipe, and the active item
     * state should be cleared.
     */
    void onItemCleared();
}
