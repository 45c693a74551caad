/*
 * Shows a screen of four feature-tile grids and opens the page behind a tapped tile. onCreate
 * first fills the static id lists in FunctionGroups, then binds the views. It then gives each grid
 * its own FunctionAdapter, filled from the FunctionInfo lists that FunctionGroups builds. Every
 * item click in every grid ends in openFunction, which asks FunctionPermission whether the tile's
 * type is allowed for the account. If it is, the matching activity starts; if not, a toast says
 * so. onClick finishes the activity when the view with id back is clicked.
 */
package com.hikvision.minerva.b_ym_basicfun.function.mindpancard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hikvision.handi.b_ym_duty.function.classduty.ClassDutyActivity;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.home.adapter.FunctionAdapter;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.FunctionInfo;
import com.hikvision.minerva.b_ym_basicfun.function.mindpancard.config.FunctionGroups;
import com.hikvision.minerva.b_ym_basicfun.function.mindpancard.config.FunctionPermission;
import com.hikvision.minerva.b_ym_campus.function.campuspublicity.publicity.CampusPublicityActivity;
import com.hikvision.minerva.b_ym_campus.function.classinfo.ClassInfoActivity;
import com.hikvision.minerva.b_ym_campus.function.classnotice.ClassNoticeActivity;
import com.hikvision.minerva.b_ym_campus.function.document.DocumentActivity;
import com.hikvision.minerva.b_ym_campus.function.news.NewsActivity;
import com.hikvision.minerva.b_ym_campus.function.schoolnotice.SchoolNoticeActivity;
import com.hikvision.minerva.b_ym_campus.function.urgentnotice.noticelist.UrgentNoticeListActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.classphoto.ClassPhotoActivity;
import com.hikvision.minerva.classvideo.ClassVideoActivity;

import java.util.List;

/**
 * function:心智卡界面
 */

public class MindPanCardActivity extends StatusActivity implements View.OnClickListener {

    /** 返回 */
    ImageView iv_mindpancard_back;

    /** 标题 */
    TextView tv_mindpancard_title;

    /** 班级管理列表 */
    RecyclerView rv_mindpancard_class_manager;

    /** 班级心智卡列表 */
    RecyclerView rv_mindpancard_class_pancard;

    /** 校园动态列表 */
    RecyclerView rv_mindpancard_school_info;

