/*
 * Lists the students of one class so the user can pick one and send it back to the caller.
 * initView reads the title, class id and current choice from the launching Intent's "BUNDLE"
 * extra, sets up the list and the letter index bar, and asks the presenter for students.
 * onStudentsLoaded marks the current choice, gives each row an upper-case first letter or '#',
 * sorts the rows through a TreeSet, and hands them to SingleChooseStudentAdapter. The students
 * field keeps the full sorted set, which search filters and clearing restores. Picking a row
 * writes a Student into the same Intent under "_stu_data" and finishes with result code 4098.
 */
package com.hikvision.handi.b_ym_duty.function.singlechoosestudent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.recyclerview.SnappingLinearLayoutManager;
import com.hikvision.handi.b_ym_duty.R;
import com.hikvision.handi.b_ym_duty.base.DutyMVPActivity;
import com.hikvision.handi.b_ym_duty.base.bean.Student;
import com.hikvision.handi.b_ym_duty.util.PinyinUtil;
import com.hikvision.handi.b_ym_duty.function.singlechoosestudent.adapter.SingleChooseStudentAdapter;
import com.hikvision.minerva.b_ym_common.function.student.bean.request.StudentRequestBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_common.ui.QuickIndexBar;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ClearEditText;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * desp: 选择学生
 */

