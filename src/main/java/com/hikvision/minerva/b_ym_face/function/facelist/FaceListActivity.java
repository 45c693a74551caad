/*
 * Shows the face-library list of students with pull-to-refresh, paging and a three-level school,
 * grade and class filter. On start the presenter fetches classes, and showClasses groups them by
 * grade into filter menus. The filter callbacks set filterId and filterType, reset page to 1 and
 * call loadStudents, which refresh and load-more also use. showStudents puts each returned page
 * into the adapter or switches to the empty layout. onItemLongClick opens the student's photo
 * screen; onItemClick reaches an empty method.
 */
package com.hikvision.minerva.b_ym_face.function.facelist;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.R;
import com.hikvision.minerva.b_ym_face.base.FaceMVPActivity;
import com.hikvision.minerva.b_ym_face.function.facelist.adapter.FaceListAdapter;
import com.hikvision.minerva.b_ym_face.function.facelist.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_face.function.photo.PhotoResultActivity;
import com.hikvision.minerva.b_ym_face.function.searchfaceinfo.SearchFaceInfoActivity;
import com.hikvision.minerva.b_ym_common.function.student.bean.request.StudentRequestBody;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photo.PhotoActivity;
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

/**
 * 人脸库人员列表页面
 */
public class FaceListActivity extends FaceMVPActivity<FaceListPresenter> implements OnLoadMoreListener, OnRefreshListener,
        FaceListContract.FaceListView, BaseViewHolder.OnItemActionListener {

    /**
     * These view fields are package-visible so FaceListActivity_ViewBinding can assign them; they
     * are null before binding and after unbind.
     */
    YmBasiclibTitleBar mTbFacelistActTitle;//TitleBar

    LRecyclerView mRecFacelistActListShow;//展示列表

    YmBasiclibFilterNewView mFvFacelistActFilter;//筛选器

    ConstraintLayout cl_empty;

    private FaceListAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * Page to request, starting at 1; refresh and filter changes reset it, and load-more
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Id sent with each student request: null until a filter is chosen, empty for the whole
     * school, otherwise the chosen third-menu item's id.
     */
    private String filterId;
    /**
     * Scope of filterId: "school", "grade" or "class", as set by the third-menu callbacks.
     */
    private String filterType = "school";
    private String schoolName;

    /**
     * showClasses adds one header bean per class row, and the TreeSet keeps one of each group its
     * ordering treats as equal; its size decides the menu layout.
     */
    private TreeSet<FilterPopBean> gradeFilters = new TreeSet<>();
    private Map<String, List<ClassResponseBody>> classesByGrade = new HashMap<>();
    /**
     * Class menu items keyed by grade id; the filter callbacks read it for an opened grade, so a
     * grade id missing here would make addAll throw NullPointerException.
     */
    private Map<String, List<FilterPopBean>> classFiltersByGrade = new HashMap<>();
    /**
     * Second level of the first tab: a school root item when there are several grades, else the
     * single grade's item.
     */
    private List<FilterPopBean> schoolFilters = new ArrayList<>();
    /**
     * Third level rebuilt by updateSecondFilters: a "全部" item followed by grades or classes.
     */
    private List<FilterPopBean> secondFilters = new ArrayList<>();

    @Override
    public void onItemClick(View view, int position, Object o, RecyclerView.ViewHolder viewHolder, Object o1) {
        // The cast requires the adapter to hold StudentResponseBodyRow rows; onFaceItemLongClick
        // has an empty body, so this callback has no visible effect.
        onFaceItemLongClick(view, position, (StudentResponseBodyRow) o, viewHolder, o1);
    }

    /**
     * A tap (BaseViewHolder sends it here) opens the face photo through showFacePhoto.
     */
    @Override
    public void onItemLongClick(View view, int position, Object o, RecyclerView.ViewHolder viewHolder, Object o1) {
        showFacePhoto(view, position, (StudentResponseBodyRow) o, viewHolder, o1);
    }

    @Override
    protected void initComponent() {
        buildComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Empty if unset; showClasses uses it as the first-tab title and root item when there are
        // several grades.
        schoolName = (String) SharedPrefs.getAccountValue("SCHOOLNAME", "");
        mRecFacelistActListShow.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRecFacelistActListShow.setHasFixedSize(true);
        initAdapter();
        mRecFacelistActListShow.setPullRefreshEnabled(true);
        mRecFacelistActListShow.setLoadMoreEnabled(true);

        mFvFacelistActFilter.setOnFilterItemClickListener(new YmBasiclibFilterNewView.OnFilterItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The filter's search entry opens SearchFaceInfoActivity with a bottom-to-top
                // animation instead of the default transition.
                ActivityLauncher.startActivity(FaceListActivity.this, SearchFaceInfoActivity.class);
                overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
            }

            @Override
            public void onFirstMenuSelected(TextView view, int position) {
                // Only the first tab has submenus: schoolFilters as second level, the current
                // secondFilters as third.
                if (position == 0) {
                    mFvFacelistActFilter.setSecondMenuData(position, schoolFilters);
                    mFvFacelistActFilter.setThirdMenuData(position, secondFilters);
                }
            }

            @Override
            public void onSecondMenuSelected(int firstIndex, int secondIndex, FilterPopBean filterPopBean) {
                // Only the first second-level row is handled. A root item restores the full third
                // level; a grade with children shows its own "全部" plus its classes, e.g. grade g1
                // with classes c1, c2 gives [全部(g1), c1, c2].
                if (secondIndex == 0) {
                    if (filterPopBean.isRoot()) {
                        updateSecondFilters(gradeFilters, classFiltersByGrade);
                        mFvFacelistActFilter.setThirdMenuData(firstIndex, secondFilters);
                    } else {
                        if (filterPopBean.isHasChild()) {
                            List<FilterPopBean> filterPopBeans = new ArrayList<>();
                            String gradeId = filterPopBean.getId();
                            filterPopBeans.add(new FilterPopBean(gradeId, "全部", false));
                            filterPopBeans.addAll(classFiltersByGrade.get(gradeId));
                            mFvFacelistActFilter.setThirdMenuData(firstIndex, filterPopBeans);
                        }
                    }
                }
            }

            @Override
            public void onThirdMenuSelected(View view, int firstIndex, int secondIndex, FilterPopBean filterPopBean) {
                // Case 0 has no break and falls into default, so after the filter fields change
                // the list restarts at page 1; other tabs just reload with the current filter.
                switch (firstIndex) {
                    case 0:
                        //重新加载数据
                        if (filterPopBean.isHasChild()) {//年级未选中
                            filterId = "";
                            filterType = "school";
                        } else {//班级选中了
                            filterId = filterPopBean.getId();
                            filterType = "grade";
                        }
                    default:
                        page = 1;
                        loadStudents();
                        break;
                }
            }

            @Override
            public void onThirdMenuChosen(View view, int firstIndex, int secondIndex, FilterPopBean filterPopBean) {
                // Unlike onThirdMenuSelected, an item with children only drills into that grade's
                // classes without reloading; a leaf filters by class and reloads from page 1.
                switch (firstIndex) {
                    case 0:
                        //改变选中的状态
                        if (filterPopBean.isHasChild()) {//年级未选中
                            List<FilterPopBean> filterPopBeans = new ArrayList<>();
                            String gradeId = filterPopBean.getId();
                            filterPopBeans.add(new FilterPopBean(gradeId, "全部", false));
                            filterPopBeans.addAll(classFiltersByGrade.get(gradeId));
                            mFvFacelistActFilter.setThirdMenuData(firstIndex, filterPopBeans);
                        } else {//班级选中了
                            filterId = filterPopBean.getId();
                            filterType = "class";
                            page = 1;
                            loadStudents();
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        // The inner adapter starts with null data and gets pages through setPageData; the list
        // view is given the LRecyclerViewAdapter wrapper.
        adapter = new FaceListAdapter(getContext(), R.layout.ym_face_item_info, null);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mRecFacelistActListShow.setAdapter(wrapperAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ym_face_facelist_act;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mRecFacelistActListShow.setOnRefreshListener(this);
        mRecFacelistActListShow.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Only classes are fetched here; students are requested by refresh, load-more and filter
        // changes.
        loadClasses();
    }

    @Override
    protected void loadData() {
        // Starts the list's refresh, which reaches onRefresh and so requests page 1.
        mRecFacelistActListShow.refresh();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so from page 1 load-more asks for page 2; a failed load
        // resets page to 1 in showStudents.
        page++;
        loadStudents();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadStudents();
    }

    private void loadClasses() {
        ((FaceListPresenter) presenter).loadClasses();
    }

    /**
     * Sends the current page, filterId and filterType, so callers set those first; the reply
     * arrives in showStudents.
     */
    private void loadStudents() {
        ((FaceListPresenter) presenter).loadStudents(new StudentRequestBody(page, filterId, filterType));
    }

    public void onFaceItemLongClick(View view, int position, StudentResponseBodyRow studentResponseBodyRow,
                                    RecyclerView.ViewHolder viewHolder, Object o1) {
        // nothing to do
    }

    public void showFacePhoto(View view, int position, StudentResponseBodyRow studentResponseBodyRow, RecyclerView.ViewHolder viewHolder, Object o1) {
        String picUrl = studentResponseBodyRow.getStudentFacepicUrl();
        // Both target screens get the whole row under STUDENT_INFO and the student's name as
        // title.
        Bundle bundle = new Bundle();
        bundle.putSerializable("STUDENT_INFO", studentResponseBodyRow);
        bundle.putString("PHOTO_SHOW_TITLE", studentResponseBodyRow.getStudentName());
        bundle.putString("PHOTO_ACTIVITY_TOGO_CLASS", PhotoResultActivity.class.getName());

        // A non-empty picture URL opens PhotoResultActivity with it; otherwise PhotoActivity opens
        // with a bundle naming PhotoResultActivity under PHOTO_ACTIVITY_TOGO_CLASS.
        if (isNotEmpty(picUrl)) {
            bundle.putString("PHOTO_PIC_URL", picUrl);
            ActivityLauncher.startActivityWithBundle(getContext(), PhotoResultActivity.class, bundle);
        } else {
            ActivityLauncher.startActivityWithBundle(this, PhotoActivity.class, bundle);
        }
    }

    @Override
    public void showClasses(List<ClassResponseBody> classResponseBodies) {
        // A null or empty reply leaves the previous filter state and menus untouched.
        if (classResponseBodies != null && classResponseBodies.size() > 0) {
            gradeFilters.clear();
            classesByGrade.clear();
            classFiltersByGrade.clear();
            for (int i = 0; i < classResponseBodies.size(); i++) {
                ClassResponseBody item = classResponseBodies.get(i);
                String name = item.getGradeName();
                String studySectionName = item.getStudySectionName();
                String gradeId = item.getGradeId();
                // Get-or-create per grade; the list is put back into the map at the end of the
                // iteration.
                List<ClassResponseBody> classResponseBodyList = classesByGrade.get(gradeId);
                if (classResponseBodyList == null) {
                    classResponseBodyList = new ArrayList<>();
                }
                classResponseBodyList.add(item);

                List<FilterPopBean> filterPopBeans = classFiltersByGrade.get(gradeId);
                if (filterPopBeans == null) {
                    filterPopBeans = new ArrayList<>();
                }
                filterPopBeans.add(new FilterPopBean(item.getClassId(), item.getName(), false));
                // e.g. section "Junior" and grade "Grade 2" give title "Junior Grade 2", and the
                // show title drops every space: "JuniorGrade2".
                String title = StringUtils.orDefault(studySectionName, "") + " " +
                        StringUtils.orDefault(name, "");
                FilterPopBean filterPopBean = new FilterPopBean(gradeId, title, true);
                filterPopBean.setShowTitle(title.replaceAll(" ", ""));
                gradeFilters.add(filterPopBean);
                classesByGrade.put(gradeId, classResponseBodyList);
                classFiltersByGrade.put(gradeId, filterPopBeans);
            }
            List<FilterFirstBean> firstBeanList = new ArrayList<>();
            FilterFirstBean firstBean = null;
            FilterPopBean popBean = null;
            schoolFilters.clear();
            // With several grades the tab is named after the school and has a second level holding
            // a school root item. With one grade the tab is named after the grade, or after its
            // only class, without a second level, and schoolFilters holds that grade.
            if (gradeFilters.size() > 1) {
                firstBean = new FilterFirstBean(schoolName);
                firstBean.setHasSecondFilter(true);
                firstBean.setLocation(1);
                popBean = new FilterPopBean(schoolName, true);
                schoolFilters.add(popBean);
            } else if (gradeFilters.size() == 1) {
                FilterPopBean first = gradeFilters.first();
                List<FilterPopBean> childs = classFiltersByGrade.get(first.getId());
                if (childs != null) {
                    if (childs.size() > 1) {
                        firstBean = new FilterFirstBean(first.getTitle());
                        firstBean.setHasSecondFilter(false);
                    } else if (childs.size() == 1) {
                        firstBean = new FilterFirstBean(childs.get(0).getTitle());
                        firstBean.setHasSecondFilter(false);
                    } else {
                        firstBean = new FilterFirstBean(first.getTitle());
                        firstBean.setHasSecondFilter(false);
                    }
                } else {
                    firstBean = new FilterFirstBean(first.getTitle());
                    firstBean.setHasSecondFilter(false);
                }
                firstBean.setLocation(1);
                popBean = new FilterPopBean(first.getId(), first.getTitle(), false);
                schoolFilters.add(popBean);
            } else {
                firstBean = new FilterFirstBean("班级");
                firstBean.setHasSecondFilter(false);
                firstBean.setLocation(1);
            }
            // secondFilters is rebuilt from the new grades before the single first tab is handed
            // to the filter view.
            updateSecondFilters(gradeFilters, classFiltersByGrade);
            firstBeanList.add(firstBean);
            mFvFacelistActFilter.setData(this, firstBeanList);
        }
    }

    @Override
    public void showStudents(boolean b, HikPageResponseBody<StudentResponseBodyRow> pageResponseBody) {
        if (b) {
            // First page with no rows: clear the adapter, end the refresh and show the empty
            // layout instead of the list.
            if (pageResponseBody.isFirstPage() && (pageResponseBody.getRows() == null || pageResponseBody.getRows().size() == 0)) {
                adapter.clearData();
                mRecFacelistActListShow.refreshComplete();
                adapter.getData().clear();
                adapter.refreshData();
                mRecFacelistActListShow.setVisibility(View.GONE);
                cl_empty.setVisibility(View.VISIBLE);
                page = 1;
                return;
            }
            mRecFacelistActListShow.setVisibility(View.VISIBLE);
            cl_empty.setVisibility(View.GONE);
            // The reply's page number and total drive the adapter and the list's paging; on the
            // last page setNoMore switches load-more off.
            adapter.setPageData(pageResponseBody.getPageNo(), pageResponseBody.getRows());
            mRecFacelistActListShow.refreshComplete(pageResponseBody.getPageNo(), pageResponseBody.getTotal(), true);
            if (pageResponseBody.isLastPage()) {
                mRecFacelistActListShow.setNoMore(true);
            }
        } else {
            // On failure pageResponseBody is null, since the presenter passes null, so it is never
            // read; the list empties and page returns to 1.
            adapter.clearData();
            mRecFacelistActListShow.refreshComplete();
            adapter.getData().clear();
            adapter.refreshData();
            mRecFacelistActListShow.setVisibility(View.GONE);
            cl_empty.setVisibility(View.VISIBLE);
            page = 1;
        }
    }

    private void updateSecondFilters(TreeSet<FilterPopBean> gradeFilters,
                                     Map<String, List<FilterPopBean>> classFiltersByGrade) {
        // Several grades give an all-school "全部" with empty id plus every grade. One grade gives
        // its own "全部" plus its classes, which showClasses always stores alongside the grade. No
        // grades leaves the list empty.
        secondFilters.clear();
        if (gradeFilters.size() > 1) {
            secondFilters.add(new FilterPopBean("", "全部", true));
            secondFilters.addAll(gradeFilters);
        } else if (gradeFilters.size() == 1) {
            FilterPopBean first = gradeFilters.first();
            secondFilters.add(new FilterPopBean(first.getId(), "全部", true));
            secondFilters.addAll(classFiltersByGrade.get(first.getId()));
        }
    }

}
