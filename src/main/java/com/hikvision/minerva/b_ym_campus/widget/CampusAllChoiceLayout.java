/*
 * A select-all and delete bar for list pages, inflated from its own layout. Taps on the checkbox,
 * its surrounding frame and the tip text all count as one check tap and go to onCheckClick of the
 * listener; taps on the delete text go to onDeleteClick. The bar never changes the checkbox state
 * itself, so the listener must react to the check tap. Until setItemClickListener is called, every
 * tap is dropped.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;

/**
 * 功能描述： 列表页面的全选 删除组件
 */
public class CampusAllChoiceLayout extends RelativeLayout implements View.OnClickListener {

    private Context context;

    private ChoiceActionListener itemClickListener;

    private TextView tipView, deleteView;

    private CampusCheckBox checkBox;

    private FrameLayout checkBoxContainer;

    public CampusAllChoiceLayout(Context context) {
        this(context, null);
    }

    public CampusAllChoiceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CampusAllChoiceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // Inflating into this attaches the layout as children, so the findViewById calls below
        // must come after it; if any of the four ids were missing from the layout, registering its
        // listener would throw.
        inflate(context, R.layout.ym_campus_layout_all_choice_layout, this);

        checkBox = findViewById(R.id.collection_checkbox);
        checkBoxContainer = findViewById(R.id.rl_collection_checkbox);
        tipView = findViewById(R.id.tv_checkbox_tip);
        deleteView = findViewById(R.id.tv_delete);

        checkBoxContainer.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        tipView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    /**
     * Dispatches by view id, so the three check targets share one branch. The listener is read at
     * tap time, so replacing it later takes effect on the next tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_collection_checkbox || id == R.id.collection_checkbox || id == R.id.tv_checkbox_tip) {
            if (itemClickListener != null) {
                itemClickListener.onCheckClick();
            }
        } else if (id == R.id.tv_delete) {
            if (itemClickListener != null) {
                itemClickListener.onDeleteClick();
            }
        }
    }

    /**
     * 选择事件的监听
     */
    public interface ChoiceActionListener{

        void onCheckClick();

        void onDeleteClick();
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setItemClickListener(ChoiceActionListener listener){

        // Replaces any earlier listener; passing null turns all taps into no-ops.
        this.itemClickListener = listener;
    }
}
