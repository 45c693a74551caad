/*
 * Shows the classes passed in the launching intent as a checklist, all checked at first, and
 * returns the chosen subset to the caller. initView reads the title, a type tag and the list from
 * the extras, then hands the list to ObjectSelectedAdapter. The adapter reports each change
 * through onSelectionChanged, which updates the confirm label, the select-all icon and
 * selectedClasses. onConfirmClick sends that list back with a result code chosen by the type tag.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_publish.R;
import com.hikvision.minerva.b_ym_publish.base.PublishMVPActivity;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.function.publishobj.adapter.ObjectSelectedAdapter;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 已选发布对象列表
 */

public class ObjectSelectedActivity extends PublishMVPActivity<PublishObjectPresenter> {

    YmBasiclibTitleBar mYmBasiclibTitleBar;
    RecyclerView mObjectSelectedRV;
    TextView mConfirmTV;
    ImageView mAllChooseIV;
    LinearLayout mAllChooseLL;

    private ObjectSelectedAdapter adapter;
    private List<ClassInfo> selectedClasses;

    private boolean allChecked = true;
    private String title;
    private String type;
    /**
     * This is the size of the list as first received. onSelectionChanged compares the selection
     * size with it to decide whether everything is checked.
     */
    private int totalCount;

    @Override
    protected void initComponent() {
        createComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_publish_activity_object_selected;
    }

    @Override
    protected void initView() {
        super.initView();

        title = getIntent().getStringExtra("_act_title");
        type = getIntent().getStringExtra("_type");
        selectedClasses = (List<ClassInfo>) getIntent().getSerializableExtra("_data");

        mYmBasiclibTitleBar.createBuilder((Context) this).setTitle(title).build();

        // Without a list there is nothing to show, so the screen closes at once and no adapter is
        // created.
        if (selectedClasses == null) {
            finish();
            return;
        }

        for (ClassInfo classInfo : selectedClasses) {
            classInfo.isChecked = true;
        }

        mAllChooseIV.setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic));
        totalCount = selectedClasses.size();

        adapter = new ObjectSelectedAdapter(this, selectedClasses);
        mObjectSelectedRV.setLayoutManager(new LinearLayoutManager(this));
        mObjectSelectedRV.setHasFixedSize(true);
        mObjectSelectedRV.setAdapter(adapter);

        // An empty list gets the label without a count; otherwise the size fills the format
        // string, so 4 classes put 4 into the confirm text.
        if (selectedClasses.size() == 0) {
            mConfirmTV.setText(getResources().getString(R.string.ym_basiclib_confirm));
        } else {
            mConfirmTV.setText(String.format(getResources().getString(R.string.ym_basiclib_confirm_format),
                    selectedClasses.size()));
        }

    }

    @Override
    protected void initListener() {
        mAllChooseLL.setOnClickListener(v -> onAllChooseClick(v));
        adapter.setOnDataChangedListener(e -> onSelectionChanged(e));
        mConfirmTV.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onAllChooseClick(View button) {

        allChecked = !allChecked;
        if (allChecked) {
            mAllChooseIV.setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic));
            adapter.checkAll();
        } else {
            mAllChooseIV.setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic));
            adapter.uncheckAll();
        }
    }

    /**
     * With totalCount 5, a selection of 5 sets the selected icon and allChecked true, while a
     * selection of 3 sets the normal icon. An empty or null selection also resets the label to
     * plain confirm text.
     */
    private void onSelectionChanged(List e) {
        if (e == null || e.size() == 0) {
            mConfirmTV.setText(getResources().getString(R.string.ym_basiclib_confirm));
            allChecked = false;
            mAllChooseIV.setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic));
        } else {
            mConfirmTV.setText(String.format(getResources().getString(R.string.ym_basiclib_confirm_format), e.size()));
            if (e.size() == totalCount) {
                allChecked = true;
                mAllChooseIV.setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic));
            } else {
                allChecked = false;
                mAllChooseIV.setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic));
            }
        }
        // The adapter's list replaces the original, so confirm returns whatever the adapter last
        // reported, including null.
        selectedClasses = e;
    }

    private void onConfirmClick(View button) {
        Intent i = getIntent();
        // The cast needs the current list to be an ArrayList, because it is passed to putExtra as
        // one here.
        i.putExtra("_data", (ArrayList<ClassInfo>) selectedClasses);
        // Calling equals on the constant keeps a missing type extra from throwing; any type other
        // than this tag gets the other result code.
        if ("_current_history".equals(type)) {
            setResult(8193, i);
        } else {
            setResult(8194, i);
        }
        finish();
    }
}
