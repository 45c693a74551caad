/*
 * Shows class evaluation results for the current staff member one page at a time, filtered by
 * school, grade or class, by evaluation status and by sort order. On start it asks the presenter
 * for the class list. showClasses then groups the classes by grade, picks the starting scope,
 * sends the first results request and builds the three-menu filter bar. Every filter change,
 * pull-to-refresh or load-more first rewrites the shared fields pageNum, selectedId, filterType,
 * evaluateStatus and sortType, then calls requestEvaluateList, whose answer arrives in
 * showEvaluateResults. A tapped row opens the detail screen, and the score that comes back is
 * written into that same row.
 */
package com.hikvision.handi.b_ym_evaluate.function.evaluatemanger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.handi.b_ym_evaluate.R;
import com.hikvision.handi.b_ym_evaluate.base.EvaluateMVPActivity;
import com.hikvision.handi.b_ym_evaluate.function.evaluatedetail.EvaluateDetailActivity;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.adapter.EvaluateManageAdapter;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.request.EvaluateManagerRequsetBody;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.ClassResponseBody;
import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.bean.response.EvaluateResultRow;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterFirstBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterPopBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Serves as the MVP view for EvaluateManagePresenter and as its own refresh, load-more and
 * row-click listener, so every list event lands in this class.
 */
