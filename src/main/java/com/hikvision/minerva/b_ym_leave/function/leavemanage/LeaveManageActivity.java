/*
 * Shows a paged, pull-to-refresh list of leave records that can be narrowed by class and by leave
 * status. initView reads the school name from the intent and asks the presenter for the class
 * list. showClasses groups the classes by grade id into the grade and class filter collections and
 * gives the filter view two headers: class first, status second. The filter callbacks change
 * classId, filterType or statusId, set pageNo back to 1 and call loadLeaveList, which builds a
 * request from those fields. The presenter answers through showLeaveList, which either pages rows
 * into the adapter or switches to the empty layout.
 */
package com.hikvision.minerva.b_ym_leave.function.leavemanage;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_common.function.leave.adapter.LeaveManageAdapter;
import com.hikvision.minerva.b_ym_common.function.leave.bean.request.LeaveManageRequestBody;
import com.hikvision.minerva.b_ym_common.function.leave.bean.response.LeaveManageResponseRowBody;
import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.b_ym_leave.base.LeaveMVPActivity;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.LeaveDetailActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.ClassResponseBody;
import com.hikvision.minerva.b_ym_leave.function.leavesearch.LeaveSearchActivity;
import com.hikvision.minerva.b_ym_leave.function.newleave.NewLeaveActivity;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.Constants;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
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
 * @Description:请假列表管理
 */
