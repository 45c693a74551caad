/*
 * Shows two four-column grids of functions, the home shortcuts and the remaining ones, both loaded
 * from FunctionMenu, and opens a function's screen when its tile is tapped. The edit button
 * toggles edit mode: inside it, removing a home tile moves it to the end of the other list and
 * adding one moves it back, capped at seven home tiles, and only the home grid can be reordered by
 * drag. Finishing the edit saves both lists; cancel, the back key and the back button leave edit
 * mode by reloading both lists from FunctionMenu, which throws away unsaved moves. Opening a tile
 * checks FunctionPermission by function type, and for some types also the stored staff role.
 */
package com.hikvision.minerva.b_ym_basicfun.function.functions;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.handi.b_ym_evaluate.function.evaluatemanger.EvaluateManageActivity;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.functions.adapter.FunctionEditAdapter;
import com.hikvision.minerva.b_ym_basicfun.function.functions.helper.SimpleItemTouchHelperCallback;
import com.hikvision.minerva.b_ym_basicfun.function.functions.permission.FunctionPermission;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.FunctionInfo;
import com.hikvision.minerva.b_ym_basicfun.function.home.menu.FunctionMenu;
import com.hikvision.minerva.b_ym_basicfun.function.mindpancard.MindPanCardActivity;
import com.hikvision.minerva.b_ym_basicfun.function.webattendance.WebAttendanceActivity;
import com.hikvision.minerva.b_ym_face.function.facelist.FaceListActivity;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.LeaveManageActivity;
import com.hikvision.minerva.b_ym_video.function.videoplay.VideoPlayActivity;
import com.hikvision.minerva.c_ym_basiclib.config.UrlConfig;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;

import java.util.List;

public class FunctionListActivity extends StatusActivity implements View.OnClickListener {

    /**
     * Home holds at most this many tiles; an add is refused once the home list has exactly seven.
     */
    private static final int MAX_SHRCUT = 7;// 首页快捷入口个数最大值
    /**
     * Both lists are changed in place by the listeners and by exitEditMode, and what they hold is
     * saved only when editing is finished.
     */
    List<FunctionInfo> homeFunctions;
    List<FunctionInfo> moreFunctions;
    FunctionEditAdapter normalAdapter;
    FunctionEditAdapter moreAdapter;
    RecyclerView recycleView_nomal;

    RecyclerView recycleView_more;

    Toolbar toolbar;

    TextView tv_edit;

    TextView tvNotice;

    ImageView imv_back;

    TextView tv_cancel;

    TextView title;

    /**
     * Set only by enterEditMode and exitEditMode; decides what the edit button and the back key
     * do.
     */
    boolean isEditing = false;

    private ItemTouchHelper itemTouchHelper;

    private String schoolName;
    private String staffRole;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_functionlist_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting Intent must carry a BUNDLE extra, since getBundleExtra returns null without
        // one and getString would then throw.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        // Read after super.onCreate, in which initView runs, so schoolName and staffRole are still
        // null during initView; they are only used later, when a tile is opened.
        schoolName = bundle.getString("SCHOOLNAME");

