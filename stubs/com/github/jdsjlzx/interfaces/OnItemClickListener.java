// Stand-in for the unserved LRecyclerView library (com.github.jdsjlzx): item click callback,
// position is the index in the inner adapter.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