public class LeaveManageActivity extends LeaveMVPActivity<LeaveManagePresenter>
        implements OnLoadMoreListener, OnRefreshListener, LeaveManageContract.LeaveManageView, BaseViewHolder.OnItemActionListener {
    /**
     * These view fields are set by LeaveManageActivity_ViewBinding and set to null again when it
     * unbinds.
     */
    LRecyclerView mRecLeaveManageActListShow;
    ImageView mImgLeaveManageActAddLeave;
    YmBasiclibFilterNewView ymBasiclibFilterNewView;
    ConstraintLayout cl_empty;
    //当前页
    private int pageNo = 1;
    //请假状态
    private String statusId = null;
    //班级id
    private String classId = null;
    //筛选类型
    private String filterType = Constants.StringConstants.FILTER_TYPE_ALL;

    /**
     * adapter holds the row data, and lRecyclerAdapter wraps it so LRecyclerView can add its
     * refresh header and load-more footer.
     */
    private LeaveManageAdapter adapter;
    private LRecyclerViewAdapter lRecyclerAdapter;

    /**
     * Becomes the class header's title and its root menu item, but only when the classes span more
     * than one grade.
     */
    private String schoolName;
    /**根据学段年级分类班级*/
    private TreeSet<FilterPopBean> gradeFilters = new TreeSet<>();
    /**
     * Maps a grade id to the class records of that grade, rebuilt on each showClasses call.
     */
    private Map<String,List<ClassResponseBody>> classesByGrade = new HashMap<>();
    /**
     * Maps a grade id to one non-parent filter item per class; the third menu shows these lists
     * when a grade is picked.
     */
    private Map<String,List<FilterPopBean>> gradeClassFilters = new HashMap<>();

    /**
     * Second-menu data for the class header: the school root item, or the only grade, or nothing
     * when there are no classes.
     */
    private List<FilterPopBean> firstFilterItems = new ArrayList<>();
    /**
     * Rebuilt in place by buildSecondFilterItems, so the menu and this field always refer to the
     * same list object.
     */
    private List<FilterPopBean> secondFilterItems = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.ym_leave_leavemanage_act;
    }

    @Override
    protected void initComponent() {
        // Fills the injected members, including the presenter that loadClassList and loadLeaveList
        // call.
        createActivityComponent().injectLeaveManageActivity(this);
    }

    @Override
    protected void initView() {
        // The launching intent must carry a "BUNDLE" extra; getBundleExtra returns null without
        // one, and this line then throws.
        schoolName = getIntent().getBundleExtra("BUNDLE").getString("SCHOOLNAME");

        // The request is asynchronous; the filter menus are built later, when the result reaches
        // showClasses.
        loadClassList();

        mRecLeaveManageActListShow.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecLeaveManageActListShow.setHasFixedSize(true);
        initAdapter();

        mRecLeaveManageActListShow.setLoadMoreEnabled(true);
        mRecLeaveManageActListShow.setPullRefreshEnabled(true);
        // The first-menu position is 0 for the class header and 1 for the status header, following
        // the order showClasses adds them to firstFilters.
        ymBasiclibFilterNewView.setOnFilterItemClickListener(new YmBasiclibFilterNewView.OnFilterItemClickListener() {
            @Override
            public void onItemClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("SEARCH_TYPE",82);
                ActivityLauncher.startActivityWithBundle(LeaveManageActivity.this, LeaveSearchActivity.class, bundle);
                overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top,R.anim.ym_basicres_act_anim_alpha);
            }

            @Override
            public void onFirstMenuSelected(TextView view, int position) {
                // For the class header, restores the second and third menus from the lists that
                // showClasses built.
                if(position == 0){
                    ymBasiclibFilterNewView.setSecondMenuData(position,firstFilterItems);
                    ymBasiclibFilterNewView.setThirdMenuData(position,secondFilterItems);
                }else if(position == 1){
                    // The status options are created on every selection; their ids are what
                    // onThirdMenuChosen stores in statusId.
                    List<FilterPopBean> filterItems = new ArrayList<>();
                    filterItems.add(new FilterPopBean("LEAVE_ALL", "全部"));
                    filterItems.add(new FilterPopBean("TODO", "未开始"));
                    filterItems.add(new FilterPopBean("DOING", "请假中"));
                    filterItems.add(new FilterPopBean("DONE", "已结束"));
                    ymBasiclibFilterNewView.setThirdMenuData(position,filterItems);
                }
            }

            @Override
            public void onSecondMenuSelected(int firstPos,int secondPos, FilterPopBean secondItem) {
                // Only the first second-menu entry changes the third menu; picking any other entry
                // has no effect here.
                if(secondPos != 0){
                    return;
                }
                // The school root item lists all grades again, and a grade that has children lists
                // its classes.
                if(secondItem.isRoot()){
                    buildSecondFilterItems(gradeFilters, gradeClassFilters);
                    ymBasiclibFilterNewView.setThirdMenuData(firstPos,secondFilterItems);
                }else{
                    if(secondItem.isHasChild()){
                        String id = secondItem.getId();
                        List<FilterPopBean> classFilter = gradeClassFilters.get(id);
                        ymBasiclibFilterNewView.setThirdMenuData(firstPos,classFilter);
                    }
                }
            }

            @Override
            public void onThirdMenuSelected(View view,int firstPos,int secondPos, FilterPopBean thirdItem) {
                // A parent item clears the class filter with an empty classId, while a single
                // class narrows the list with filterType "1".
                if(firstPos == 0){//班级选择
                    if(thirdItem.isHasChild()){
                        filterType = Constants.StringConstants.FILTER_TYPE_ALL;
                        classId = "";
                    }else{
                        filterType = "1";
                        classId = thirdItem.getId();
                    }
                }else if(firstPos == 1){//状态选择
                    statusId = "LEAVE_ALL";
                }
                // Every new filter starts again from the first page, so earlier rows are not
                // merged with the new results.
                pageNo = 1;
                loadLeaveList();
            }

            @Override
            public void onThirdMenuChosen(View view,int firstPos,int secondPos, FilterPopBean thirdItem) {
                if(firstPos == 0){//班级选择
                    // Drills into a grade: a "全部" entry keyed by that grade id, then its classes;
                    // the grade id has to be a key of gradeClassFilters, otherwise addAll gets
                    // null.
                    if(thirdItem.isHasChild()){
                        List<FilterPopBean> filterItems = new ArrayList<>();
                        String grade = thirdItem.getId();
                        filterItems.add(new FilterPopBean(grade,"全部",false));
                        filterItems.addAll(gradeClassFilters.get(grade));
                        ymBasiclibFilterNewView.setThirdMenuData(firstPos,filterItems);
                    }else{
                        classId = thirdItem.getId();
                        // Choosing a class sends filterType "0", while the "Selected" path above
                        // sends "1" for the same kind of item.
                        filterType = "0";
                        pageNo = 1;
                        loadLeaveList();
                    }
                }else if(firstPos == 1){//状态选择

                    // The chosen status id, for example "DOING", goes into the next request.
                    statusId = thirdItem.getId();
                    pageNo = 1;
                    loadLeaveList();
                }
            }

        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself receives the pull-to-refresh and load-more events, through onRefresh
        // and onLoadMore.
        mRecLeaveManageActListShow.setOnRefreshListener(this);
        mRecLeaveManageActListShow.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The add icon and the empty-state button both open the new-leave screen.
        if (id == R.id.img_leave_manage_act_add_leave || id == R.id.btn_basiclib_item_data_empty_operate) {//添加请假
            ActivityLauncher.startActivity(this,NewLeaveActivity.class);
        } else if (id == R.id.back) {
            finish();
        }
    }


    @Override
    protected void loadData() {
        // Starts the list's refresh, which reaches onRefresh and loads page 1.
        mRecLeaveManageActListShow.refresh();
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with no data; rows arrive through setPageData in showLeaveList.
        adapter = new LeaveManageAdapter(getContext(), R.layout.ym_common_item_leave_manage,null);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecLeaveManageActListShow.setAdapter(lRecyclerAdapter);
    }

    private void loadClassList(){
        presenter.loadClasses();
    }

    @Override
    public void onItemClick(View view, int position, Object data,
            RecyclerView.ViewHolder holder, Object extraData) {
        // Assumes every row in this adapter is a LeaveManageResponseRowBody.
        LeaveManageResponseRowBody leaveListDatas = (LeaveManageResponseRowBody) data;
        onLeaveItemClick(view, position, leaveListDatas, holder, extraData);
    }

    @Override
    public void onItemLongClick(View view, int position, Object data,
            RecyclerView.ViewHolder holder, Object extraData) {
        LeaveManageResponseRowBody leaveListDatas = (LeaveManageResponseRowBody) data;
        openLeaveDetail(view, position, leaveListDatas, holder, extraData);
    }

    public void onLeaveItemClick(View view, int position, LeaveManageResponseRowBody data,
            RecyclerView.ViewHolder holder, Object extraData) {

    }

    /**
     * @description:打开请假详情页
     * @param view : 请假list view
     * @param position : 点击位置
     * @param data : 请假item数据
     * @param holder : 存储的荣器
     * @param extraData : 其它数据
     * @return void
     */
    public void openLeaveDetail(View view, int position, LeaveManageResponseRowBody data,
            RecyclerView.ViewHolder holder, Object extraData) {
        Bundle bundle = new Bundle();
        // Only the leave id is passed, under the key "LEAVE_ID".
        bundle.putString("LEAVE_ID",data.getLeaveId());
        ActivityLauncher.startActivityWithBundle(this,LeaveDetailActivity.class,bundle);
    }

    private void loadLeaveList() {
        // Built from the current filter fields: statusId and classId stay null until the user
        // picks a status or a class.
        LeaveManageRequestBody requestBody = new LeaveManageRequestBody(pageNo,classId,filterType,statusId);
        presenter.loadLeaveList(requestBody);
    }

    @Override
    public void onLoadMore() {
        // pageNo goes up before the request is sent; a failed request resets it to 1 in
        // showLeaveList.
        pageNo++;
        loadLeaveList();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadLeaveList();
    }

    @Override
    public void showClasses(List<ClassResponseBody> classes) {
        // A null or empty result returns early, so the filter view keeps whatever menus it had
        // before.
        if(classes == null || classes.size() <= 0){
            return;
        }
        // Cleared so that a repeated call rebuilds the groups instead of adding to them.
        gradeFilters.clear();
        classesByGrade.clear();
        gradeClassFilters.clear();
        for(int i = 0;i < classes.size();i++){
            ClassResponseBody clazz = classes.get(i);
            String grade = clazz.getGradeName();//年级
            String section = clazz.getStudySectionName();//学段
            String galeId = clazz.getGradeId();

            // Get-or-create the list for this grade id; it is written back with put at the end of
            // the loop.
            List<ClassResponseBody> temp = classesByGrade.get(galeId);
            if(temp == null){
                temp = new ArrayList<>();
            }
            temp.add(clazz);

            List<FilterPopBean> classFilters = gradeClassFilters.get(galeId);
            if(classFilters == null){
                classFilters = new ArrayList<>();
            }
            classFilters.add(new FilterPopBean(clazz.getClassId(),clazz.getName(),false));

            // Null parts become "", so section "Primary" and grade "Grade 1" give "Primary Grade
            // 1", and the shown title drops the spaces: "PrimaryGrade1".
            String sectionGrade = StringUtils.valueOrDefault(section,"") + " " + StringUtils.valueOrDefault(grade,"");
            FilterPopBean gradeItem = new FilterPopBean(galeId, sectionGrade,true);
            gradeItem.setShowTitle(sectionGrade.replaceAll(" ",""));

            // A grade item is made for every class; the TreeSet sorts them and drops any that
            // FilterPopBean's ordering ranks equal to one already present.
            gradeFilters.add(gradeItem);
            classesByGrade.put(galeId,temp);
            gradeClassFilters.put(galeId,classFilters);
        }
        List<FilterFirstBean> firstFilters = new ArrayList<>();

        FilterFirstBean firstBean;
        firstFilterItems.clear();
        // Picks the class header: with several grades it is the school name plus a second menu;
        // with one grade it shows the grade's title, or the class name when that grade has exactly
        // one class; with none it shows "班级".
        if(gradeFilters.size() > 1){
            firstBean = new FilterFirstBean(schoolName);
            firstBean.setHasSecondFilter(true);
            firstFilterItems.add(new FilterPopBean(schoolName,true));
        }else if(gradeFilters.size() == 1){
            FilterPopBean onlyGrade = gradeFilters.first();

            List<FilterPopBean> gradeClasses = gradeClassFilters.get(onlyGrade.getId());
            if (gradeClasses != null) {
                if (gradeClasses.size() > 1) {
                    firstBean = new FilterFirstBean(onlyGrade.getTitle());
                    firstBean.setHasSecondFilter(false);
                } else if(gradeClasses.size() == 1){
                    FilterPopBean onlyClass = gradeClasses.get(0);
                    firstBean = new FilterFirstBean(onlyClass.getTitle());
                    firstBean.setHasSecondFilter(false);
                } else {
                    firstBean = new FilterFirstBean(onlyGrade.getTitle());
                    firstBean.setHasSecondFilter(false);
                }
            } else {
                firstBean = new FilterFirstBean(onlyGrade.getTitle());
                firstBean.setHasSecondFilter(false);
            }
            firstFilterItems.add(new FilterPopBean(onlyGrade.getId(),onlyGrade.getTitle(),false));
        }else{
            firstBean = new FilterFirstBean("班级");
            firstBean.setHasSecondFilter(false);
        }

        // Built before setData so the class header's third menu already has its items.
        buildSecondFilterItems(gradeFilters,gradeClassFilters);

        FilterFirstBean statesBean = new FilterFirstBean("请假状态", 0);
        statesBean.setHasSecondFilter(false);
        // This order decides the positions 0 and 1 that the filter callbacks test.
        firstFilters.add(firstBean);
        firstFilters.add(statesBean);

        ymBasiclibFilterNewView.setData(LeaveManageActivity.this, firstFilters);
    }

    /**
     * With several grades the list is a root "全部" item with an empty id followed by all grades;
     * with one grade it is "全部" keyed by that grade followed by its classes; with none it stays
     * empty.
     */
    private void buildSecondFilterItems(TreeSet<FilterPopBean> gradeFilters, Map<String,List<FilterPopBean>> gradeClassFilters){
        secondFilterItems.clear();
        if(gradeFilters.size() > 1){
            secondFilterItems.add(new FilterPopBean("","全部",true));
            secondFilterItems.addAll(gradeFilters);
        }else if(gradeFilters.size() == 1){
            FilterPopBean grade = gradeFilters.first();
            secondFilterItems.add(new FilterPopBean(grade.getId(),"全部",true));
            secondFilterItems.addAll(gradeClassFilters.get(grade.getId()));
        }
    }

    @Override
    public void showLeaveList(boolean isSuccess,
            HikPageResponseBody<LeaveManageResponseRowBody> leaveData) {
        if (isSuccess) {
            // Only an empty first page switches to the empty layout; an empty later page goes
            // through the paging branch.
            if(leaveData.isFirstPage() && (leaveData.getRows() == null || leaveData.getRows().size() == 0)){
                adapter.getData().clear();
                adapter.refreshData();
                mRecLeaveManageActListShow.refreshComplete();
                mRecLeaveManageActListShow.setVisibility(View.GONE);
                cl_empty.setVisibility(View.VISIBLE);
                mButtonAddLeave.setVisibility(View.VISIBLE);
                pageNo = 1;
            }else{
                //设置可见
                mRecLeaveManageActListShow.setVisibility(View.VISIBLE);
                cl_empty.setVisibility(View.GONE);
                // The page number from the response decides where the rows go, and refreshComplete
                // receives the total for paging.
                adapter.setPageData(leaveData.getPageNo(), leaveData.getRows());
                mRecLeaveManageActListShow.refreshComplete(leaveData.getPageNo(),
                        leaveData.getTotal(), true);

                // Stops further load-more calls once the server reports the last page.
                if (leaveData.isLastPage()) {
                    mRecLeaveManageActListShow.setNoMore(true);
                }
            }

        } else {
            // On failure the presenter passes null leaveData, so this branch does not read it; it
            // clears the list and shows the empty layout.
            adapter.getData().clear();
            adapter.refreshData();
            //设置不可见，显示页面空
            mRecLeaveManageActListShow.refreshComplete();
            mRecLeaveManageActListShow.setVisibility(View.GONE);
            cl_empty.setVisibility(View.VISIBLE);
            mButtonAddLeave.setVisibility(View.VISIBLE);
            pageNo = 1;
        }
    }
    /**
     * Bound to the empty-state operate button, which both empty branches make visible.
     */
    Button mButtonAddLeave;

}