public class SingleChooseStudentActivity extends DutyMVPActivity<SingleChooseStudentPresenter>
        implements OnRefreshListener, SingleChooseStudentContract.SingleChooseStudentView, QuickIndexBar.LetterChangeListener, BaseViewHolder.OnItemActionListener {

    @BindView(R.id.title)
    TextView mTtitleTV;
    @BindView(R.id.et_choose_student_search)
    ClearEditText mEtChooseStudentSearch;
    @BindView(R.id.fl_student_noempty)
    FrameLayout mFlChooseStudentNoEmpty;
    @BindView(R.id.rec_student_manage_act_list_show)
    LRecyclerView mLrvChooseStudentListShow;

    @BindView(R.id.quick_bar)
    QuickIndexBar mQibChooseStudentIndex;
    @BindView(R.id.cl_empty)
    ConstraintLayout cl_empty;

    private int page = 1;
    private String title, classId;
    private Student selectedStudent;
    private boolean isSearching;
    /**
     * Kept so onStudentSelected can return the launching Intent itself as the result.
     */
    private Intent intent;
    /**
     * The full loaded list in sorted order. It is cleared and refilled on each successful load and
     * is the source for both the unfiltered view and every search.
     */
    private List<StudentResponseBodyRow> students = new ArrayList<>();
    private LRecyclerViewAdapter lRecyclerAdapter;
    private SingleChooseStudentAdapter studentAdapter;

    /**
     * A tap (delivered as onItemLongClick) chooses and returns the student through
     * onStudentSelected; onItemClick goes to onStudentClick.
     */
    @Override
    public void onItemClick(View view, int position, Object data, RecyclerView.ViewHolder holder, Object useData) {
        StudentResponseBodyRow studentInfo = (StudentResponseBodyRow) data;
        onStudentClick(view, position, studentInfo, holder, useData);
    }

    @Override
    public void onItemLongClick(View view, int position, Object data, RecyclerView.ViewHolder holder, Object useData) {
        StudentResponseBodyRow studentInfo = (StudentResponseBodyRow) data;
        onStudentSelected(view, position, studentInfo, holder, useData);
    }

    @Override
    protected void initComponent() {
        // requestStudents uses presenter, so injection must happen before initView runs.
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_duty_single_choose_student_act;
    }

    @Override
    protected void initView() {
        intent = getIntent();
        // Callers must pass a "BUNDLE" extra, because b is read on the next line without a null
        // check.
        Bundle b = intent.getBundleExtra("BUNDLE");
        title = b.getString("_title");
        if (!TextUtils.isEmpty(title)) {
            mTtitleTV.setText(title);
        }

        classId = b.getString("_class_id");
        // The caller's current choice (ClassInfoEditActivity passes the class monitor, or null); its
        // row is marked once the students arrive.
        selectedStudent = (Student) b.getSerializable("_stu_data");

        SnappingLinearLayoutManager layoutManager = new SnappingLinearLayoutManager(this, OrientationHelper.VERTICAL, false);

        mLrvChooseStudentListShow.setLayoutManager(layoutManager);
        mLrvChooseStudentListShow.setHasFixedSize(true);
        initAdapter();
        // Only pull-to-refresh is enabled. The whole class comes back in one request, with no
        // paging.
        mLrvChooseStudentListShow.setLoadMoreEnabled(false);
        mLrvChooseStudentListShow.setPullRefreshEnabled(true);
        // This starts the first load. Each pull-to-refresh calls onRefresh, which repeats the same
        // request.
        requestStudents();
        mQibChooseStudentIndex.setListener(this);
        setupSearch();
    }

    /**
     * desp:搜索
     */
    public void setupSearch() {
        mEtChooseStudentSearch.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * The keyword is read before the action is checked. Only IME_ACTION_SEARCH is consumed
     * (returns true); other actions return false and keep the editor's default behaviour.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        String keyword = mEtChooseStudentSearch.getText().toString().trim();
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mEtChooseStudentSearch.clearFocus();
            final InputMethodManager imm = (InputMethodManager) mEtChooseStudentSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtChooseStudentSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (TextUtils.isEmpty(keyword)) {//搜索全部
                isSearching = false;
                // An empty keyword restores the full list, the same as clearing the field.
                studentAdapter.setData(students);
            } else {//搜索结果
                isSearching = true;
                // The adapter filters the full students list rather than the rows now shown, so
                // each search starts from every loaded student.
                studentAdapter.onDataLoaded(students, keyword);
            }

            return true;
        }
        return false;
    }


    @Override
    public void onRefresh() {
        requestStudents();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLrvChooseStudentListShow.setOnRefreshListener(this);
        mEtChooseStudentSearch.setClearListener(this::clearSearch);
    }

    private void clearSearch() {
        // Restores the full loaded list after the field's clear button is used.
        studentAdapter.setData(students);
        SystemUtils.hideKeyboard(mEtChooseStudentSearch);
    }

    @Override
    protected void initAdapter() {
        studentAdapter = new SingleChooseStudentAdapter(getContext(), R.layout.ym_duty_choose_monitor_item, null);

        lRecyclerAdapter = new LRecyclerViewAdapter(studentAdapter);
        mLrvChooseStudentListShow.setAdapter(lRecyclerAdapter);
        // Item taps reach this activity's onItemClick and onItemLongClick through this listener.
        studentAdapter.setOnItemActionListener(this);
        // The adapter reports whether a search left no rows. The same cl_empty view also marks a
        // failed load.
        studentAdapter.setEmptyResultListener(empty -> showEmptyView(empty));

    }

    /**
     * desp ： 是否显示searchEmptyView
     *
     * @param isShow
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            cl_empty.setVisibility(View.VISIBLE);
        } else {
            cl_empty.setVisibility(View.GONE);
        }
    }

    /**
     * desp: 请求班级学生
     */
    private void requestStudents() {
        // Uses the class id from the launching bundle; a null id is passed on unchanged.
        presenter.loadStudents(new StudentRequestBody(classId));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }


    @Override
    public void onStudentsLoaded(boolean success, List<StudentResponseBodyRow> data) {
        // The old list is dropped first so that repeated refreshes don't duplicate rows.
        if (success) {
            students.clear();
            mFlChooseStudentNoEmpty.setVisibility(View.VISIBLE);
            cl_empty.setVisibility(View.GONE);
            for (int i = 0; i < data.size(); i++) {
                StudentResponseBodyRow student = data.get(i);
                // Marks the row whose studentId matches the caller's current choice. With no
                // choice or a null id, no row is marked.
                student.setSelected(selectedStudent != null && selectedStudent.getStudentId() != null
                        && selectedStudent.getStudentId().equals(student.getStudentId()));
                String name = student.getStudentName();
                // Rows with an empty name are skipped, so setFirstLetter is not called for them.
                if (!TextUtils.isEmpty(name)) {
                    // Only the first character of the name's pinyin form decides the index letter.
                    char[] chars = PinyinUtil.toPinyin(name).toCharArray();
                    char c = chars[0];
                    char letter = '#';
                    //若是小写字母，则转成大写字母
                    if ('a' <= c && c <= 'z') {
                        // Subtracting ' ' (32) turns a lower-case ASCII letter into upper case;
                        // for example 'z' (122) becomes 'Z' (90). Any other first character, such
                        // as a digit, leaves the letter as '#'.
                        letter = (char) (c - ' ');
                    } else if ('A' <= c && c <= 'Z') {
                        letter = c;
                    }
                    student.setFirstLetter(String.valueOf(letter));
                }
            }
            // 对学生进行排序
            TreeSet<StudentResponseBodyRow> sortStudents = new TreeSet<>(data);
            // The TreeSet sorts by StudentResponseBodyRow's natural ordering and drops any row
            // that compares equal to one already added, so students holds at most as many rows as
            // data.
            students.addAll(sortStudents);
            studentAdapter.setData(students);
            // refreshComplete is called on both branches so a pull-to-refresh ends whether the
            // load succeeded or failed.
            mLrvChooseStudentListShow.refreshComplete();
        } else {
            // On failure the list frame is hidden, the shared empty view is shown, and the adapter
            // is cleared, but students keeps the previously loaded rows.
            mFlChooseStudentNoEmpty.setVisibility(View.GONE);
            cl_empty.setVisibility(View.VISIBLE);
            mLrvChooseStudentListShow.refreshComplete();
            studentAdapter.clearData();
        }

    }

    /**
     * Scrolls to the first shown student whose letter matches, in the full list or a search
     * result. If no letter matches, the list does not move.
     */
    @Override
    public void onLetterChanged(String letter) {
        //首字母滑动到展示学生列表中
        List<StudentResponseBodyRow> shown = studentAdapter.getData();
        if (shown.size() > 0) {
            for (int i = 0; i < shown.size(); i++) {
                String firstLetter = shown.get(i).getFirstLetter();
                if (firstLetter.equals(letter)) {
                    // The index comes from the adapter's data list as shown, so after a search it
                    // points into the filtered rows.
                    mLrvChooseStudentListShow.smoothScrollToPosition(i);
                    return;
                }
            }
        }

    }

    /**
     * desp:点击学生
     *
     * @param view
     * @param position
     * @param data
     * @param holder
     * @param useData
     */
    public void onStudentClick(View view, int position, StudentResponseBodyRow data, RecyclerView.ViewHolder holder, Object useData) {

    }

    /**
     * desp:选中学生
     *
     * @param view
     * @param position
     * @param data
     * @param holder
     * @param useData
     */
    public void onStudentSelected(View view, int position, StudentResponseBodyRow data, RecyclerView.ViewHolder holder, Object useData) {
        // Builds a new Student from the row's id, name and rowKey; no other row field is sent
        // back.
        selectedStudent = new Student(data.getStudentId(), data.getStudentName());
        selectedStudent.setRowKey(data.getRowKey());
        // The result reuses the launching Intent, so the caller also gets back its own "BUNDLE"
        // extra alongside "_stu_data".
        intent.putExtra("_stu_data", selectedStudent);
        // Callers must check for this result code to read the chosen student.
        setResult(4098, intent);
        finish();
    }
}
