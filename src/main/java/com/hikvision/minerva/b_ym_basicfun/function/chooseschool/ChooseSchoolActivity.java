/*
 * Lets the user pick a tenant (school/organisation node) by walking a tree that is rebuilt on the
 * client from one flat list. The presenter loads every tenant into allTenants, and each level is
 * shown by filtering that list on a parent id into displayedTenants. The TabLayout acts as a
 * breadcrumb: one named tab per chosen ancestor plus a trailing "请选择" placeholder tab. Picking a
 * leaf, or a tenant returned by the search screen, ends the activity with the tenant in the result
 * intent.
 */
package com.hikvision.minerva.b_ym_basicfun.function.chooseschool;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPActivity;
import com.hikvision.minerva.b_ym_basicfun.function.chooseschool.adapter.ChooseSchoolAdapter;
import com.hikvision.minerva.b_ym_basicfun.function.chooseschool.schoolsearch.SchoolSearchActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * <p/>
 * //选择校区节点信息界面
 */
public class ChooseSchoolActivity extends BasicMVPActivity<ChooseSchoolPresenter> implements OnRefreshListener, ChooseSchoolContract.ChooseSchoolView, BaseViewHolder.OnItemActionListener {

    YmBasiclibTitleBar mTenantsBar;
    EditText mSearchBar;
    TextView mCancle;
    TabLayout mTablayoutTree;
    LRecyclerView mLRecycleListShow;

    private ChooseSchoolAdapter adapter;
    private Intent intent;
    /**
     * Flat list of every tenant from the last successful load; each level, including those reached
     * by going back through tabs, is filtered from this list.
     */
    private List<TenantsResponseBody> allTenants = new ArrayList<>();//全部机构
    /**
     * Rows the adapter shows. Cleared and refilled in place by buildTenantList.
     */
    private List<TenantsResponseBody> displayedTenants = new ArrayList<>();//显示的机构
    /**
     * Id of the starting tenant. Used as the parent id for the first level and as the id of the
     * extra first row.
     */
    private String tenantsId;//机构id，用来查询数据的时候使用
    private String tenantsName;//机构名称，用来显示所选的机构信息
    /**
     * Passed to the adapter so the row with this name is drawn in the highlight colour.
     */
    private String currentTenantsName;//设置默认选中参数

