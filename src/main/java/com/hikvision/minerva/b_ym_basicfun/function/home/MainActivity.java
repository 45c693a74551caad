/*
 * Runs the home screen through the MVP base class: initComponent injects the
 * VersionUpdatePresenter, initView reads the login tenant from account prefs and builds the tabs,
 * and loadData asks the presenter for a version check, which answers through showVersionUpdate.
 * The FROM extra is handled both when the activity is created and in onNewIntent. selectTab,
 * showMessageBadge and getContentFrameBottom are public for use from outside. The update dialog's
 * choices are stored in account prefs and read back before the next check or dialog.
 */
package com.hikvision.minerva.b_ym_basicfun.function.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPActivity;
import com.hikvision.minerva.b_ym_basicfun.function.home.bean.response.VersionUpdateResponseBody;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.DataStatisticsFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.HomeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MeFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.fragment.MessageFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.version.ApkUpdater;
import com.hikvision.minerva.b_ym_basicfun.function.login.bean.response.LoginResponseBody;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.BottomBar;
import com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response.TenantsResponseBody;
import com.hikvision.minerva.c_ym_basiclib.config.AppInfo;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.JsonUtils;

import android.support.v4.app.Fragment;

/**
 * Home shell after login: a bottom bar with four tabs (home, messages, statistics, me) over one
 * fragment container, a red dot on the messages tab, and a quiet version check that offers an
 * update dialog (now / later / ignore).
 * <p>
 * Extra FROM (set by the push notification): "event" opens the alarm messages, "salary" the
 * attendance messages.
 */
