/*
 * Receives list edits from the drag-and-swipe callback: a removal at one position, or a move
 * between two positions.
 */
package com.hikvision.minerva.b_ym_basicfun.function.functions.helper;

public interface ItemTouchAdapter {

    void onItemDismissed(int position);

    boolean onItemMove(int fromPosition, int toPosition);
}
