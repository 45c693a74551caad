/*
 * Lets the user pick students from one class roster for a duty entry, shows the picks as a
 * horizontal strip of name chips, and hands the edited DutyInfo back to the caller. initViews
 * reads the class id and DutyInfo from the intent bundle, restores earlier picks into
 * selectedStudents and the strip, then asks the presenter for the roster. onStudentsLoaded marks
 * rows already picked, gives each row an upper-case first letter for the index bar, and sorts them
 * for the adapter. Checkbox changes add or remove a pick in selectedStudents and a chip in the
 * strip together, keeping list index and chip index aligned, and adapter items are disabled once
 * eight are picked.
 */
package com.hikvision.handi.b_ym_duty.function.choosesudent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.recyclerview.SnappingLinearLayoutManager;
import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.handi.b_ym_duty.base.DutyMVPActivity;
import com.hikvision.handi.b_ym_duty.base.bean.DutyInfo;
import com.hikvision.handi.b_ym_duty.base.bean.Student;
import com.hikvision.handi.b_ym_duty.function.choosesudent.adapter.ChooseStudentAdapter;
import com.hikvision.handi.b_ym_duty.function.classduty.ClassDutyActivity;
import com.hikvision.handi.b_ym_duty.util.PinyinUtil;
import com.hikvision.minerva.b_ym_common.function.student.bean.request.StudentRequestBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_common.ui.QuickIndexBar;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ClearEditText;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Description:选择学生
 */