public class MainActivity extends BasicMVPActivity<VersionUpdatePresenter>
        implements VersionUpdatePresenter.VersionView {

    /**
     * These indexes follow the order in which initView adds the tabs, so changing that order means
     * changing these values.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_MESSAGE = 1;
    public static final int TAB_STATISTICS = 2;
    public static final int TAB_ME = 3;

    /**
     * The school (tenant node) the home page shows; statistics read it. Starts as the login
     * tenant; HomeFragment replaces it when the user picks another school.
     */
    public TenantsResponseBody tenants;

    private BottomBar bottomBar;
    private View messageBadge;
    private View contentFrame;
    private Dialog versionDialog;

    @Override
    protected void initComponent() {
        // The presenter used in loadData comes from this injection.
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_main_act;
    }

    @Override
    protected void initView() {
        // loginTenant never returns null, so tenants holds an object from here on, even without
        // stored login info.
        tenants = loginTenant();
        contentFrame = findViewById(R.id.frm_basicfun_main_act_content);
        messageBadge = findViewById(R.id.vw_basicfun_main_act_message_badge);
        bottomBar = (BottomBar) findViewById(R.id.bb_basicfun_main_act_bar);
        bottomBar.setContainerId(R.id.frm_basicfun_main_act_content)
                .addTab(HomeFragment.class, getString(R.string.ym_basicfun_tab_home),
                        R.drawable.ym_basicfun_tab_home_normal, R.drawable.ym_basicfun_tab_home_selected)
                .addTab(MessageFragment.class, getString(R.string.ym_basicfun_tab_message),
                        R.drawable.ym_basicfun_tab_message_normal, R.drawable.ym_basicfun_tab_message_selected)
                .addTab(DataStatisticsFragment.class, getString(R.string.ym_basicfun_tab_statistics),
                        R.drawable.ym_basicfun_tab_statistics_normal, R.drawable.ym_basicfun_tab_statistics_selected)
                .addTab(MeFragment.class, getString(R.string.ym_basicfun_tab_me),
                        R.drawable.ym_basicfun_tab_me_normal, R.drawable.ym_basicfun_tab_me_selected)
                .initTabs();
        // Runs after the tabs exist, because handleFrom switches tabs through bottomBar.
        handleFrom(getIntent());
    }

    @Override
    protected void loadData() {
        // "Later" holds for the rest of this app run (StartActivity clears it at each start).
        if (!(Boolean) SharedPrefs.getAccountValue("VERSION_UPDATE_LATER", false)) {
            // The presenter reports back through showVersionUpdate.
            presenter.checkVersion(currentVersion());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return this one instead of the
        // intent that first started the activity.
        setIntent(intent);
        handleFrom(intent);
    }

    private void handleFrom(Intent intent) {
        // A null intent or a missing extra gives null, and any value other than the two below
        // leaves the current tab as it is.
        String from = intent == null ? null : intent.getStringExtra("FROM");
        if ("event".equals(from)) {
            // Alarm messages are page 0 of MessageFragment; "salary" opens page 1.
            selectTab(TAB_MESSAGE, 0);
        } else if ("salary".equals(from)) {
            selectTab(TAB_MESSAGE, 1);
        }
    }

    private TenantsResponseBody loginTenant() {
        // Any missing or unparsable login info yields an empty tenant instead of null.
        String json = (String) SharedPrefs.getAccountValue("LOGIN_INFO", "");
        if (TextUtils.isEmpty(json)) {
            return new TenantsResponseBody();
        }
        LoginResponseBody loginInfo = JsonUtils.fromJson(LoginResponseBody.class, json);
        if (loginInfo == null) {
            return new TenantsResponseBody();
        }
        TenantsResponseBody tenant = new TenantsResponseBody(loginInfo.getTenantId(), loginInfo.getTenantName());
        tenant.setName(loginInfo.getName());
        // Defaults to 1 when unset, and the same value fills both type and currentType.
        int tenantType = (Integer) SharedPrefs.getAccountValue("LOGINER_TENANTTYPE", 1);
        tenant.setType(tenantType);
        tenant.setCurrentType(tenantType);
        return tenant;
    }

    /**
     * Switches the bottom bar; tab 1 (messages) opens on the attendance page, where the home
     * page's late-arrival notices lead.
     */
    public void selectTab(int index) {
        // Tab 1 always opens message page 1 through this overload; only handleFrom picks page 0.
        selectTab(index, 1);
    }

    private void selectTab(int index, int messagePage) {
        bottomBar.selectTab(index);
        if (index == TAB_MESSAGE) {
            // Runs pending fragment transactions now, so a switch the bar has queued takes effect
            // before the current fragment is read.
            getSupportFragmentManager().executePendingTransactions();
            Fragment fragment = bottomBar.getCurrentFragment();
            if (fragment instanceof MessageFragment) {
                MessageFragment messageFragment = (MessageFragment) fragment;
                if (messageFragment.getView() != null) {
                    messageFragment.setCurrentPage(messagePage);
                } else {
                    // The view is created once the activity starts; set the page after that.
                    bottomBar.post(() -> {
                        // The view is checked again; if it still does not exist, the page request
                        // is dropped.
                        if (messageFragment.getView() != null) {
                            messageFragment.setCurrentPage(messagePage);
                        }
                    });
                }
            }
        }
    }

    public void showMessageBadge(boolean show) {
        // GONE removes the dot from the layout, so it takes no space.
        messageBadge.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Screen y of the bottom edge of the fragment container (the top of the bottom bar).
     */
    public int getContentFrameBottom() {
        int[] location = new int[2];
        contentFrame.getLocationOnScreen(location);
        // location[1] is the container's top on screen; a top of 72 and a height of 1600 give
        // 1672.
        return location[1] + contentFrame.getHeight();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // HomeFragment starts the function list with this activity as launcher.
        if (requestCode == 1017) {
            // Only HomeFragment instances get the result; other fragments are skipped.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Falls back to the version string resource when versionName is null or the package lookup
     * throws.
     */
    private String currentVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getString(R.string.version);
    }

    @Override
    public void showVersionUpdate(VersionUpdateResponseBody version) {
        String ignored = (String) SharedPrefs.getAccountValue("VERSION_UPDATE_IGNORE", "");
        // A forced update always shows. A normal update is skipped only when its name equals the
        // one the user ignored, so a newer version name shows the dialog again.
        if (!version.isForceUpdate() && version.getVersionName().equals(ignored)) {
            return;
        }
        // Stops a second dialog from stacking on one that is still open when the check answers
        // twice.
        if (versionDialog != null && versionDialog.isShowing()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.ym_basicfun_dialog_version_update, null);
        ((TextView) view.findViewById(R.id.tv_basicfun_dialog_version_update_title))
                .setText(getString(R.string.ym_basicfun_version_update_title, version.getVersionName()));
        ((TextView) view.findViewById(R.id.tv_basicfun_dialog_version_update_content))
                .setText(version.getUpdateContent());
        View later = view.findViewById(R.id.tv_basicfun_dialog_version_update_later);
        View ignore = view.findViewById(R.id.tv_basicfun_dialog_version_update_ignore);
        // A forced update leaves only the "now" button, hiding "later", "ignore" and the divider
        // lines beside them.
        if (version.isForceUpdate()) {
            later.setVisibility(View.GONE);
            ignore.setVisibility(View.GONE);
            view.findViewById(R.id.vw_basicfun_dialog_version_update_line2).setVisibility(View.GONE);
            view.findViewById(R.id.vw_basicfun_dialog_version_update_line3).setVisibility(View.GONE);
        }
        versionDialog = new Dialog(this);
        versionDialog.setContentView(view);
        // A forced dialog cannot be closed with back or an outside tap.
        versionDialog.setCancelable(!version.isForceUpdate());
        view.findViewById(R.id.tv_basicfun_dialog_version_update_now).setOnClickListener(v -> {
            ApkUpdater.download(getApplicationContext(), version.getDownloadUrl(), false,
                    getString(R.string.ym_basicfun_version_update_downloading), AppInfo.appName);
            // A forced dialog stays open after the download starts, so the user cannot get past
            // it.
            if (!version.isForceUpdate()) {
                versionDialog.dismiss();
            }
        });
        later.setOnClickListener(v -> {
            // loadData reads this flag and skips the check while it is true.
            SharedPrefs.saveAccountValue("VERSION_UPDATE_LATER", true);
            SharedPrefs.saveAccountValue("VERSION_UPDATE_LATER_OPERATE_TIME", System.currentTimeMillis());
            versionDialog.dismiss();
        });
        ignore.setOnClickListener(v -> {
            // showVersionUpdate compares this name with the next offered version.
            SharedPrefs.saveAccountValue("VERSION_UPDATE_IGNORE", version.getVersionName());
            versionDialog.dismiss();
        });
        versionDialog.show();
    }
}
