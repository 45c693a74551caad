/*
 * Lets a user edit one class's alias, slogan and monitor, and saves them to the server. initView
 * reads the class object and the section and grade names sent by the details screen, then fills
 * the form. The monitor is picked in a separate student chooser, whose result updates monitorId
 * and monitorName. The save action, or confirming the exit dialog, sends a request built from the
 * form and the chosen monitor. On success the activity copies the same values into its class
 * object and returns it with result code 1538 before finishing; cancelling the exit dialog
 * finishes without setting a result.
 */
package com.hikvision.minerva.b_ym_campus.function.classinfo.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hikvision.handi.b_ym_duty.base.bean.Student;
import com.hikvision.handi.b_ym_duty.function.singlechoosestudent.SingleChooseStudentActivity;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.bean.ClassPublishRes;
import com.hikvision.minerva.b_ym_campus.bean.req.ClassPublishReq;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.b_ym_campus.util.EditTextFilters;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

public class ClassInfoEditActivity extends CampusMVPActivity<ClassInfoEditPresenter>
        implements ClassInfoEditContract.ClassInfoEditView, YmBasiclibTitleBar.NavigationListener {

    @BindView(R.id.tb_class_info_act_title)
    YmBasiclibTitleBar mYmBasiclibTitleBar;
    @BindView(R.id.class_detail_info)
    LinearLayout mClassDetailLL;

    @BindView(R.id.detail_id_class_name_tv)
    TextView mClassNameTV;
    @BindView(R.id.detail_id_teacher_name_tv)
    TextView mClassTeacherNameTV;
    @BindView(R.id.detail_id_alias_name_tv)
    EditText mClassAliasNameET;
    @BindView(R.id.detail_id_monitor_name_tv)
    TextView mClassMonitorNameTV;
    @BindView(R.id.detail_id_slogan_et)
    EditText mClassSloganET;
    @BindView(R.id.detail_id_monitor_name_ll)
    LinearLayout mMonitorNameLL;
    @BindView(R.id.detail_id_monitor_arrow_iv)
    ImageView mMonitorArrowIV;

    /**
     * classId, monitorId and monitorName start from the passed class and feed the save request and
     * the returned object; the monitor pair changes only when the chooser returns a student.
     */
    private String classId;
    private String monitorId;
    private String monitorName;
    /**
     * Section and grade names come from the caller and are trimmed in place by bindClassInfo.
     */
    private String gradeName;
    private String sectionName;
    private ClassPublishRes classInfo;

    @Override
    protected void initComponent() {
        buildComponent().injectClassInfoEdit(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_activity_class_info_edit;
    }

    @Override
    protected void initView() {
        super.initView();

        // The keys match those set by ClassInfoActivity; the class extra must be present, because
        // its getters are called straight away.
        classInfo = (ClassPublishRes) getIntent().getSerializableExtra("_class_info");
        sectionName = getIntent().getStringExtra("_section_name");
        gradeName = getIntent().getStringExtra("_grade_name");
        classId = classInfo.getClassId();
        monitorId = classInfo.getMonitorId();
        monitorName = classInfo.getMonitorName();


        bindClassInfo(classInfo);
    }

    private void bindClassInfo(ClassPublishRes classInfo) {
        if (classInfo != null) {
            if (!TextUtils.isEmpty(classInfo.getClassId())) {

                // Unlike the details screen, the class part here comes from classInfo and no
                // placeholder is used, so an all-blank title shows as empty.
                sectionName = sectionName == null ? "" : sectionName.trim();
                gradeName = gradeName == null ? "" : gradeName.trim();

                String className = classInfo.getClassName() == null ? "" : classInfo.getClassName().trim();

                // For example, section "Junior", grade "1" and class "(2)" give "Junior1(2)".
                String classTitle = sectionName + gradeName + className;

                mClassNameTV.setText(classTitle);
            } else {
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
                // Editable fields start empty rather than holding the placeholder, so placeholder
                // text does not end up in what is saved.
                mClassAliasNameET.setText("");
            }

            if (!TextUtils.isEmpty(classInfo.getMonitorName())) {
                mClassMonitorNameTV.setText(classInfo.getMonitorName());
            } else {
                // The monitor label also starts empty; it changes only through the chooser.
                mClassMonitorNameTV.setText("");
            }

            if (!TextUtils.isEmpty(classInfo.getClassSlogan())) {
                mClassSloganET.setText(classInfo.getClassSlogan());
            } else {
                mClassSloganET.setText("");
            }

            mClassDetailLL.setVisibility(View.VISIBLE);
        } else {
            mClassDetailLL.setVisibility(View.GONE);
        }
    }

    /**
     * Caps the lengths of the two text fields, routes the title bar's back and right actions to
     * the exit dialog and to save, and opens the monitor chooser from its row.
     */
    @Override
    protected void initListener() {
        // 班级别名输入长度限制
        EditTextFilters.limitLengthWithFilter(mClassAliasNameET, 15,
                String.format(
                        getStringRes(R.string.ym_campus_classinfo_class_alias_length_limit_tip), 15));

        // The cap of 32, like the 15 above, is written twice, once as the limit and once formatted
        // into the tip text, so each pair must change together.
        EditTextFilters.limitLength(mClassSloganET, 32,
                String.format(getStringRes(R.string.ym_campus_classinfo_class_solgan_length_limit_tip), 32));

        // Back asks before leaving, while the right action saves straight away without a prompt.
        mYmBasiclibTitleBar.setNavigationListener(new YmBasiclibTitleBar.NavigationListener() {
            @Override
            public void onNavigationBackClick(View v) {
                showExitConfirm();
            }

            @Override
            public void onNavigationLeftClick(View v) {
            }

            @Override
            public void onNavigationRightClick(View v) {
                saveClassInfo();
            }
        });

        mMonitorNameLL.setOnClickListener((v) -> openMonitorChooser(v));
    }

    /**
     * Passes the class id, a title and the current monitor to the student chooser with request
     * code 4097; onActivityResult handles its reply.
     */
    private void openMonitorChooser(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("_class_id", classId);
        bundle.putString("_title", getStringRes(R.string.ym_campus_class_choose_monitor));
        Student student = null;

        // The preselected student comes from classInfo, the value loaded on entry, not from a
        // monitor picked earlier on this screen; with no monitor id, a null student is sent.
        if (!TextUtils.isEmpty(classInfo.getMonitorId())) {
            student = new Student();
            student.setStudentId(classInfo.getMonitorId());
            student.setStudentName(classInfo.getMonitorName());
        }

        bundle.putSerializable("_stu_data", student);

        ActivityLauncher.startActivityForResultWithBundle(getActivity(),
                SingleChooseStudentActivity.class,
                4097, bundle);
    }

    /**
     * Confirming saves, and the screen closes only if that save succeeds; cancelling closes
     * without a result, so the details screen keeps its old data.
     */
    private void showExitConfirm() {
        DialogUtils.showConfirmDialog(this,
                getStringRes(R.string.ym_campus_edit_update_save_tip),
                getStringRes(R.string.ym_basiclib_cancel), getStringRes(R.string.ym_campus_sure),
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onCancelled() {
                        finish();
                    }

                    @Override
                    public void onConfirmed() {
                        saveClassInfo();
                    }
                });
    }

    /**
     * Alias and slogan are read trimmed from the form at send time; the monitor comes from
     * monitorId, not from the label text.
     */
    private void saveClassInfo() {
        ClassPublishReq classPublish = new ClassPublishReq();
        classPublish.setMonitorId(monitorId);
        classPublish.setClassAlias(mClassAliasNameET.getText().toString().trim());
        classPublish.setClassId(classId);
        classPublish.setClassSlogan(mClassSloganET.getText().toString().trim());

        // The outcome arrives later through onSaveSuccess or showError; on error the screen stays
        // open with the edits in place.
        presenter.updateClassInfo(classPublish);
    }


    /**
     * Copies the saved values into classInfo so the caller can redraw without reloading; the form
     * text is read again and trimmed the same way as in saveClassInfo.
     */
    @Override
    public void onSaveSuccess() {
        showToast(R.string.ym_campus_save_success_tip);

        String classAlias = mClassAliasNameET.getText().toString().trim();
        String slogan = mClassSloganET.getText().toString().trim();

        classInfo.setClassAlias(classAlias);
        classInfo.setClassSlogan(slogan);
        classInfo.setMonitorId(monitorId);
        classInfo.setMonitorName(monitorName);

        Intent data = new Intent();
        data.putExtra("_class_info", classInfo);
        // Result code 1538 and the "_class_info" key are exactly what ClassInfoActivity checks
        // for.
        setResult(1538, data);

        finish();
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the chooser's request code 4097 with result 4098 is handled; any other outcome
        // keeps the current monitor.
        if (requestCode == 4097) {
            if (resultCode == 4098) {
                Student student = (Student) data.getSerializableExtra("_stu_data");
                // A null student leaves both monitorId and monitorName unchanged.
                if (student != null) {
                    monitorId = student.getStudentId();
                    monitorName = student.getStudentName();
                    // The id is updated even when the name is empty, but in that case the label
                    // keeps its previous text.
                    if (!TextUtils.isEmpty(monitorName)) {
                        mClassMonitorNameTV.setText(monitorName);
                    }
                }
            }
        }
    }

    /**
     * System back goes through the same confirm dialog as the title-bar back, so back presses ask
     * before leaving.
     */
    @Override
    public void onBackPressed() {
        this.showExitConfirm();
    }
}
