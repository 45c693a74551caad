/*
 * Turns a tree of PickerNode lists into cascading wheels, one per depth. setNodes sizes the wheel
 * row by following the first child at each level. It then registers a listener on every wheel that
 * records the selected index and reloads the wheels below from the node chosen along the current
 * path, so the lower wheels follow the choices above them.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.adapter.PickerAdapter;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.data.PickerNode;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.AbsWheelView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.WheelView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p> Node型滚轮</p>
 */
public class NodeWheelPickerDelegate extends AbstractWheelPickerDelegate {

    private Context context;
    private ViewGroup container;

    /**
     * Row chosen on each wheel, one entry per wheel and all 0 after setNodes; the listener reads
     * the entries of the wheels above to walk back down the tree.
     */
    private List<Integer> selectedIndex;

    public NodeWheelPickerDelegate(WheelPicker picker, Context context) {
        super(picker, context);
        this.context = context;
        container = new LinearLayout(context);
        ((LinearLayout) container).setGravity(Gravity.NO_GRAVITY);
        container.setSaveFromParentEnabled(false);
        picker.addView(container);
    }

    @Override
    public <N extends PickerNode> void setNodes(List<N> nodes) {
        container.removeAllViews();
        wheels = new LinkedList<>();
        selectedIndex = new ArrayList<>();
        List<N> next = nodes;
        // Depth is fixed here by the first-child chain: roots [A, D], where A has child B and B
        // has child C, give three wheels. A null or empty root list gives none.
        while (next != null && next.size() > 0) {
            NodeAdapter<N> adapter = new NodeAdapter<>();
            adapter.setNodes(next);
            WheelView wheel = new WheelView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            wheel.setLayoutParams(lp);
            wheel.setAdapter(adapter);
            wheel.setSelectItem(0);

            wheels.add(wheel);
            selectedIndex.add(0);
            container.addView(wheel);

            // Only the first node of each level is followed, so branches deeper than this chain
            // are cut off at the last wheel.
            next = next.get(0).getNextLevel();
        }
        // Listeners are attached only after every wheel exists, so the callback can index any
        // wheel below; the setSelectItem(0) calls above run before any listener is set.
        for (int i = 0; i < wheels.size(); i++) {
            final int wheelIndex = i;
            AbsWheelView.OnWheelItemSelectedListener selectedListener = new AbsWheelView.OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(AbsWheelView wheel, int position) {
                    selectedIndex.set(wheelIndex, position);
                    if (wheelIndex < wheels.size() - 1) {
                        // 按各级已选位置找到当前级数据，刷新下一级滚轮
                        List<N> next = nodes;
                        // Example: a pick on wheel 2 takes nodes[sel0].next and then [sel1].next,
                        // reaching the list that wheel 2 shows.
                        for (int j = 0; j < wheelIndex; j++) {
                            next = next.get(selectedIndex.get(j)).getNextLevel();
                        }
                        // The next wheel is refreshed; it reports its kept row again, which
                        // refreshes the wheels below it. A null or empty child list gives it zero
                        // rows and no report, so the wheels below it are emptied here.
                        List<N> level = next.get(position).getNextLevel();
                        for (int k = wheelIndex + 1; k < wheels.size(); k++) {
                            ((NodeAdapter<N>) wheels.get(k).getAdapter()).setNodes(level);
                            if (level != null && level.size() > 0) {
                                break;
                            }
                            level = null;
                        }
                    }
                }
            };
            wheels.get(i).setOnWheelItemSelectedListener(selectedListener);
        }
    }

    @Override
    public void measure() {

    }

    private class NodeAdapter<N extends PickerNode> extends PickerAdapter {
        private List<N> nodes;

        void setNodes(List<N> nodes) {
            this.nodes = nodes;
            // Notifies PickerAdapter's own observable, so any observer registered through
            // registerDataSetObserver learns that the rows changed.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return nodes != null ? nodes.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return nodes != null ? nodes.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A recycled view is refilled from the node's data; otherwise the data builds a new
            // view.
            if (convertView != null) {
                nodes.get(position).getData().bindView(parent, convertView, position);
                view = convertView;
            } else {
                view = nodes.get(position).getData().createView(parent);
            }
            return view;
        }
    }
}
