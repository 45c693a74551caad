/*
 * Shows the read-only details of one class chosen in a class picker, and hands them to an edit
 * screen. Picking a class in mChoiceClassView stores its id and name parts, then asks the
 * presenter to load that class. The presenter calls back onClassInfoLoaded, which keeps the result
 * and fills the detail panel through bindClassInfo. The title bar's right action opens the editor
 * only when a result is held and the edit permission check passes. A matching result from the
 * editor replaces the held data and refreshes the panel, and empty fields show a placeholder
 * string.
 */
package com.hikvision.minerva.b_ym_campus.function.classinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.ClassPublishRes;
import com.hikvision.minerva.b_ym_campus.function.classinfo.edit.ClassInfoEditActivity;
import com.hikvision.minerva.b_ym_campus.util.ReleaseChecker;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.classchoice.ui.ChoiceClassView;

/**
 * 班务编辑
 *
 */
public class ClassInfoActivity extends CampusMVPActivity<ClassInfoPresenter>
        implements ClassInfoContract.ClassInfoView, YmBasiclibTitleBar.NavigationListener {

    @BindView(R.id.tb_class_info_act_title)
    YmBasiclibTitleBar mYmBasiclibTitleBar;

    @BindView(R.id.manger_act_filter)
    ChoiceClassView mChoiceClassView;

    @BindView(R.id.class_detail_info)
    LinearLayout mClassDetailLL;

    @BindView(R.id.detail_id_class_name_tv)
    TextView mClassNameTV;
    @BindView(R.id.detail_id_teacher_name_tv)
    TextView mClassTeacherNameTV;
    @BindView(R.id.detail_id_alias_name_tv)
    TextView mClassAliasNameET;
    @BindView(R.id.detail_id_monitor_name_tv)
    TextView mClassMonitorNameTV;
    @BindView(R.id.detail_id_slogan_et)
    TextView mClassSloganET;
    @BindView(R.id.detail_id_monitor_name_ll)
    LinearLayout mMonitorNameLL;

    /**
     * Last loaded or edited class data. It is null until the first successful load, and the edit
     * action does nothing while it is null.
     */
    private ClassPublishRes classInfo;
    /**
     * Values from the most recent picker selection. className, gradeName and sectionName build the
     * displayed title, and sectionName and gradeName are also forwarded to the editor.
     */
    private String classId;
    private String className;
    private String gradeName;
    private String sectionName;

    @Override
    protected void initComponent() {
        buildComponent().injectClassInfo(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_class_info;
    }

    @Override
    protected void initView() {
        super.initView();
        // Hidden until a load returns data, so no empty panel shows before a class is picked.
        mClassDetailLL.setVisibility(View.GONE);
    }

    /**
     * Fills each detail field from classInfo, using the placeholder string for any empty value,
     * and then shows the panel; a null classInfo hides the panel instead.
     */
    private void bindClassInfo(ClassPublishRes classInfo) {
        if (classInfo != null) {
            if (!TextUtils.isEmpty(classInfo.getClassId())) {

                // The title comes from the picker's names, not from classInfo, so it follows the
                // current selection; nulls become empty strings before joining.
                String trimmedClassName = className == null ? "" : className.trim();
                String trimmedGradeName = gradeName == null ? "" : gradeName.trim();
                String trimmedSectionName = sectionName == null ? "" : sectionName.trim();

                // Joined with no separator in section, grade, class order; for example section " A
                // ", grade "B" and class null give "AB".
                String fullClassName = trimmedSectionName + trimmedGradeName + trimmedClassName;
                // If all three parts are null or blank, the placeholder is shown instead of an
                // empty title.
                if (TextUtils.isEmpty(fullClassName)) {
                    fullClassName = getStringRes(R.string.ym_campus_content_empty_replace_flag);
                }

                mClassNameTV.setText(fullClassName);
            } else {
                // A class without an id shows the placeholder even when picker names are set.
                mClassNameTV.setText(getStringRes(R.string.ym_campus_content_empty_replace_flag));
            }

            if (!TextUtils.isEmpty(classInfo.getStaffName())) {
                mClassTeacherNameTV.setText(classInfo.getStaffName());
            } else {
                mClassTeacherNameTV.setText(getStringRes(R.string.ym_campus_content_empty_replace_flag));
            }

            if (!TextUtils.isEmpty(classInfo.getClassAlias())) {
                mClassAliasNameET.setText(classInfo.getClassAlias());
            } else {
                mClassAliasNameET.setText(getStringRes(R.string.ym_campus_content_empty_replace_flag));
            }

            if (!TextUtils.isEmpty(classInfo.getMonitorName())) {
                mClassMonitorNameTV.setText(classInfo.getMonitorName());
            } else {
                mClassMonitorNameTV.setText(getStringRes(R.string.ym_campus_content_empty_replace_flag));
            }


            if (!TextUtils.isEmpty(classInfo.getClassSlogan())) {
                mClassSloganET.setText(classInfo.getClassSlogan());
            } else {
                mClassSloganET.setText(getStringRes(R.string.ym_campus_content_empty_replace_flag));
            }
            mClassDetailLL.setVisibility(View.VISIBLE);
        } else {
            mClassDetailLL.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // Each new selection goes through onChoiceChanged, which reloads the class.
        mChoiceClassView.setChoiceClassViewListener((classId, className, gradeName, sectionName) ->
                onChoiceChanged(classId, className, gradeName, sectionName)
        );
    }

    /**
     * The fields are stored before the request because bindClassInfo reads the name parts when the
     * response arrives.
     */
    private void onChoiceChanged(String classId, String className, String gradeName, String sectionName) {
        this.classId = classId;
        this.className = className;
        this.gradeName = gradeName;
        this.sectionName = sectionName;
        requestClassInfo();
    }

    @Override
    public void onNavigationBackClick(View v) {
        finish();
    }

    @Override
    public void onNavigationLeftClick(View v) {

    }

    @Override
    public void onNavigationRightClick(View v) {
        // Ignored until data is loaded, so the editor is only started with a non-null class
        // object.
        if (classInfo != null) {

            // ReleaseChecker decides from the class-info scope whether editing is allowed; if it
            // is not, only a toast is shown.
            if (!ReleaseChecker.isEditable(ReleaseChecker.classInfoScope)) {
                showToast(R.string.ym_campus_not_edit_no_permission);
            } else {
                Intent intent = new Intent(ClassInfoActivity.this, ClassInfoEditActivity.class);
                // These extra keys must match the ones ClassInfoEditActivity reads in initView.
                intent.putExtra("_class_info", classInfo);
                intent.putExtra("_section_name", sectionName);
                intent.putExtra("_grade_name", gradeName);

                // Request code 1537 pairs with the check in onActivityResult.
                startActivityForResult(intent, 1537);
            }
        }
    }

    /**
     * Loads the last selected classId; the reply arrives later through onClassInfoLoaded or
     * showError.
     */
    private void requestClassInfo() {
        presenter.loadClassInfo(classId);
    }

    @Override
    public void onClassInfoLoaded(ClassPublishRes classInfo) {
        // Stored before binding so the edit action works on the same object that is displayed; a
        // null value hides the panel.
        this.classInfo = classInfo;
        bindClassInfo(this.classInfo);
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 1538, which the editor sets after a successful save, is handled; leaving the
        // editor any other way keeps the shown data.
        if (requestCode == 1537 && resultCode == 1538) {
            // The editor returns its updated copy under the same key, and that copy replaces the
            // held object.
            classInfo = (ClassPublishRes) data.getSerializableExtra("_class_info");
            bindClassInfo(classInfo);
        }
    }
}
