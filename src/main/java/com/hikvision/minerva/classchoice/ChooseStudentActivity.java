/*
 * Shows a filter bar of a school's grades and classes for picking a student, and returns the
 * chosen student to the caller with result code 129. initViews reads the school name, asks the
 * presenter for classes and wires the bar's menu callbacks. ClassChoicePresenter later calls
 * onClassListLoaded, which groups the classes by grade id into the shared maps and lists that the
 * menu callbacks read whenever a menu opens. The presenter must be injected by initComponent
 * before initViews calls requestClassList.
 */
package com.hikvision.minerva.classchoice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterFirstBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterPopBean;
import com.hikvision.minerva.classchoice.bean.ClassResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Class picker that ends on a student. A tap on a row returns that student under
 * "STUDENT_INFO" with result code 129. Only tab 0 of the filter bar reacts to menus.
 */
public class ChooseStudentActivity extends CampusMVPActivity<ClassChoicePresenter>
        implements BaseViewHolder.OnItemActionListener, ClassChoiceContract.ClassChoiceView {

    /**
     * Package-private so ChooseStudentActivity_ViewBinding can assign it; it is null again once
     * the binding is unbound.
     */
    YmBasiclibFilterNewView ymBasiclibFilterNewView;

    /**
     * Set to an empty string when a tab-0 third-level item is selected, and to the item's id when
     * an item without children is chosen.
     */
    private String selectedClassId;
    /**
     * Read from account prefs in initViews; it titles the tab and its single root item when the
     * classes span more than one grade.
     */
    private String schoolName;

    private String [] studySections = {"初中", "高中", "小学"};
    private String[] gradeLabels = {"五年级", "一年级", "三年级", "二年级", "六年级", "四年级"};

    /**
     * One entry is added per loaded class; as a TreeSet, FilterPopBean's ordering decides the
     * display order and whether entries for the same grade collapse into one.
     */
    private TreeSet<FilterPopBean> gradeFilterItems = new TreeSet<>();
    private Map<String, List<ClassResponseBody>> classesByGrade = new HashMap<>();
    private Map<String, List<FilterPopBean>> classFilterByGrade = new HashMap<>();
    /**
     * Second-menu content for tab 0; it holds at most one item after a load.
     */
    private List<FilterPopBean> firstLevelItems = new ArrayList<>();
    private List<FilterPopBean> secondLevelItems = new ArrayList<>();

    @Override
    public void onItemClick(View itemView, int position, Object uidata, RecyclerView.ViewHolder viewHolder, Object routePath) {
        onStudentRowClicked(
                itemView,
                position,
                (StudentResponseBodyRow)uidata,
                viewHolder,
                routePath
        );
    }

    @Override
    public void onItemLongClick(View itemView, int position, Object uidata, RecyclerView.ViewHolder viewHolder, Object routePath) {
        // A tap (BaseViewHolder sends it here) returns the row's student and closes the screen.
        returnSelectedStudent(itemView, position, (StudentResponseBodyRow) uidata, viewHolder, routePath);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_leave_choosestudent_act;
    }

    @Override
    protected void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected void initViews() {
        // Read before the request goes out so onClassListLoaded can use it; a missing value
        // becomes the empty string.
        schoolName = (String) SharedPrefs.getAccountValue(
                "SCHOOLNAME", "");
        requestClassList();

        initCommonViews();

        // Menus opened before the class list arrives show the still-empty lists.
        ymBasiclibFilterNewView.setOnFilterItemClickListener(new YmBasiclibFilterNewView.OnFilterItemClickListener() {
            @Override
            public void onFirstMenuSelected(android.widget.TextView menu, int position) {
                // Opening tab 0 pushes the cached lists from the last load into its second and
                // third menus.
                if (position == 0) {
                    ymBasiclibFilterNewView.setSecondMenuData(position, firstLevelItems);
                    ymBasiclibFilterNewView.setThirdMenuData(position, secondLevelItems);
                }
            }

            @Override
            public void onItemClick(View view) {

            }

            /**
             * 年级
             */
            @Override
            public void onSecondMenuSelected(int position, int subPosition, FilterPopBean menu) {
                // Acts only for the first sub-item. A root item rebuilds the third menu from all
                // grades; an item with children shows the class items stored under its id in
                // classFilterByGrade.
                if (subPosition == 0) {
                    if (menu.isRoot()) {
                        fillSecondLevelItems(gradeFilterItems, classFilterByGrade);
                        ymBasiclibFilterNewView.setThirdMenuData(position, secondLevelItems);
                    }
                    else if (menu.isHasChild()){
                        String id = menu.getId();
                        List<FilterPopBean> filterPopBeans = classFilterByGrade.get(id);
                        ymBasiclibFilterNewView.setThirdMenuData(position, filterPopBeans);
                    }
                }
            }

            /**
             * 班级
             */
            @Override
            public void onThirdMenuSelected(View menu, int position, int subPosition, FilterPopBean item) {
                if (position == 0) {
                    selectedClassId = "";
                }
            }

            @Override
            public void onThirdMenuChosen(View menu, int position, int subPosition, FilterPopBean item) {
                // An item with children has its id used as a grade key to swap in that grade's
                // classes; any other item's id becomes the selected class.
                if (position == 0) {
                    if (item.isHasChild()) {
                        String id = item.getId();
                        List<FilterPopBean> filterPopBeans = classFilterByGrade.get(id);
                        ymBasiclibFilterNewView.setThirdMenuData(position, filterPopBeans);
                    }
                    else {
                        // 班级
                        selectedClassId = item.getId();
                    }
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen below; this screen leaves with the top-to-bottom
        // animation on every finish, including those after a result is set.
        overridePendingTransition(0,
                R.anim.ym_basicres_act_anim_from_top_to_bottom);

    }

    private void requestClassList() {
        presenter.loadClasses();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(129, data);
        finish();
    }

    public void returnSelectedStudent(View itemView, int position, StudentResponseBodyRow uidata, RecyclerView.ViewHolder viewHolder, Object routePath) {
        // The row goes in under "STUDENT_INFO", and the result is set before finish so the caller
        // receives it.
        Intent intent = new Intent();
        intent.putExtra("STUDENT_INFO", uidata);
        setResult(129, intent);
        finish();
    }

    @Override
    public void onClassListLoaded(List<ClassResponseBody> bodys) {
        // A null or empty list leaves the maps, lists and bar unchanged.
        if (bodys != null && bodys.size() > 0) {
            gradeFilterItems.clear();
            classesByGrade.clear();
            classFilterByGrade.clear();
            for (int i = 0; i < bodys.size(); ++ i) {
                ClassResponseBody body = bodys.get(i);
                String gradeName = body.getGradeName();
                String sectionName = body.getStudySectionName();
                String gradeId = body.getGradeId();
                // 把全部班级整理成按年级为key的map
                List<ClassResponseBody> classesOfGrade = classesByGrade.get(gradeId);
                if (classesOfGrade == null) {
                    classesOfGrade = new ArrayList<>();
                }
                classesOfGrade.add(body);
                // 整理年级过滤项
                List<FilterPopBean> classItems = classFilterByGrade.get(gradeId);
                if (classItems == null) {
                    classItems = new ArrayList<>();
                }
                classItems.add(new FilterPopBean(body.getClassId(), body.getName()));

                String gradeTitle = sectionName + " " + gradeName;
                FilterPopBean gradeItem = new FilterPopBean(gradeId, gradeTitle, true);
                gradeFilterItems.add(gradeItem);
                // 按照年级整理班级列表
                classesByGrade.put(gradeId, classesOfGrade);
                // 按照年级整理过滤项
                classFilterByGrade.put(gradeId, classItems);
            }

            List<FilterFirstBean> filters = new ArrayList<>();
            // 第一级过滤数据
            firstLevelItems.clear();
            FilterFirstBean bean;
            // Two or more grade entries give a school-titled tab with a second filter and one root
            // item; exactly one gives a tab titled with that grade and one plain item carrying its
            // id and title.
            if (gradeFilterItems.size() > 1) {
                bean = new FilterFirstBean(schoolName);
                bean.setHasSecondFilter(true);
                bean.setLocation(1);
                firstLevelItems.add(new FilterPopBean(schoolName, true));
            } else if (gradeFilterItems.size() == 1) {
                FilterPopBean popBean = gradeFilterItems.first();
                bean = new FilterFirstBean(popBean.getTitle());
                bean.setHasSecondFilter(false);
                firstLevelItems.add(new FilterPopBean(popBean.getId(), popBean.getTitle()));
            } else {
                bean = new FilterFirstBean("班级");
                bean.setHasSecondFilter(false);
            }

            // 第二级过滤数据
            fillSecondLevelItems(gradeFilterItems, classFilterByGrade);
            filters.add(bean);

            // Only one tab is passed, which is why the menu callbacks act on position 0.
            ymBasiclibFilterNewView.setData(this, filters);
        }
    }

    private void fillSecondLevelItems(TreeSet<FilterPopBean> gradeFilterItems, Map<String, List<FilterPopBean>> classFilterByGrade) {
        // Two grades g1 and g2 give "全部" (empty id), g1, g2: three items. One grade with two
        // classes gives "全部" and both classes: three items. No grades leave the list empty.
        secondLevelItems.clear();
        if (gradeFilterItems.size() > 1) {
            secondLevelItems.add(new FilterPopBean("", "全部"));
            secondLevelItems.addAll(gradeFilterItems);
        } else if (gradeFilterItems.size() == 1){
            FilterPopBean popBean = gradeFilterItems.first();
            secondLevelItems.add(new FilterPopBean("", "全部"));
            secondLevelItems.addAll(classFilterByGrade.get(popBean.getId()));
        }
    }

    public void onStudentRowClicked(View itemView, int position, StudentResponseBodyRow uidata, RecyclerView.ViewHolder viewHolder, Object routePath) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }
}
