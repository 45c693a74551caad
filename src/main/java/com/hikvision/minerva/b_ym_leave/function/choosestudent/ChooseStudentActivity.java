/*
 * Lets a user pick one student from a class and returns that student to the caller. The
 * presenter's class result arrives in showClasses. That method groups the classes by grade into
 * the filter menus, picks the first grade's first class as classId and loads its students.
 * showStudents tags each student with an uppercase first letter taken from pinyin, sorts the rows
 * and fills the list, and the letter index bar scrolls that list. Filter menu callbacks change
 * classId and reload, while pull-to-refresh reloads only once classId is set; choosing a student
 * or returning from the search screen ends the activity with result code 129.
 */
package com.hikvision.minerva.b_ym_leave.function.choosestudent;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.recyclerview.SnappingLinearLayoutManager;
import com.hikvision.minerva.b_ym_common.function.student.bean.request.StudentRequestBody;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_common.ui.QuickIndexBar;
import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.b_ym_leave.R2;
import com.hikvision.minerva.b_ym_leave.base.LeaveMVPActivity;
import com.hikvision.minerva.b_ym_leave.function.choosestudent.adapter.ChooseStudentAdapter;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_leave.function.searchstudent.StudentSearchActivity;
import com.hikvision.minerva.b_ym_leave.pinyin.PinyinUtils;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterFirstBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterPopBean;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class ChooseStudentActivity extends LeaveMVPActivity<ChooseStudentPresenter> implements OnRefreshListener, QuickIndexBar.LetterChangeListener, ChooseStudentContract.View2 ,BaseViewHolder.OnItemActionListener{
    @BindView(R2.id.tb_leave_choose_student_act_title)
    YmBasiclibTitleBar mTbLeaveChooseStudentActTitle;
    @BindView(R2.id.yfnv_filter)
    YmBasiclibFilterNewView ymBasiclibFilterNewView;
    @BindView(R2.id.fl_student_noempty)
    FrameLayout mFlChooseStudentNoEmpty;
    @BindView(R2.id.rec_leave_choose_student_act_student_list_show)
    LRecyclerView mRecLeaveChooseStudentActStudentListShow;
    @BindView(R2.id.cl_empty)
    ConstraintLayout cl_empty;
    @BindView(R2.id.quick_bar)
    QuickIndexBar mQibChooseStudentIndex;
    private ChooseStudentAdapter adapter;
    /**
     * Sorted rows currently shown. The adapter and onLetterChanged use this same list, so a
     * position found by letter is an adapter position.
     */
    private List<StudentResponseBodyRow> students = new ArrayList<>();
    //年级数据
    private TreeSet<FilterPopBean> grades = new TreeSet<>();
    /**
     * Classes keyed by grade id, used in showClasses to find a grade's first class for the default
     * label and classId.
     */
    private Map<String, List<ClassResponseBody>> classesByGrade = new HashMap<>();
    /**
     * Third-menu items (one per class) keyed by grade id, built from the same list as
     * classesByGrade so both hold the same ids.
     */
    private Map<String, List<FilterPopBean>> filterItemsByGrade = new HashMap<>();
    /**
     * Flat copy of the last class list, searched by class name in onFirstMenuSelected.
     */
    private List<ClassResponseBody> classes = new ArrayList<>();
    /**
     * Second-menu items; they start with the school name when there is more than one grade.
     */
    private List<FilterPopBean> firstFilterItems = new ArrayList<>();
    /**
     * Third-menu items: all grades when there are several, otherwise the single grade's classes.
     */
    private List<FilterPopBean> secondFilterItems = new ArrayList<>();
    /**
     * Class whose students are loaded. It is null until showClasses or a menu choice sets it, and
     * it is sent as is in StudentRequestBody.
     */
    private String classId;
    private LRecyclerViewAdapter recyclerAdapter;
    private String schoolName;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_leave_choosestudent_act;
    }

    @Override
    protected void initComponent() {
        createActivityComponent().injectChooseStudentActivity(this);
    }

    @Override
    protected void initView() {
        // Read once here; when the value is absent, "" labels the school item in the menus.
        schoolName = (String) SharedPrefs.getAccountValue("SCHOOLNAME","");
        SnappingLinearLayoutManager linearLayoutManager = new SnappingLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecLeaveChooseStudentActStudentListShow.setLayoutManager(linearLayoutManager);
        mRecLeaveChooseStudentActStudentListShow.setHasFixedSize(true);
        // Starts the class request; its result arrives in showClasses, which also loads the first
        // class's students.
        loadClasses();
        initAdapter();
        // The list has no paging because loadStudents sends only classId, so only pull-to-refresh
        // is enabled.
        mRecLeaveChooseStudentActStudentListShow.setLoadMoreEnabled(false);
        mRecLeaveChooseStudentActStudentListShow.setPullRefreshEnabled(true);
        mQibChooseStudentIndex.setListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRecLeaveChooseStudentActStudentListShow.setOnRefreshListener(this);
        ymBasiclibFilterNewView.setOnFilterItemClickListener(new YmBasiclibFilterNewView.OnFilterItemClickListener() {
            @Override
            public void onItemClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("SEARCH_ID", classId);
                ActivityLauncher.startActivityForResultWithBundle(ChooseStudentActivity.this, StudentSearchActivity.class, 145, bundle);
                overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
            }

            @Override
            public void onFirstMenuSelected(TextView view, int position) {
                //切换年级和对应班级的相关数据
                if (position == 0) {
                    if (view instanceof TextView) {
                        String name = ((TextView) view).getText().toString();
                        Log.d("名称", name);
                        firstFilterItems.clear();
                        if (grades.size() > 1) {
                            //添加学校名称数据
                            firstFilterItems.add(new FilterPopBean(schoolName, true));
                        }
                        //查找对应此班级名称的班级数据列表
                        for (int i = 0; i < classes.size(); i++) {
                            ClassResponseBody classResponseBody = classes.get(i);
                            if (classResponseBody.getName().equals(name)) {
                                //找到了对应的班级组后，
                                String chooseTitle = StringUtils.orDefault(classResponseBody.getStudySectionName(), "") + StringUtils.orDefault(classResponseBody.getGradeName(), "");
                                //该班级所属的年级学段数据
                                FilterPopBean f = new FilterPopBean(chooseTitle, false);

                                firstFilterItems.add(f);

                                String id = classResponseBody.getGradeId();
                                secondFilterItems.clear();
                                // Every class's grade id has an entry here, because showClasses
                                // fills this map from the same list as classes.
                                secondFilterItems.addAll(filterItemsByGrade.get(id));

                            }

                        }
                    }
                    ymBasiclibFilterNewView.setSecondMenuData(position, firstFilterItems);
                    ymBasiclibFilterNewView.setThirdMenuData(position, secondFilterItems);
                }
            }

            @Override
            public void onSecondMenuSelected(int parentIndex, int childIndex, FilterPopBean item) {
                if (childIndex == 0) {
                  //选择了年级
                    if (item.isRoot()) {
                        //如果选择的是学校学段或者年级
                        updateSecondFilter(grades, filterItemsByGrade);

                        ymBasiclibFilterNewView.setThirdMenuData(parentIndex, secondFilterItems);
                    } else {//如果选择到了具体的班级下面就没有了
                        if (item.isHasChild()) {
                            String id = item.getId();
                            List<FilterPopBean> filterData=new ArrayList<>();
                            // The "全部" entry carries the grade id as its id, so picking it in
                            // onThirdMenuSelected sets classId to that grade id.
                            FilterPopBean allClasses=new FilterPopBean(id,"全部",false);
                            filterData.add(allClasses);
                            filterData.addAll(filterItemsByGrade.get(id));
                            ymBasiclibFilterNewView.setThirdMenuData(parentIndex,filterData );
                        }

                    }
                }
            }

            @Override
            public void onThirdMenuSelected(View view, int parent, int second, FilterPopBean filterPopBean) {
                if(parent==0){
                    classId=filterPopBean.getId();
                }
                loadStudents();
            }

            @Override
            public void onThirdMenuChosen(View view, int parent, int second, FilterPopBean filterPopBean) {
                if (parent == 0) {
                    //班级数据的下一层数据还是班级数据
                    if (filterPopBean.isHasChild()) {
                        String id = filterPopBean.getId();
                        List<FilterPopBean>filterPopBeans= filterItemsByGrade.get(id);
                        ymBasiclibFilterNewView.setThirdMenuData(parent, filterPopBeans);
                    } else {
                        classId=filterPopBean.getId();
                        loadStudents();
                    }
                }
            }
        });

    }

    @Override
    protected void initAdapter() {
        adapter = new ChooseStudentAdapter(getActivityContext(), R.layout.ym_leave_choose_students_item, null);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecLeaveChooseStudentActStudentListShow.setAdapter(recyclerAdapter);
        adapter.setOnItemActionListener(this);
    }

    @Override
    public void finish() {
        // Adds the slide-out animation on every path that closes the screen.
        super.finish();
        overridePendingTransition(0, R.anim.ym_basicres_act_anim_from_left_to_right);
    }

    @Override
    public void onItemClick(View v, int position, Object item, RecyclerView.ViewHolder holder, Object tag) {
        // A long press goes to onStudentLongClick, which is empty. A tap (BaseViewHolder sends it
        // to onItemLongClick) returns a student.
        this.onStudentLongClick(v,position,(StudentResponseBodyRow)item,holder,tag);
    }

    @Override
    public void onItemLongClick(View v, int position, Object item, RecyclerView.ViewHolder holder, Object tag) {
        this.onStudentChosen(v,position,(StudentResponseBodyRow)item,holder,tag);
    }

    @Override
    protected void loadData() {
        // Asks the list to refresh, which reaches onRefresh through the listener set in
        // initListener.
        mRecLeaveChooseStudentActStudentListShow.refresh();
    }

    private void loadClasses() {
        presenter.loadClasses();
    }

    private void loadStudents() {
        // Sends the current classId, which is still null if showClasses found no first class.
        presenter.loadStudents(new StudentRequestBody(classId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the search screen's data under code 129 whatever the request or result code,
        // unless data is null.
        if (data == null) return;
        setResult(129, data);
        finish();
    }

    public void onStudentLongClick(View view, int position, StudentResponseBodyRow studentResponseBodyRow, RecyclerView.ViewHolder holder, Object tag) {
    }

    public void onStudentChosen(View view, int position, StudentResponseBodyRow studentResponseBodyRow, RecyclerView.ViewHolder holder, Object tag) {
        // Returns the row under STUDENT_INFO with result code 129, the same code the search path
        // forwards, so the caller sees one code for both.
        Intent intent = new Intent();
        intent.putExtra("STUDENT_INFO", studentResponseBodyRow);
        setResult(129, intent);
        finish();
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh only ends the refresh until a class is selected.
        if (TextUtils.isEmpty(classId)) {
            mRecLeaveChooseStudentActStudentListShow.refreshComplete();
            return;
        }
        loadStudents();
    }

    @Override
    public void showStudents(boolean success, List<StudentResponseBodyRow> items) {
        if (success && items != null && items.size() > 0) {
            mFlChooseStudentNoEmpty.setVisibility(View.VISIBLE);
            cl_empty.setVisibility(View.GONE);
            students.clear();
            char index;
            for (int i = 0; i < items.size(); i++) {
                StudentResponseBodyRow studentResponseBodyRow=items.get(i);
                String name= studentResponseBodyRow.getStudentName();
                // Rows with an empty name get no first letter set.
                if(!TextUtils.isEmpty(name)){
                    String pinyin= PinyinUtils.toPinyin(name);
                    // The first pinyin character becomes the index letter. PinyinUtils keeps ASCII
                    // as written and gives Chinese in uppercase: "张三" gives 'Z', "alice" gives
                    // 'a', which becomes 'A' (97 - 32 = 65), and "3cat" gives '#'.
                    index=pinyin.toCharArray()[0];
                    if(index>='a'&&index<='z'){
                        index= (char) (index-32);
                    }else if(index<'A'||index>'Z'){
                        index='#';
                    }
                   studentResponseBodyRow.setFirstLetter(String.valueOf(index));
                }


            }
            // TreeSet orders the rows by StudentResponseBodyRow's compareTo; rows that compare
            // equal keep only one, so the list shown can be shorter than items.
            TreeSet<StudentResponseBodyRow> studentTreeSet = new TreeSet<StudentResponseBodyRow>(items);
            students.addAll(studentTreeSet);
            adapter.setData(students);
            mRecLeaveChooseStudentActStudentListShow.refreshComplete();
        } else {
            mRecLeaveChooseStudentActStudentListShow.refreshComplete();
            mFlChooseStudentNoEmpty.setVisibility(View.GONE);
            cl_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showClasses(List<ClassResponseBody> classesList) {
        if (classesList != null && classesList.size() > 0) {
            grades.clear();
            classesByGrade.clear();
            filterItemsByGrade.clear();
            classes.clear();

            classes.addAll(classesList);

            for (int i = 0; i < classesList.size(); i++) {
                ClassResponseBody cls = classesList.get(i);
                String gradeName = cls.getGradeName();
                String sectionName = cls.getStudySectionName();
                String gradeId = cls.getGradeId();

                //年级下面的班级数据
                List<ClassResponseBody> clsList = classesByGrade.get(gradeId);
                if (clsList == null) {
                    clsList = new ArrayList<>();
                }
                clsList.add(cls);
                //用于展示年级和班级筛选的数据
                List<FilterPopBean> filterPopBeans = filterItemsByGrade.get(gradeId);
                if (filterPopBeans == null) {
                    filterPopBeans = new ArrayList<>();
                }

                FilterPopBean item = new FilterPopBean(cls.getClassId(), cls.getName(), false);

                filterPopBeans.add(item);

                // The grade label is section and grade joined by a space: "Junior" and "Grade 1"
                // give "Junior Grade 1". The show title removes every space, giving
                // "JuniorGrade1", and a missing part becomes "".
                String showGradeName = StringUtils.orDefault(sectionName, "") + " " + StringUtils.orDefault(gradeName, "");
                FilterPopBean grade = new FilterPopBean(gradeId, showGradeName, true);
                String showTitle=showGradeName.replace(" ","");
                grade.setShowTitle(showTitle);
                // A grade bean is added for every class; repeats collapse according to
                // FilterPopBean's ordering.
                grades.add(grade);

                classesByGrade.put(gradeId, clsList);
                filterItemsByGrade.put(gradeId, filterPopBeans);
            }

            String firstText = "";
            List<FilterFirstBean> filterFirsts = new ArrayList<>();
            firstFilterItems.clear();

            FilterFirstBean filterFirstBean = null;
            // With several grades, the first menu is labelled with the first grade's first class
            // name and gets a second filter. That filter's list starts with the school name, and
            // the same class becomes classId.
            if (grades.size() > 1) {
                FilterPopBean gradeFirst = grades.first();
                if (gradeFirst != null) {
                    String id = gradeFirst.getId();
                    //获取该年级下对应的班级数据
                    List<ClassResponseBody> orDefault = classesByGrade.get(id);
                    //从返回的班级数据中获取第一个班级的名称
                    if (orDefault != null && orDefault.size() > 0) {
                        ClassResponseBody first = orDefault.get(0);
                        if (first != null) {
                            firstText = first.getName();
                        }
                    }
                }
                filterFirstBean = new FilterFirstBean(firstText);
                filterFirstBean.setHasSecondFilter(true);
                filterFirstBean.setLocation(1);
                //添加学校名称数据
                firstFilterItems.add(new FilterPopBean(schoolName, true));
                FilterPopBean first = grades.first();
                if (first != null) {
                   List<ClassResponseBody> orDefault = classesByGrade.get(first.getId());

                    if (orDefault != null && orDefault.size() > 0) {
                        ClassResponseBody first1 = orDefault.get(0);
                        if(first1!=null){
                            classId=first1.getClassId();
                        }
                    }
                }
            } else if (grades.size() == 1) {

                FilterPopBean first = grades.first();
                if (first != null) {
                    String id = first.getId();
                    //获取该年级下对应的班级数据
                    List<ClassResponseBody> orDefault = classesByGrade.get(id);

                    //从返回的班级数据中获取第一个班级的名称
                    if (orDefault != null && orDefault.size() > 0) {
                        ClassResponseBody first2 = orDefault.get(0);
                        if (first2 != null) {
                            firstText = first2.getName();
                        }
                    }
                }
                filterFirstBean = new FilterFirstBean(firstText);
                filterFirstBean.setHasSecondFilter(false);
                filterFirstBean.setLocation(1);
                if(first!=null){
                    List<ClassResponseBody> orDefault = classesByGrade.get(first.getId());

                    if (orDefault != null && orDefault.size() > 0) {
                        ClassResponseBody first2 = orDefault.get(0);
                        if(first2!=null){
                            classId=first2.getClassId();
                        }
                    }
                }

            } else {
                // With no grades there is a generic label, and classId is left unchanged.
                filterFirstBean = new FilterFirstBean("班级");
                filterFirstBean.setHasSecondFilter(false);
                filterFirstBean.setLocation(1);
            }
           // Students load right away for the current classId, before the filter view gets its
           // data.
           loadStudents();
            updateSecondFilter(grades, filterItemsByGrade);
            filterFirsts.add(filterFirstBean);
            ymBasiclibFilterNewView.setData(this,filterFirsts);

        } else {
            showStudents(false, null);
        }
    }

    /**
     * More than one grade: the third menu lists the grades themselves. Exactly one: that grade's
     * classes. None: the list stays empty.
     */
    private void updateSecondFilter(TreeSet<FilterPopBean> gradeList, Map<String, List<FilterPopBean>> gradesFilterMap) {
        secondFilterItems.clear();
        if (gradeList.size() > 1) {
            secondFilterItems.addAll(gradeList);

        } else if (gradeList.size() == 1) {

            FilterPopBean second = gradeList.first();
            List<FilterPopBean> filterPopBeans = gradesFilterMap.get(second.getId());
            secondFilterItems.addAll(filterPopBeans);
        }
    }

    @Override
    public void onLetterChanged(String letter) {
        if (students.size() > 0) {
            for (int i = 0; i < students.size(); i++) {
                StudentResponseBodyRow studentResponseBodyRow = students.get(i);
                if (studentResponseBodyRow.getFirstLetter().equalsIgnoreCase(letter)) {
                    //跳到该item的位置
                    mRecLeaveChooseStudentActStudentListShow.smoothScrollToPosition(i);
                    return;
                }
            }
        }

    }
}
