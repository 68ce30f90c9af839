package com.valneza.herobyfit.component.adapter;

/**
 * Adapter side of SimpleItemTouchHelperCallback: told when a row is dragged or swiped away.
 */
public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