    /** 其它列表 */
    RecyclerView rv_mindpancard_other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initFunctionViews, because the group lists are static and are filled only here.
        // It clears them first, so re-creating the activity does not add the ids twice.
        FunctionGroups.initFunctionIds();
        // The view fields stay null until this binds them from the layout, so initFunctionViews must come
        // after it.
        ButterKnife.bind(this);
        initFunctionViews();
    }


    /**
     * 初始化视图
     */
    private void initFunctionViews() {
        // 设置标题
        tv_mindpancard_title.setText(R.string.ym_basicfun_mind_pancard);

        // 班级管理、心智卡、校园动态、学习 -> 图标、名称、功能ID
        List<FunctionInfo> classManageFunctions = FunctionGroups.classFunctions();
        // The 心智卡 grid is fed from campusFunctions, which holds ids 6 and 7. The 校园动态 grid is fed
        // from schoolFunctions, which holds ids 8 and 9. Each call builds a new list from the ids
        // stored at that moment.
        List<FunctionInfo> classPancardFunctions = FunctionGroups.campusFunctions();
        List<FunctionInfo> schoolInfoFunctions = FunctionGroups.schoolFunctions();
        // The 其它 grid gets learningFunctions, which holds only id 10.
        List<FunctionInfo> otherFunctions = FunctionGroups.learningFunctions();


        // 班级管理
        FunctionAdapter classManageAdapter = new FunctionAdapter(this);
        // Each grid has its own adapter instance, so the tiles and the click listener of one grid
        // stay apart from the others.
        rv_mindpancard_class_manager.setAdapter(classManageAdapter);
        // 心智卡
        FunctionAdapter classPancardAdapter = new FunctionAdapter(this);
        rv_mindpancard_class_pancard.setAdapter(classPancardAdapter);
        // 校园动态
        FunctionAdapter schoolInfoAdapter = new FunctionAdapter(this);
        rv_mindpancard_school_info.setAdapter(schoolInfoAdapter);
        // 其它
        FunctionAdapter otherAdapter = new FunctionAdapter(this);
        rv_mindpancard_other.setAdapter(otherAdapter);

        // 设置布局管理器
        rv_mindpancard_class_manager.setLayoutManager(new GridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false));
        // All four grids have 4 columns. The five class-management tiles therefore wrap into two
        // rows, four tiles and then one, and the two-tile grids fill half a row.
        rv_mindpancard_class_pancard.setLayoutManager(new GridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false));
        rv_mindpancard_school_info.setLayoutManager(new GridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false));
        rv_mindpancard_other.setLayoutManager(new GridLayoutManager(this, 4,
                GridLayoutManager.VERTICAL, false));

        // 初始化数据
        classManageAdapter.setFunctions(classManageFunctions);
        // Each list keeps the order in which initFunctionIds added its ids.
        classPancardAdapter.setFunctions(classPancardFunctions);
        schoolInfoAdapter.setFunctions(schoolInfoFunctions);
        otherAdapter.setFunctions(otherFunctions);
        // 绑定监听
        classManageAdapter.setOnItemClickListener(this::onClassManagerClick);
        // Each method reference receives the adapter position and the FunctionInfo, and every
        // handler passes on only the FunctionInfo.
        classPancardAdapter.setOnItemClickListener(this::onClassPancardClick);
        schoolInfoAdapter.setOnItemClickListener(this::onSchoolInfoClick);
        otherAdapter.setOnItemClickListener(this::onOtherClick);
    }

    /**
     * 班级管理中的点击事件
     */
    private void onClassManagerClick(int posInAdapter, FunctionInfo functionInfo) {
        // The position is ignored, because the FunctionInfo alone decides which page opens.
        openFunction(functionInfo);
    }

    /**
     * 班级心智卡中的点击事件
     */
    private void onClassPancardClick(int posInAdapter, FunctionInfo functionInfo) {
        openFunction(functionInfo);
    }

    /**
     * 校园动态中的点击事件
     */
    private void onSchoolInfoClick(int posInAdapter, FunctionInfo functionInfo) {
        openFunction(functionInfo);
    }

    /**
     * 其它中的点击事件
     */
    private void onOtherClick(int posInAdapter, FunctionInfo functionInfo) {
        openFunction(functionInfo);
    }

    /**
     * 打开相应功能页面
     */
    private void openFunction(FunctionInfo functionInfo) {
        // 是否有权限
        boolean isEnabled = FunctionPermission.isFunctionEnabled(functionInfo.getType());
        // The permission check runs before the switch, so a disabled feature never reaches a
        // launch. An id that FunctionPermission does not know reads as disabled and gets the
        // toast.
        if (isEnabled) {
            // The type numbers here are the same ids 1–10 used by FunctionGroups and
            // FunctionPermission. For example, 2 opens ClassNoticeActivity only when the
            // CLASS_NOTICE account value is true.
            switch (functionInfo.getType()) {
                case 1:
                    // 班级信息
                    ActivityLauncher.startActivity(this, ClassInfoActivity.class);
                    break;
                case 2:
                    // 班级公告
                    ActivityLauncher.startActivity(this, ClassNoticeActivity.class);
                    break;
                case 3:
                    // 班级值日
                    ActivityLauncher.startActivity(this, ClassDutyActivity.class);
                    break;
                case 4:
                    // 班级相册
                    startActivity(new Intent(MindPanCardActivity.this, ClassPhotoActivity.class));
                    break;
                case 5:
                    // 班级视频
                    ActivityLauncher.startActivity(this, ClassVideoActivity.class);
                    break;
                case 6:
                    // 校园宣传
                    ActivityLauncher.startActivity(this, CampusPublicityActivity.class);
                    break;
                case 7:
                    // 紧急通知
                    ActivityLauncher.startActivity(this, UrgentNoticeListActivity.class);
                    break;
                case 8:
                    // 校园公告
                    ActivityLauncher.startActivity(this, SchoolNoticeActivity.class);
                    break;
                case 9:
                    // 校园新闻
                    ActivityLauncher.startActivity(this, NewsActivity.class);
                    break;
                case 10:
                    // 学习资料
                    ActivityLauncher.startActivity(this, DocumentActivity.class);
                    break;
                // An enabled type outside 1–10 would open nothing here. FunctionPermission as
                // shown returns false for any such id, so those ids reach the toast branch
                // instead.
                default:
            }
        } else {
            FunctionPermission.showNoPermissionToast();
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the back, title and four list ids that
        // MindPanCardActivity_ViewBinding requires.
        return R.layout.ym_basicfun_mindpancard_act;
    }

    @Override
    public void onClick(View v) {
        // Only the view with id back reacts, and a click on any other view does nothing.
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