    @Override
    protected void initComponent() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_choose_tenants;
    }

    @Override
    protected void initView() {
        super.initView();
        intent = getIntent();
        tenantsId = intent.getStringExtra("tenants");
        tenantsName = intent.getStringExtra("tenants_name");
        currentTenantsName = intent.getStringExtra("current_tenants_name");
        // Not focusable, so tapping it opens no keyboard; the tap reaches onClick, which opens the
        // search screen.
        mSearchBar.setFocusable(false);
        mSearchBar.setHint("请输入学校名称查询");
        mCancle.setVisibility(View.GONE);
        // The breadcrumb always ends with one "请选择" tab standing for the level now listed.
        mTablayoutTree.addTab(mTablayoutTree.newTab().setText("请选择"));
        resetTabLinearLayout();
        mTablayoutTree.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // A placeholder tab means nothing to go back to. Selecting it, including the
                // select() call in handleItemClick, does nothing here.
                if (!"请选择".equals(tab.getText().toString())) {//带名字的节点
                    String parentId = (String) tab.getTag();
                    // The tab's tag holds the parent id of the tenant picked at that level.
                    // Resetting the tab to a placeholder and re-listing that parent's children
                    // shows that level again. Example: tabs [A, B, 请选择]; tapping A at position 0
                    // resets it, drops B and the placeholder, and lists A's siblings.
                    mTablayoutTree.getTabAt(position).setText("请选择").setTag(null);
                    //移除后面的节点
                    for (int i = mTablayoutTree.getTabCount() - 1; i > position; i--) {
                        mTablayoutTree.removeTabAt(i);
                    }
                    // No extra first row here, so it appears only in the first listing after a
                    // load.
                    buildTenantList(parentId, allTenants, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mLRecycleListShow.setLayoutManager(new LinearLayoutManager(getContext()));
        mLRecycleListShow.setHasFixedSize(true);
        initAdapter();

        //不允许加载
        mLRecycleListShow.setLoadMoreEnabled(false);
        //允许刷新
        mLRecycleListShow.setPullRefreshEnabled(true);

        loadTenants();
    }


    /**
     * Breadcrumb look for the tab row: a thin divider between the tabs of the tree path.
     */
    private void resetTabLinearLayout() {
        // TabLayout's first child is expected to be its tab strip; the instanceof check leaves the
        // row unchanged if it is not a LinearLayout.
        View strip = mTablayoutTree.getChildAt(0);
        if (strip instanceof LinearLayout) {
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(Color.LTGRAY);
            // One density unit wide (1dp in pixels) with zero height, so the divider fills the
            // strip height minus the 12dp padding set below.
            divider.setSize((int) getResources().getDisplayMetrics().density, 0);
            ((LinearLayout) strip).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            ((LinearLayout) strip).setDividerDrawable(divider);
            ((LinearLayout) strip).setDividerPadding((int) (12 * getResources().getDisplayMetrics().density));
        }
    }

    private void loadTenants() {
        presenter.loadTenants();
    }

    @Override
    public void onTenantsLoaded(boolean success, List<TenantsResponseBody> tenants) {
        // On success the tree is rebuilt from the top level of tenantsId. The breadcrumb tabs are
        // left as they are. On failure the list argument is null and is not read; the list is
        // emptied instead.
        if (success) {
            allTenants.clear();
            allTenants.addAll(tenants);
            updateTenantList(allTenants);
        } else {
            // Ends the pull-to-refresh animation on failure; on success refreshList does this.
            mLRecycleListShow.refreshComplete();
            adapter.getData().clear();
            adapter.refreshData();
        }
    }

    private void refreshList() {
        // Always loads as page 1 with the full level, since load-more is disabled.
        adapter.setPageData(1, displayedTenants);
        mLRecycleListShow.refreshComplete(displayedTenants.size(), displayedTenants.size(), true);
    }

    /**
     * 用来更新机构列表
     */
    private void updateTenantList(List<TenantsResponseBody> tenants) {
        // The first level: children of tenantsId, led by a row for the starting tenant itself.
        buildTenantList(tenantsId, tenants, true);
    }


    /**
     * 用来更新机构信息
     */
    private void buildTenantList(String parentId, List<TenantsResponseBody> tenants, boolean needAdd) {
        List<TenantsResponseBody> temp = new ArrayList<>();
        if (needAdd) {
            // Row built from tenantsId and tenantsName; handleItemClick spots it by its node id
            // and finishes with it.
            temp.add(new TenantsResponseBody(parentId, tenantsName));
        }
        for (ListIterator listIterator = tenants.listIterator(); listIterator.hasNext(); ) {
            TenantsResponseBody tenant = (TenantsResponseBody) listIterator.next();
            // Keeps the rows whose parent id equals parentId, in list order.
            if (tenant.getParentId().equals(parentId)) {
                temp.add(tenant);
            }
        }
        // The list is filled into temp first; displayedTenants is cleared and refilled only after
        // filtering is done.
        displayedTenants.clear();
        displayedTenants.addAll(temp);
        refreshList();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x0096 is the request code used in onClick. 0x0086 is the result code for a tenant
        // picked on the search screen, which finishes this screen with that tenant.
        if (requestCode == 0x0096 && resultCode == 0x0086) {
            TenantsResponseBody tenantsResponseBody = (TenantsResponseBody) data.getSerializableExtra("TENANTS_INFO");
            finishWithTenant(tenantsResponseBody);
        }
    }

    /**
     * Runs from onItemLongClick. A row whose node id equals tenantsId, or whose type is 1, ends
     * the selection; any other row goes one level down.
     */
    public void handleItemClick(View view, int pos, TenantsResponseBody item, RecyclerView.ViewHolder holder, Object extra) {
        //判断是否是最后节点
        if (item.getNodeId().equals(tenantsId) || item.getType() == 1) {
            finishWithTenant(item);
        } else {
            int currentIndex = mTablayoutTree.getTabCount();
            //更改最后一个节点的的名字
            mTablayoutTree.getTabAt(currentIndex - 1).setText(item.getNodeName()).setTag(item.getParentId());
            mTablayoutTree.addTab(mTablayoutTree.newTab().setText("请选择"));
            mTablayoutTree.getTabAt(currentIndex).select();
            buildTenantList(item.getNodeId(), allTenants, false);
        }
    }

    private void finishWithTenant(TenantsResponseBody tenantsResponseBody) {
        // Reuses the intent this activity was started with, so under the key "tenants" the chosen
        // object replaces the id string that came in, and other incoming extras go back unchanged.
        // 0x03eb is the result code.
        intent.putExtra("tenants", tenantsResponseBody);
        setResult(0x03eb, intent);
        finish();
    }

    /**
     * 初始化适配器
     **/
    @Override
    protected void initAdapter() {
        adapter = new ChooseSchoolAdapter(getContext(), R.layout.ym_basicfun_item_tenants, currentTenantsName);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecycleListShow.setAdapter(lRecyclerViewAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        //设置校区列表下拉刷新监听
        mLRecycleListShow.setOnRefreshListener(this);
    }

    //j监听器
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Opens the search screen for a result handled in onActivityResult.
        if (id == R.id.et_basiclib_searchbar_content) {
            Intent intent = new Intent();
            intent.setClass(this, SchoolSearchActivity.class);
            startActivityForResult(intent, 0x0096);
            overridePendingTransition(com.hikvision.minerva.b_ym_leave.R.anim.ym_basicres_act_anim_from_bottom_to_top,
                    com.hikvision.minerva.b_ym_leave.R.anim.ym_basicres_act_anim_alpha);
        }
    }


    @Override
    public void onRefresh() {
        loadTenants();//请求所有数据，先通过接口获取全部数据再显示给用户
    }

    @Override
    public void onItemClick(View view, int pos, Object item, RecyclerView.ViewHolder holder, Object extra) {
        handleItemLongClick(view, pos, (TenantsResponseBody) item, holder, extra);
    }

    public void handleItemLongClick(View view, int pos, TenantsResponseBody item, RecyclerView.ViewHolder holder, Object extra) {
    }

    @Override
    public void onItemLongClick(View view, int pos, Object item, RecyclerView.ViewHolder holder, Object extra) {
        handleItemClick(view, pos, (TenantsResponseBody) item, holder, extra);
    }


}