public class ChooseStudentActivity extends DutyMVPActivity<ChooseStudentPresenter> implements OnRefreshListener,
        ChooseStudentContract.ChooseStudentView, QuickIndexBar.LetterChangeListener, BaseViewHolder.OnItemActionListener<StudentResponseBodyRow> {

    /**
     * 搜索学生
     */
    ClearEditText mEtChooseStudentSearch;
    /**
     * Divider under the chip strip; every branch that shows or hides mHsvChooseStudentScroll does
     * the same to this view.
     */
    View hsv_line;
    /**
     * 已选择学生展示
     */
    HorizontalScrollView mHsvChooseStudentScroll;
    /**
     * 已选择学生展示容器
     */
    LinearLayout mLlChooseStudentSelected;
    /**
     * 主布局
     */
    FrameLayout mFlChooseStudentNoEmpty;
    /**
     * 学生列表展示
     */
    LRecyclerView mLrvChooseStudentListShow;
    /**
     * 索引条
     */
    QuickIndexBar mQibChooseStudentIndex;
    /**
     * Shown in place of the list when a load fails or returns no rows.
     */
    ConstraintLayout cl_empty;

    /**
     * 列表适配器
     */
    private ChooseStudentAdapter studentAdapter;
    /**
     * 所有学生信息
     */
    private List<StudentResponseBodyRow> allStudents;
    /**
     * 选择列表(即创建条目)
     */
    private List<Student> selectedStudents = new ArrayList<>();
    /**
     * Intent
     */
    private Intent intent;
    /**
     * Wraps studentAdapter so LRecyclerView can add its pull-to-refresh behaviour around the rows.
     */
    private LRecyclerViewAdapter lRecyclerAdapter;
    /**
     * Read from the bundle once in initViews and sent as the request argument on every roster
     * load, including each pull-to-refresh.
     */
    private String classId;
    /**
     * The entry being edited, or null when the bundle has none; the finish button and the save
     * dialog write selectedStudents into it, so those paths expect it to be present.
     */
    private DutyInfo dutyInfo;
    /**
     * 当前是否在依据搜索条件加载数据
     */
    private boolean searching;
    /**
     * 对话框(编辑后的保存提示)
     */
    private DialogPlus dialog;
    /**
     * 勤务时间是否早于当前时间
     */
    private boolean beforeToday;

    /**
     * allStudents exists from construction, so search and reset work on an empty list before the
     * first load arrives.
     */
    public ChooseStudentActivity() {
        allStudents = new ArrayList<>();
    }

    @Override
    protected void initComponent() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_duty_choose_students_act;
    }

    @Override
    protected void initViews() {
        // Runs the base hooks first: the click wiring (back, finish) and bindListeners.
        super.initViews();
        // The caller must put a Bundle under "BUNDLE"; DutyInfo may be missing, and BeforeToday
        // reads as false when absent.
        intent = getIntent();
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        classId = bundle.getString("classId");
        dutyInfo = (DutyInfo) bundle.getSerializable("DutyInfo");
        beforeToday = bundle.getBoolean("BeforeToday");

        SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mLrvChooseStudentListShow.setLayoutManager(linearLayoutManager);
        mLrvChooseStudentListShow.setHasFixedSize(true);

        // Must run after beforeToday is read, since initAdapter uses it, and before
        // restoreSelected, which calls studentAdapter.setItemsEnabled.
        initAdapter();

        // Earlier picks are restored only when DutyInfo carries a non-empty list; every other case
        // hides the strip and its divider.
        if (dutyInfo != null) {
            if (dutyInfo.getStudentList() != null) {
                if (dutyInfo.getStudentList().size() > 0) {
                    restoreSelected(dutyInfo.getStudentList());
                } else {
                    hsv_line.setVisibility(View.GONE);
                    mHsvChooseStudentScroll.setVisibility(View.GONE);
                }
            } else {
                hsv_line.setVisibility(View.GONE);
                mHsvChooseStudentScroll.setVisibility(View.GONE);
            }
        } else {
            hsv_line.setVisibility(View.GONE);
            mHsvChooseStudentScroll.setVisibility(View.GONE);
        }

        //是否支持加载更多
        mLrvChooseStudentListShow.setLoadMoreEnabled(false);
        //是否支持下拉刷新
        mLrvChooseStudentListShow.setPullRefreshEnabled(true);
        // The roster arrives asynchronously through onStudentsLoaded, after restoreSelected has
        // filled selectedStudents, so markSelected can tick the restored picks.
        loadStudents();

        mQibChooseStudentIndex.setListener(this);

        //搜索事件
        bindSearchListener();
    }

    @Override
    public void onRefresh() {
        loadStudents();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        mLrvChooseStudentListShow.setOnRefreshListener(this);

        // Clearing the search box shows the full roster again and hides the keyboard.
        mEtChooseStudentSearch.setClearListener(this::resetSearch);
    }

    /**
     * 重置搜索状态
     */
    private void resetSearch() {
        studentAdapter.setData(allStudents);
        SystemUtils.hideKeyboard(mEtChooseStudentSearch);
    }

    /**
     * 绑定搜索事件
     */
    public void bindSearchListener() {
        mEtChooseStudentSearch.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
    }

    /**
     * Reacts only to the keyboard's search action and returns true to consume it; any other action
     * returns false so default handling continues. Blank text shows the whole roster; otherwise
     * the adapter filters allStudents by the trimmed text.
     */
    private boolean onSearchEditorAction(TextView view, int action, KeyEvent event) {
        String condition = mEtChooseStudentSearch.getText().toString().trim();
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(condition)) {
                searching = false;
                studentAdapter.setData(allStudents);
            } else {
                searching = true;
                // 隐藏软键盘
                SystemUtils.hideKeyboard(mEtChooseStudentSearch);
                studentAdapter.onDataLoaded(allStudents, condition);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void initAdapter() {
        // Starts with no data; rows arrive from onStudentsLoaded via setData.
        studentAdapter = new ChooseStudentAdapter(getContext(), R.layout.ym_duty_choose_students_item, null);

        lRecyclerAdapter = new LRecyclerViewAdapter(studentAdapter);
        mLrvChooseStudentListShow.setAdapter(lRecyclerAdapter);
        //勤务时间早今天则条目不可选
        if (beforeToday) {
            // Duties dated before today can be viewed but their rows cannot be picked.
            studentAdapter.setSelectable(false);
        }
        //监听条目事件
        studentAdapter.setOnItemActionListener(this);
    }

    /**
     * 加载学生列表
     */
    private void loadStudents() {
        presenter.loadStudents(new StudentRequestBody(classId));
    }

    /**
     * 显示已选择学生
     *
     * @param list 待选列表
     */
    private void restoreSelected(List<Student> list) {
        // Called once from initViews; clears any chips first so the strip matches the list it is
        // about to rebuild from.
        mLlChooseStudentSelected.removeAllViews();
        // Copies the references into selectedStudents, a separate list, so later adds and removes
        // leave dutyInfo's own list unchanged for the comparison in onClick.
        selectedStudents.addAll(list);
        refreshSelectedViews(selectedStudents);
    }

    /**
     * 初始填充已选择学生创建
     *
     * @param selected 已选择学生列表
     */
    private void refreshSelectedViews(List<Student> selected) {
        // Inflates one chip per pick in list order, so chip i always stands for selectedStudents
        // entry i; removeSelected depends on this.
        for (int i = 0; i < selected.size(); i++) {
            View selectedItem = inflater.inflate(R.layout.ym_duty_class_duty_item_student, null, false);
            String name = selected.get(i).getStudentName();

            fillStudentName(selectedItem, name);
            mLlChooseStudentSelected.addView(selectedItem);

        }
        //判断展示学生姓名的容器是否有有数据
        if (mLlChooseStudentSelected.getChildCount() == 0) {
            mHsvChooseStudentScroll.setVisibility(View.GONE);
            hsv_line.setVisibility(View.GONE);
        } else {
            mHsvChooseStudentScroll.setVisibility(View.VISIBLE);
            hsv_line.setVisibility(View.VISIBLE);
        }

        // 最多可选8名学生
        if (selectedStudents.size() >= 8) {
            studentAdapter.setItemsEnabled(false);
        } else {
            studentAdapter.setItemsEnabled(true);
        }
    }

    /**
     * 向选择的学生容器创建的View中填充学生名字
     *
     * @param selectedItem 学生容器item
     * @param name         学生姓名
     */
    private void fillStudentName(View selectedItem, String name) {
        ((TextView) selectedItem.findViewById(R.id.tv_duty_item_student_name))
                .setText(name);
    }

    /**
     * 移除已选择的学生
     *
     * @param name 学生
     */
    private void removeSelected(String name) {
        // Removes only the first pick whose name matches, together with the chip at the same
        // index; an unknown name removes nothing but still recomputes visibility.
        if (selectedStudents.size() > 0) {
            for (int i = 0; i < selectedStudents.size(); i++) {
                if (name.equals(selectedStudents.get(i).getStudentName())) {
                    mLlChooseStudentSelected.removeViewAt(i);
                    selectedStudents.remove(i);
                    break;
                }
            }
            //判断展示学生姓名的容器是否有有数据
            if (mLlChooseStudentSelected.getChildCount() == 0) {
                mHsvChooseStudentScroll.setVisibility(View.GONE);
                hsv_line.setVisibility(View.GONE);
            } else {
                mHsvChooseStudentScroll.setVisibility(View.VISIBLE);
                hsv_line.setVisibility(View.VISIBLE);
            }
            // Going from eight picks to seven re-enables the items that addSelected disabled.
            if (selectedStudents.size() < 8) {
                studentAdapter.setItemsEnabled(true);
            }
        }
    }

    /**
     * 添加选择的学生
     *
     * @param student 当前被选择到的学生
     */
    private void addSelected(Student student) {
        // Appends to the list and then the chip to the end of the strip, so indexes stay aligned
        // with refreshSelectedViews' order.
        selectedStudents.add(student);

        View selectedItem = inflater.inflate(R.layout.ym_duty_class_duty_item_student, null, false);
        String name = student.getStudentName();
        fillStudentName(selectedItem, name);
        mLlChooseStudentSelected.addView(selectedItem);

        //判断展示学生姓名的容器是否有有数据
        if (mLlChooseStudentSelected.getChildCount() == 0) {
            mHsvChooseStudentScroll.setVisibility(View.GONE);
            hsv_line.setVisibility(View.GONE);
        } else {
            mHsvChooseStudentScroll.setVisibility(View.VISIBLE);
            hsv_line.setVisibility(View.VISIBLE);
        }

        //滚动到最后
        new Handler().post(this::scrollToEnd);

        // Only disables; dropping back under eight is handled in removeSelected.
        if (selectedStudents.size() >= 8) {
            studentAdapter.setItemsEnabled(false);
        }
    }


    private void scrollToEnd() {
        mHsvChooseStudentScroll.fullScroll(ScrollView.FOCUS_RIGHT);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            // Unsaved changes are found by comparing names in order: old [A, B] against picks [A,
            // B] leaves at once, [B, A] or [A] prompts, and with no old list any pick prompts.
            List<Student> oldList = dutyInfo != null ? dutyInfo.getStudentList() : null;
            boolean messageToSave = false;
            if (oldList != null) {
                //注意！！！如果直接在已有列表实际值上经过修改再往下传的话主界面上的学生列表也会更改
                if (oldList.size() == selectedStudents.size()) {
                    for (int i = 0; i < oldList.size(); i++) {
                        Student oldStudent = oldList.get(i);
                        Student newStudent = selectedStudents.get(i);
                        if (!oldStudent.getStudentName().equals(newStudent.getStudentName())) {
                            messageToSave = true;
                            break;
                        }
                    }
                } else {
                    messageToSave = true;
                }
            } else {
                if (selectedStudents.size() > 0) {
                    messageToSave = true;
                }
            }

            if (messageToSave) {
                //弹窗提示是否保存修改
                showSaveDialog();
            } else {
                finish();
            }
        } else if (id == R.id.tv_student_finish) {
            // Returns the launching intent itself as the result, so its original "BUNDLE" extra
            // travels back alongside "DutyInfoNew".
            dutyInfo.setStudentList(selectedStudents);
            intent.putExtra("DutyInfoNew", dutyInfo);
            setResult(ClassDutyActivity.RESULT_STUDENT_CHOSEN, intent);
            finish();
        }
    }

    /**
     * 显示编辑提示弹窗
     */
    private void showSaveDialog() {
        // Not cancelable, so the user must press one of the buttons; the width is 90% of the
        // screen, e.g. 972 px on a 1080 px screen.
        ViewHolder holder = new ViewHolder(R.layout.ym_basiclib_dialog_notification_layout);
        dialog = DialogPlus.newDialog(getContext())
                .setContentHolder(holder)
                .setCancelable(false)
                .setContentBackgroundResource(AppUtils.getColor(android.R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentWidth((int) (SystemUtils.getScreenWidth() * 0.9))
                .setOnClickListener(this::onDialogClick)
                .create();
        fillDialogText(holder.getInflatedView());
        dialog.show();
    }

    /**
     * Adapts DialogPlus's click signature to onDialogButtonClick.
     */
    private void onDialogClick(DialogPlus dialogPlus, View view) {
        onDialogButtonClick(view);
    }

    /**
     * 填充弹窗提示语
     *
     * @param inflatedView 弹窗View
     */
    private void fillDialogText(View inflatedView) {
        ((TextView) inflatedView.findViewById(R.id.tv_title)).setText("提示");
        ((TextView) inflatedView.findViewById(R.id.tv_message)).setText("是否保存此次编辑？");
    }

    private void onDialogButtonClick(View inflatedView) {
        int id = inflatedView.getId();
        // Discarding leaves without setting a result, and only when the dialog is still showing.
        if (id == R.id.btn_negative) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();

                finish();
            }
        } else if (id == R.id.btn_positive) {
            // Saving returns the same result as the finish button before closing.
            dutyInfo.setStudentList(selectedStudents);
            intent.putExtra("DutyInfoNew", dutyInfo);
            setResult(ClassDutyActivity.RESULT_STUDENT_CHOSEN, intent);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            finish();
        }
    }

    @Override
    public void onStudentsLoaded(boolean success, List<StudentResponseBodyRow> randomDataList) {
        // A failed or empty load clears the adapter and stops the refresh spinner, but allStudents
        // keeps the previous roster, which search and reset still use.
        if (!success || randomDataList == null || randomDataList.size() <= 0) {
            mLrvChooseStudentListShow.setVisibility(View.GONE);
            cl_empty.setVisibility(View.VISIBLE);
            mLrvChooseStudentListShow.refreshComplete();
            studentAdapter.clearData();
        } else {
            // Cleared before refilling so a pull-to-refresh does not duplicate rows.
            allStudents.clear();
            mLrvChooseStudentListShow.setVisibility(View.VISIBLE);
            cl_empty.setVisibility(View.GONE);

            //所有条目重新标识是否被选择
            List<StudentResponseBodyRow> changedList = markSelected(randomDataList);
            //转换成首字母并按照字典排序
            for (int i = 0; i < changedList.size(); i++) {
                StudentResponseBodyRow row = changedList.get(i);
                String s = row.getStudentName();
                if (!TextUtils.isEmpty(s)) {
                    // Rows with an empty name get no first letter. Example: if toPinyin returns
                    // "li", 'l' (108) minus 32 gives 'L' (76); a first character outside a–z and
                    // A–Z becomes '#'.
                    String value = PinyinUtil.toPinyin(s);
                    // 取出其中首字符
                    char first = value.toCharArray()[0];
                    // 如果是小写字母，则转换成大写字母
                    if (first >= 'a' && first <= 'z') {
                        first = (char) (first - 32);
                    } else {

                        if (first < 'A' || first > 'Z') {
                            first = '#';
                        }
                    }
                    row.setFirstLetter(String.valueOf(first));
                }
            }

            //按照首字母的字典顺序排序
            TreeSet<StudentResponseBodyRow> set = new TreeSet<>(changedList);
            allStudents.addAll(set);
            studentAdapter.setData(allStudents);
            mLrvChooseStudentListShow.refreshComplete();
        }
    }

    /**
     * 根据已选列表重新标识
     *
     * @param list 学生列表
     * @return 标识后的学生列表
     */
    private List<StudentResponseBodyRow> markSelected(List<StudentResponseBodyRow> list) {
        // Ticks every roster row whose name matches a pick, comparing each pick against each row,
        // then applies the eight-pick limit; with no picks, neither rows nor item states are
        // touched.
        if (selectedStudents.size() > 0) {
            for (int i = 0; i < selectedStudents.size(); i++) {
                Student selectedStudent = selectedStudents.get(i);
                for (int j = 0; j < list.size(); j++) {
                    StudentResponseBodyRow row = list.get(j);
                    if (row.getStudentName().equals(selectedStudent.getStudentName())) {
                        row.setSelected(true);
                    }
                }
            }

            if (selectedStudents.size() >= 8) {
                studentAdapter.setItemsEnabled(false);
            } else {
                studentAdapter.setItemsEnabled(true);
            }
        }
        return list;
    }

    @Override
    public void onLetterChanged(String letter) {
        // 根据字母定位所在位置，滑动RecyclerView
        List<StudentResponseBodyRow> shown = studentAdapter.getData();
        // Scrolls to the first shown row whose first letter matches; with no match, the list stays
        // where it is.
        if (shown.size() > 0) {
            // Scrolls to the first shown row whose first letter matches; with no match, the list
            // stays where it is.
            for (int i = 0; i < shown.size(); i++) {
                StudentResponseBodyRow info = shown.get(i);
                if (info.getFirstLetter().equals(letter)) {
                    mLrvChooseStudentListShow.smoothScrollToPosition(i);
                    return;
                }
            }
        }


    }

    @Override
    public void onItemClick(View view, int position, StudentResponseBodyRow randomData, RecyclerView.ViewHolder holder, Object extra) {
        onItemRendered(view, position, randomData, holder, extra);
    }

    @Override
    public void onItemLongClick(View view, int position, StudentResponseBodyRow randomData, RecyclerView.ViewHolder holder, Object extra) {
        // The adapter's long-click path is the one that changes picks.
        onItemChecked(view, position, randomData, holder, extra);
    }

    public void onItemRendered(View view, int position, StudentResponseBodyRow t, RecyclerView.ViewHolder holder, Object extra) {

    }


    public void onItemChecked(View view, int position, StudentResponseBodyRow t, RecyclerView.ViewHolder holder, Object extra) {
        // Only CheckBox views act: the box's new state is copied to the row, then a pick is added
        // by id and name, or removed by name.
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            boolean isChecked = checkBox.isChecked();
            t.setSelected(isChecked);
            if (isChecked) {
                addSelected(new Student(t.getStudentId(), t.getStudentName()));
            } else {
                removeSelected(t.getStudentName());
            }
        }
    }
}
