// Stand-in for the unserved LRecyclerView library (com.github.jdsjlzx): wraps an inner adapter and
// lays out [refresh header][header views][inner items][load-more footer]. The refresh header and the
// footer are set by LRecyclerView; item click positions are indices of the inner adapter.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    // one view type per added header view, so a recycled holder never shows another header's view
    private final List<Integer> headerTypes = new ArrayList<>();
    private int nextHeaderType = Integer.MIN_VALUE + 2;
    private View refreshHeader;
    private View loadMoreFooter;
    private OnItemClickListener onItemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + innerOffset(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + innerOffset(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + innerOffset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + innerOffset(), toPosition + innerOffset());
            }
        });
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        headerTypes.add(nextHeaderType++);
        notifyDataSetChanged();
    }

    /** Removes the (first) header view. */
    public void removeHeaderView() {
        if (!headerViews.isEmpty()) {
            headerViews.remove(0);
            headerTypes.remove(0);
            notifyDataSetChanged();
        }
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    void setRefreshHeader(View view) {
        refreshHeader = view;
        notifyDataSetChanged();
    }

    /** Sets the load-more footer row; null takes it away. */
    void setLoadMoreFooter(View view) {
        loadMoreFooter = view;
        notifyDataSetChanged();
    }

    private int innerOffset() {
        return (refreshHeader != null ? 1 : 0) + headerViews.size();
    }

    private boolean isInner(int position) {
        return position >= innerOffset() && position < innerOffset() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return innerOffset() + innerAdapter.getItemCount() + (loadMoreFooter != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (refreshHeader != null && position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        int headerIndex = position - (refreshHeader != null ? 1 : 0);
        if (headerIndex < headerViews.size()) {
            return headerTypes.get(headerIndex);
        }
        if (isInner(position)) {
            return innerAdapter.getItemViewType(position - innerOffset());
        }
        return TYPE_LOAD_MORE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixedView = null;
        if (viewType == TYPE_REFRESH_HEADER) {
            fixedView = refreshHeader;
        } else if (viewType == TYPE_LOAD_MORE_FOOTER) {
            fixedView = loadMoreFooter;
        } else if (headerTypes.contains(viewType)) {
            fixedView = headerViews.get(headerTypes.indexOf(viewType));
        }
        if (fixedView != null) {
            return new RecyclerView.ViewHolder(fixedView) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (!isInner(position)) {
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - innerOffset(), payloads);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, adapterPosition - innerOffset());
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // header and footer rows take the whole width of a grid
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isInner(position) ? itemLookup.getSpanSize(position) : grid.getSpanCount();
                }
            });
        }
    }
}