        // Passed to FunctionPermission.isRolePermitted for types 6, 7, 13 and 14.
        staffRole = (String) SharedPrefs.getAccountValue("STAFFROLE", "");
    }

    // StatusActivity's initView hook: runs once, after the binding, inside BaseActivity.onCreate,
    // which then wires the back/edit/cancel clicks to onClick.
    @Override
    protected void initView() {
        homeFunctions = FunctionMenu.loadFunctions();
        moreFunctions = FunctionMenu.loadMoreFunctions();
        normalAdapter = new FunctionEditAdapter(this);
        moreAdapter = new FunctionEditAdapter(this);
        recycleView_nomal.setAdapter(normalAdapter);
        recycleView_more.setAdapter(moreAdapter);
        recycleView_nomal.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        recycleView_more.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        normalAdapter.setListener(new FunctionEditAdapter.FunctionEditListener() {
            @Override
            public void onItemClick(int position, FunctionInfo functionInfo) {
                openFunction(functionInfo);
            }

            @Override
            public void onItemDelete(int position) {
                // Example: home [A,B,C] and a delete at 1 leaves home [A,C] and appends B to more;
                // both adapters are notified because both lists changed.
                FunctionInfo function = homeFunctions.remove(position);
                moreFunctions.add(function);
                moreAdapter.notifyDataSetChanged();
                normalAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemAdd(int position) {

            }
        });
        moreAdapter.setListener(new FunctionEditAdapter.FunctionEditListener() {
            @Override
            public void onItemClick(int position, FunctionInfo functionInfo) {
                openFunction(functionInfo);
            }

            @Override
            public void onItemDelete(int position) {

            }

            @Override
            public void onItemAdd(int position) {
                // Checked before removing from more, so a refused add leaves both lists unchanged.
                if (homeFunctions != null && homeFunctions.size() == MAX_SHRCUT) {
                    ToastUtil.show("首页最多添加7个应用");
                    return;
                }
                // The tile leaves more and goes to the end of home.
                FunctionInfo function = moreFunctions.remove(position);
                homeFunctions.add(function);
                moreAdapter.notifyDataSetChanged();
                normalAdapter.notifyDataSetChanged();
            }
        });
        normalAdapter.setFunctions(homeFunctions);
        moreAdapter.setFunctions(moreFunctions);
        // Only the home grid gets drag support, through a callback bound to normalAdapter.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(normalAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recycleView_nomal);
    }

    @Override
    public void onBackPressed() {
        // While editing, the back key leaves edit mode instead of closing, and unsaved moves are
        // lost because exitEditMode reloads both lists.
        if (isEditing) {
            normalAdapter.setEditMode(0);
            moreAdapter.setEditMode(0);
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edit) {
            if (!isEditing) {
                // The home grid goes to mode 2 and the other to mode 1; the home listener acts
                // only on deletes and the other only on adds.
                normalAdapter.setEditMode(2);
                moreAdapter.setEditMode(1);
                tvNotice.setVisibility(View.VISIBLE);
                enterEditMode();
            } else {
                normalAdapter.setEditMode(0);
                moreAdapter.setEditMode(0);
                // Saving must come before exitEditMode, which clears both lists and refills them
                // from FunctionMenu; in the other order the edits would be gone before they were
                // saved.
                FunctionMenu.saveMoreFunctions(moreFunctions);
                FunctionMenu.saveFunctions(homeFunctions);
                tvNotice.setVisibility(View.GONE);
                exitEditMode();
            }
        } else if (view.getId() == R.id.back) {
            // Closes without saving; any edit in progress is not written to FunctionMenu.
            exitEditMode();
            finish();
        } else if (view.getId() == R.id.cancel) {
            // Cancel discards the edit: nothing is saved and exitEditMode reloads the stored
            // lists.
            normalAdapter.setEditMode(0);
            moreAdapter.setEditMode(0);
            exitEditMode();
        }
    }

    private void enterEditMode() {//打开编辑模式
        isEditing = true;
        tv_edit.setText("完成");
        title.setText("我的应用编辑");
        tv_cancel.setVisibility(View.VISIBLE);
        imv_back.setVisibility(View.GONE);
    }

    private void exitEditMode() {// 关闭编辑模式
        isEditing = false;
        tv_edit.setText("编辑");
        title.setText("更多功能");
        tv_cancel.setVisibility(View.GONE);
        imv_back.setVisibility(View.VISIBLE);
        // Clearing and refilling the existing lists keeps the same objects the listeners mutate,
        // and the notify calls below redraw both grids.
        homeFunctions.clear();
        moreFunctions.clear();
        tvNotice.setVisibility(View.GONE);
        homeFunctions.addAll(FunctionMenu.loadFunctions());
        moreFunctions.addAll(FunctionMenu.loadMoreFunctions());
        moreAdapter.notifyDataSetChanged();
        normalAdapter.notifyDataSetChanged();
    }

    private void openFunction(FunctionInfo function) {
        Bundle bundle = new Bundle();
        // Computed once for the type; case 5 opens without checking it, and a type with no case
        // does nothing.
        boolean permitted = FunctionPermission.isFunctionPermitted(function.getType());
        switch (function.getType()) {
            case 1:
                if (permitted) {
                    ActivityLauncher.startActivity(this, FaceListActivity.class);
                } else {
                    FunctionPermission.showNoPermissionTip();
                }
                break;
            case 2:
                if (permitted) {
                    // Leave management receives the school name from this screen's starting
                    // bundle.
                    bundle.putString("SCHOOLNAME", schoolName);
                    ActivityLauncher.startActivityWithBundle(this, LeaveManageActivity.class, bundle);
                } else {
                    FunctionPermission.showNoPermissionTip();
                }
                break;
            case 3:
                if (permitted) {
                    ActivityLauncher.startActivity(this, VideoPlayActivity.class);
                } else {
                    FunctionPermission.showNoPermissionTip();
                }
                break;
            case 4:
                if (permitted) {
                    bundle.putString("SCHOOLNAME", schoolName);
                    ActivityLauncher.startActivityWithBundle(this, EvaluateManageActivity.class, bundle);
                } else {
                    FunctionPermission.showNoPermissionTip();
                }
                break;
            case 5:
                ActivityLauncher.startActivity(this, MindPanCardActivity.class);
                break;
            case 6:
                // Types 6, 7, 13 and 14 also need the role check, and each opens
                // WebAttendanceActivity on a different path under the hybrid base URL.
                if (permitted &&
                        FunctionPermission.isRolePermitted(function.getType(), staffRole)) {
                    bundle.putString("URL", UrlConfig.getHybridUrl() + "/classroomAttendance/leaderCount");
                    ActivityLauncher.startActivityWithBundle(getActivity(), WebAttendanceActivity.class, bundle);
                } else {
                    FunctionPermission.showNoPermissionTip();
                }
                break;
            case 7:
                if (permitted &&
                        FunctionPermission.isRolePermitted(function.getType(), staffRole)) {
                    bundle.putString("URL", UrlConfig.getHybridUrl() + "/myAttendance/headmaster");
                    ActivityLauncher.startActivityWithBundle(getActivity(), WebAttendanceActivity.class, bundle);
                } else {
                    FunctionPermission.showNoPermissionTip();
                }
                break;
            case 14:
                if (permitted &&
                        FunctionPermission.isRolePermitted(function.getType(), staffRole)) {
                    bundle.putString("URL", UrlConfig.getHybridUrl() + "/myTimetable/headmaster");
                    ActivityLauncher.startActivityWithBundle(getActivity(), WebAttendanceActivity.class, bundle);

                } else {
                    FunctionPermission.showNoPermissionTip();
                }
                break;
            case 13:
                if (permitted &&
                        FunctionPermission.isRolePermitted(function.getType(), staffRole)) {
                    bundle.putString("URL", UrlConfig.getHybridUrl() + "/schedule");
                    ActivityLauncher.startActivityWithBundle(getActivity(), WebAttendanceActivity.class, bundle);
                } else {
                    FunctionPermission.showNoPermissionTip();
                }
                break;
        }
    }
}