public class EvaluateManageActivity extends EvaluateMVPActivity<EvaluateManagePresenter> implements
        OnLoadMoreListener, OnRefreshListener, EvaluateManageContract.EvaluateManageView, BaseViewHolder.OnItemChildClickListener<EvaluateResultRow>{


    /**
     * These view fields are set by EvaluateManageActivity_ViewBinding from the layout ids. They
     * are null before binding and again after unbind.
     */
    YmBasiclibFilterNewView ymBasiclibFilterNewView;
    LRecyclerView mRecEvaluateManageActListShow;
    ConstraintLayout cl_empty;


    TextView mTvEmptyHint;
    /**
     * Holds one entry per grade with hasChild true. A TreeSet orders and de-duplicates entries by
     * FilterPopBean's own comparison, and first() is used when there is a single grade.
     */
    private TreeSet<FilterPopBean> gradeFilters = new TreeSet<>();
    /**
     * Maps each grade id to its raw class rows. It is cleared and rebuilt on every showClasses
     * call.
     */
    private Map<String/*gradeId*/, List<ClassResponseBody>> classesByGrade = new HashMap<>();
    /**
     * Maps each grade id to its class entries (class id, class name), which become the third menu
     * when that grade is opened.
     */
    private Map<String/*gradeId*/, List<FilterPopBean>> filterItemsByGrade = new HashMap<>();

    /**
     * The 1-based page to request. It resets to 1 on refresh or any filter change, goes up on
     * load-more and goes back down when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Sent together with filterType: empty id and empty type mean the whole school, a grade id
     * goes with "grade", and a class id goes with "class".
     */
    private String selectedId;
    /**
     * Comes from the status menu ids (0 全部, 1 已评价, 2 未评价). sortType comes from the sort menu ids
     * (0 by class, 1 by rank).
     */
    private int evaluateStatus;
    private int sortType;
    private String filterType;
    private EvaluateManageAdapter adapter;
    private LRecyclerViewAdapter recyclerAdapter;

    /**
     * Request code for the detail screen. onActivityResult acts only when this code arrives
     * together with result code 1001.
     */
    private static int DETAIL_REQUEST_CODE = 1000;

    @Override
    protected void initComponent() {
        buildPresenterComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_evaluate_evaluatemanager_act;
    }

    private String staffId;
    private String schoolName;
    @Override
    protected void initViews() {
        // Runs the base hooks first: the click wiring (back).
        super.initViews();
        // The launching intent must carry a Bundle under "BUNDLE". getBundleExtra returns null
        // otherwise and the next line needs it.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        schoolName = bundle.getString("SCHOOLNAME");
        staffId = (String) SharedPrefs.getAccountValue("staffId", "");
        mTvEmptyHint.setText("暂无评价");
        // The adapter is created before the class list is requested because both result callbacks
        // write into it.
        initAdapter();
        requestClassList();
        mRecEvaluateManageActListShow.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecEvaluateManageActListShow.setHasFixedSize(true);
        mRecEvaluateManageActListShow.setLoadMoreEnabled(true);
        mRecEvaluateManageActListShow.setPullRefreshEnabled(true);


        // Menu index i is 0 for the school/grade/class scope, 1 for evaluation status and 2 for
        // sort order, the same order in which showClasses fills firstMenus.
        ymBasiclibFilterNewView.setOnFilterItemClickListener(new YmBasiclibFilterNewView.OnFilterItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }
            @Override
            public void onFirstMenuSelected(TextView view, int i) {
                if(i==0){
                    // The scope menu reuses the root entry and second-level list that showClasses
                    // built, so it shows nothing until the class list has arrived.
                    ymBasiclibFilterNewView.setSecondMenuData(i,selectedFilters);
                    ymBasiclibFilterNewView.setThirdMenuData(i,secondLevelFilters);
                }else if(i==1){
                    List<FilterPopBean> scoreStatusList = new ArrayList<>();
                    // These ids are parsed as ints in onThirdMenuChosen, so choosing 已评价 sets
                    // evaluateStatus to 1.
                    scoreStatusList.add(new FilterPopBean("0","全部"));
                    scoreStatusList.add(new FilterPopBean("1","已评价"));
                    scoreStatusList.add(new FilterPopBean("2","未评价"));
                    ymBasiclibFilterNewView.setThirdMenuData(i,scoreStatusList);
                }else if(i==2){
                    List<FilterPopBean> scoreStatusList = new ArrayList<>();
                    scoreStatusList.add(new FilterPopBean("0","按班级排序"));
                    scoreStatusList.add(new FilterPopBean("1","按排名排序"));
                    ymBasiclibFilterNewView.setThirdMenuData(i,scoreStatusList);
                }
            }

            @Override
            public void onSecondMenuSelected(int i, int i1,FilterPopBean bean) {
                // Only the first second-menu entry is handled. The root (school) entry rebuilds
                // the full grade list, and a grade entry shows that grade's classes.
                if(i1==0){
                    if(bean.isRoot()){
                        buildSecondLevelFilters(gradeFilters,filterItemsByGrade);
                        ymBasiclibFilterNewView.setThirdMenuData(i,secondLevelFilters);
                    }else if(bean.isHasChild()){
                        // 为当前年级设置班级列表
                        String gradeId = bean.getId();
                        List<FilterPopBean> listFilter = filterItemsByGrade.get(gradeId);
                        ymBasiclibFilterNewView.setThirdMenuData(i,listFilter);
                    }
                }
            }


            @Override
            public void onThirdMenuSelected(View view,int i, int i1,FilterPopBean filterPopBean) {
                if(i==0){
                    // An entry with children clears the scope back to the whole school, while any
                    // other entry scopes by its id as a grade. In the status menu this callback
                    // resets the status to 0 (全部). Every branch ends with a reload from page 1.
                    if(filterPopBean.isHasChild()){
                        selectedId = "";
                        filterType = "";
                    }else {
                        selectedId = filterPopBean.getId();
                        filterType = "grade";
                    }
                }else if(i==1){
                    evaluateStatus =0;
                }
                pageNum=1;
                requestEvaluateList();
            }
            @Override
            public void onThirdMenuChosen(View view,int i, int i1, FilterPopBean filterPopBean) {
                if(i==0){
                    if(filterPopBean.isHasChild()){
                        // Opening a grade shows a 全部 entry that carries the grade id with hasChild
                        // false, followed by the grade's classes. No request is sent until a leaf
                        // entry is chosen.
                        List<FilterPopBean> listFilter = new ArrayList<>();
                        String gradeId = filterPopBean.getId();
                        listFilter.add(new FilterPopBean(filterPopBean.getId(),"全部",false));
                        // 为当前年级设置班级列表
                        listFilter.addAll(filterItemsByGrade.get(gradeId));
                        ymBasiclibFilterNewView.setThirdMenuData(i,listFilter);
                    }else {
                        // A leaf entry scopes the results to its id as a class.
                        selectedId = filterPopBean.getId();
                        filterType = "class";
                        pageNum=1;
                        requestEvaluateList();
                    }
                }else if(i==1){
                    evaluateStatus = Integer.parseInt(filterPopBean.getId());
                    pageNum=1;
                    requestEvaluateList();
                }else if(i==2){
                    // With ids "0" and "1", choosing 按排名排序 sets sortType to 1 and reloads from
                    // page 1.
                    sortType = Integer.parseInt(filterPopBean.getId());
                    pageNum=1;
                    requestEvaluateList();
                }
            }

        });
    }

    private List<FilterPopBean> selectedFilters = new ArrayList<>();
    private List<FilterPopBean> secondLevelFilters = new ArrayList<>();
    @Override
    protected void initListeners() {
        super.initListeners();
        mRecEvaluateManageActListShow.setOnRefreshListener(this);
        mRecEvaluateManageActListShow.setOnLoadMoreListener(this);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // The next page is computed from the current count; if that page fails,
        // showEvaluateResults takes the step back.
        pageNum++;
        requestEvaluateList();

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        pageNum = 1;
        requestEvaluateList();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back){
            finish();
        }
    }

    /**
     * 请求班级列表
     */
    private void requestClassList() {
        presenter.loadClassList();
    }

    private void requestEvaluateList() {
        // Builds the request from the current filter state. staffId falls back to "" so the body
        // never carries null for it.
        EvaluateManagerRequsetBody requsetBody =
                new EvaluateManagerRequsetBody(pageNum, selectedId, evaluateStatus, sortType, filterType, StringUtils.orDefault(staffId, ""));
        presenter.loadEvaluateResults(requsetBody);
    }

    @Override
    protected void initAdapter() {
        // The inner adapter starts with a null list; the LRecyclerViewAdapter wrapper is what gets
        // attached to the LRecyclerView.
        adapter = new EvaluateManageAdapter(getContext(), R.layout.ym_evaluate_evaluatemanager_item, null);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecEvaluateManageActListShow.setAdapter(recyclerAdapter);
        adapter.setItemClickListener(this);
    }

    /**
     * Position of the row last opened in the detail screen. onActivityResult writes the returned
     * scores back to this row.
     */
    private int clickedPosition;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == DETAIL_REQUEST_CODE && resultCode == 1001){
            showLoading();
            // Both extras must be numeric strings, because Integer.parseInt and Double.parseDouble
            // throw on null or non-numeric text.
            String newScore = data.getStringExtra("NEWSCORE");
            String totalScore = data.getStringExtra("TOTALSCORE");
            List<EvaluateResultRow> rows = adapter.getData();
            EvaluateResultRow row = rows.get(clickedPosition);
            // The row is updated in place with isEvaluate 0, the new scores and the current local
            // time in yyyy/MM/dd HH:mm:ss, so no reload is needed.
            row.setIsEvaluate(0);
            row.setTotalScore(Integer.parseInt(totalScore));
            row.setScore(Double.parseDouble(newScore));
            row.setEvaluateDate(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
            rows.set(clickedPosition, row);
            // The loading indicator stays up for a fixed 1000 ms before resetAfterScoreUpdate
            // hides it, while notifyItemChanged redraws the row straight away.
            new Handler().postDelayed(()->{
                resetAfterScoreUpdate();
            },1000);
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    private void resetAfterScoreUpdate() {
        hideLoading();
    }

    @Override
    public void showClasses(List<ClassResponseBody> classes) {
        // Rebuilds all three grade maps from scratch, so a repeated call does not keep entries
        // from an earlier list.
        if (classes != null && classes.size() > 0) {
            gradeFilters.clear();
            classesByGrade.clear();
            filterItemsByGrade.clear();
            for (int i = 0; i < classes.size(); i++) {
                ClassResponseBody classResponseBody = classes.get(i);
                String gradeName = classResponseBody.getGradeName();
                String sectionName = classResponseBody.getStudySectionName();
                String gradeId = classResponseBody.getGradeId();
                // Get-or-create per grade: the first class of a grade makes new lists, and later
                // classes of that grade append to them. The puts below then store the same list
                // again.
                List<ClassResponseBody> cs = classesByGrade.get(gradeId);
                if (cs == null) {
                    cs = new ArrayList<>();
                }
                cs.add(classResponseBody);

                List<FilterPopBean> filters = filterItemsByGrade.get(gradeId);
                if (filters == null) {
                    filters = new ArrayList<>();
                }
                filters.add(new FilterPopBean(classResponseBody.getClassId(), classResponseBody.getName()));

                String title;
                // Null parts become "". For example, section "A" with grade "B" gives "A B", and a
                // null section gives " B".
                title = StringUtils.orDefault(sectionName, "") + " " + StringUtils.orDefault(gradeName, "");

                // A grade entry is added once per class, so repeated entries for the same grade
                // collapse only as far as the TreeSet's comparison allows.
                FilterPopBean filterPopBean = new FilterPopBean(gradeId,title,true);
                gradeFilters.add(filterPopBean);
                classesByGrade.put(gradeId, cs);
                filterItemsByGrade.put(gradeId, filters);
            }

            List<FilterFirstBean> firstMenus = new ArrayList<>();
            FilterFirstBean firstMenu = null;
            selectedFilters.clear();
            // With several grades, the scope menu is titled with the school name and starts at the
            // whole school, with empty id and empty type.
            if (gradeFilters.size() > 1) {
                firstMenu = new FilterFirstBean(schoolName);
                firstMenu.setHasSecondFilter(true);
                firstMenu.setHasSearchFunction(true);
                firstMenu.setSecondSearchHint("班级");
                selectedFilters.add(new FilterPopBean(schoolName,true));
                selectedId = "";
                evaluateStatus = 0;
                sortType = 0;
                filterType = "";
            }else if(gradeFilters.size() == 1){
                // With one grade, the title is the sole class's name when the grade has exactly
                // one class, and the grade title otherwise. The scope starts at that grade with
                // type "grade".
                FilterPopBean first = gradeFilters.first();
                List<FilterPopBean> cs = filterItemsByGrade.get(first.getId());
                if(cs != null){
                    if(cs.size() > 1){
                        firstMenu = new FilterFirstBean(first.getTitle());
                    }else if(cs.size()==1){
                        firstMenu = new FilterFirstBean(cs.get(0).getTitle());
                    }else {
                        firstMenu = new FilterFirstBean(first.getTitle());
                    }
                }else {
                    firstMenu = new FilterFirstBean(first.getTitle());
                }
                firstMenu.setHasSecondFilter(true);
                firstMenu.setHasSearchFunction(true);
                firstMenu.setSecondSearchHint("搜索班级");
                selectedFilters.add(new FilterPopBean(first.getId(), first.getTitle()));
                selectedId = first.getId();
                evaluateStatus =0;
                sortType = 0;
                filterType = "grade";
            } else {
                firstMenu = new FilterFirstBean("班级");
                firstMenu.setHasSecondFilter(false);
            }
            // The first results request goes out with the scope just chosen, before the filter bar
            // is built.
            requestEvaluateList();

            buildSecondLevelFilters(gradeFilters,filterItemsByGrade);
            // The status and sort menus start at 全部 and 按班级排序, which match the evaluateStatus 0
            // and sortType 0 set in the branches above.
            FilterFirstBean thirdMenu = new FilterFirstBean("全部", 0);
            thirdMenu.setHasSecondFilter(false);
            FilterFirstBean fourMenu = new FilterFirstBean("按班级排序", 0);
            fourMenu.setHasSecondFilter(false);
            firstMenus.add(firstMenu);
            firstMenus.add(thirdMenu);
            firstMenus.add(fourMenu);
            ymBasiclibFilterNewView.setData(this, firstMenus);
        } else {
            // An empty or null class list is reported as a failed result. With pageNum at 1, that
            // clears the list and shows the empty view.
            showEvaluateResults(false,null);
        }
    }

    @Override
    public void showEvaluateResults(boolean success, HikPageResponseBody<EvaluateResultRow> responseBody) {
        if (success && responseBody != null) {
            // An empty first page means nothing matches this filter: the list is cleared, the
            // empty view is shown and paging restarts at 1.
            if (responseBody.isFirstPage() && (responseBody.getRows() == null || responseBody.getRows().size() == 0)) {
                adapter.getData().clear();
                adapter.refreshData();
                mRecEvaluateManageActListShow.refreshComplete();
                mRecEvaluateManageActListShow.setVisibility(View.GONE);
                cl_empty.setVisibility(View.VISIBLE);
                pageNum = 1;
            } else {
                mRecEvaluateManageActListShow.setVisibility(View.VISIBLE);
                cl_empty.setVisibility(View.GONE);
                // The rows are passed with their page number, and refreshComplete receives the
                // page number and total so the list can finish its refresh or load-more state.
                adapter.setPageData(responseBody.getPageNo(), responseBody.getRows());
                mRecEvaluateManageActListShow.refreshComplete(responseBody.getPageNo(),responseBody.getTotal(),true);
                // After the last page, setNoMore stops further load-more calls.
                if (responseBody.isLastPage()) {
                    mRecEvaluateManageActListShow.setNoMore(true);
                }
            }
        } else {
            // On failure or a null body a later page keeps the loaded rows. Otherwise the list is
            // cleared and the empty view is shown.
            if (pageNum > 1) {
                // Takes back the step made in onLoadMore. If page 3 fails, pageNum returns to 2,
                // so the next load-more asks for page 3 again.
                pageNum--;
                mRecEvaluateManageActListShow.refreshComplete();
                return;
            }
            adapter.getData().clear();
            adapter.refreshData();
            mRecEvaluateManageActListShow.refreshComplete();
            mRecEvaluateManageActListShow.setVisibility(View.GONE);
            cl_empty.setVisibility(View.VISIBLE);
            pageNum = 1;
        }
    }
    /**
     * With grades G1 and G2 the list is [全部 (id ""), G1, G2]. With only G1, holding classes C1 and
     * C2, it is [全部 (id G1), C1, C2]. With no grades it stays empty.
     */
    private void buildSecondLevelFilters(TreeSet<FilterPopBean> gradeFilters2, Map<String, List<FilterPopBean>> filterItemsByGrade2) {
        secondLevelFilters.clear();
        if (gradeFilters2.size() > 1) {
            secondLevelFilters.add(new FilterPopBean("", "全部", true));
            secondLevelFilters.addAll(gradeFilters2);
        } else if (gradeFilters2.size() == 1) {
            FilterPopBean first = gradeFilters2.first();
            secondLevelFilters.add(new FilterPopBean(first.getId(),"全部",true));
            secondLevelFilters.addAll(filterItemsByGrade2.get(first.getId()));
        }
    }
    @Override
    public void onChildClick(View childView, int position, EvaluateResultRow evaluateResultRow) {
            // Stores the position for onActivityResult, then opens the detail screen for a result,
            // passing the row as a Serializable under "EVALUATE_RESULT".
            clickedPosition = position;
            Bundle bundle = new Bundle();
            bundle.putSerializable("EVALUATE_RESULT", evaluateResultRow);
            ActivityLauncher.startActivityForResultWithBundle(getActivity(), EvaluateDetailActivity.class, DETAIL_REQUEST_CODE, bundle);
    }
}
