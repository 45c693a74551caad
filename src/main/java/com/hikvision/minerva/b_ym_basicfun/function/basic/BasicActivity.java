/*
 * Hosts the app's fragments in one container under a shared title bar, starting with the login
 * fragment and then starting the class photo and video uploaders. showFragment replaces the
 * container's fragment, records it on the back stack under its title, and shows the bar only when
 * the fragment carries arguments. Title bar clicks reach this activity, which forwards them to the
 * shown fragment when that fragment implements the navigation listener; back clicks also pop the
 * stack and restore the title saved with the entry now shown.
 */
package com.hikvision.minerva.b_ym_basicfun.function.basic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.R2;
import com.hikvision.minerva.b_ym_basicfun.factory.FragmentFactory;
import com.hikvision.minerva.b_ym_basicfun.base.BasicMVPActivity;
import com.hikvision.minerva.b_ym_basicfun.function.login.LoginFragment;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;
import com.hikvision.minerva.classvideo.upload.ClassVideoUploader;

/**
 * To do:基础Activity
 */
public class BasicActivity extends BasicMVPActivity<BasicPresenterImpl> implements BasicContract.BasicView {
    //标题
    @BindView(R2.id.tb_basicfun_basic_act_title)
    YmBasiclibTitleBar mTbBasicfunBasicActTitle;
    //Fragment容器
    @BindView(R2.id.frm_basicfun_basic_act_fragment_group)
    FrameLayout mFrmBasicfunBasicActFragmentGroup;

    /**
     * Listener of the shown fragment, set by showFragment when that fragment listens and
     * recomputed after each back pop.
     */
    private YmBasiclibTitleBar.NavigationListener titleBarListener;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_basicfun_basic_act;
    }

    @Override
    protected void initComponent() {
        createActivityComponent().inject(this);
    }

    @Override
    protected void initFragments() {
        // Shown through showFragment, so the login fragment becomes the first back stack entry and
        // the back click logic treats it as the bottom screen.
        Fragment fragment = FragmentFactory.createFragment(LoginFragment.class.getSimpleName(), 0);
        showFragment(fragment);
        ClassPhotoUploader.getInstance().init();
        ClassVideoUploader.getInstance().init();
    }

    /**
     * To do:切换显示fragment
     *
     * @param fragment Fragment
     */
    public void showFragment(Fragment fragment) {
        // Without arguments the entry's name stays empty and the bar is hidden for it.
        String tag = "";
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            tag = arguments.getString("FRAGMENT_TITLE");
            mTbBasicfunBasicActTitle.createBuilder(getContext())
                    .setTitle(tag)
                    .build();
            mTbBasicfunBasicActTitle.setBarHidden(false);
        } else {
            mTbBasicfunBasicActTitle.setBarHidden(true);
        }

        if (fragment instanceof YmBasiclibTitleBar.NavigationListener) {
            titleBarListener = (YmBasiclibTitleBar.NavigationListener) fragment;
        }

        // The title doubles as the back stack entry's name, which onNavigationBackClick reads
        // later to restore the bar when this entry is shown again.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(tag)
                .replace(R.id.frm_basicfun_basic_act_fragment_group, fragment)
                .commit();
    }

    @Override
    public void onNavigationBackClick(View view) {
        if (titleBarListener != null) {
            titleBarListener.onNavigationBackClick(view);
        }

        // index is the top entry's position: with only the first screen on the stack it is 0, so
        // nothing is popped and the base activity handles the click.
        int index = getSupportFragmentManager().getBackStackEntryCount() - 1;
        if (index > 0) {
            // The immediate pop finishes before the next lines, so the container already holds the
            // fragment that is now shown.
            getSupportFragmentManager().popBackStackImmediate();
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment visible = fragmentManager.findFragmentById(R.id.frm_basicfun_basic_act_fragment_group);
            titleBarListener = visible instanceof YmBasiclibTitleBar.NavigationListener
                    ? (YmBasiclibTitleBar.NavigationListener) visible : null;
            // The pop has already run, so index - 1 names the entry that is now visible.
            // With 3 entries, index is 2 and entry 1 is read.
            String tag = fragmentManager.getBackStackEntryAt(index - 1).getName();
            if (StringUtils.isNotEmpty(tag)) {
                mTbBasicfunBasicActTitle.createBuilder(getContext())
                        .setTitle(tag)
                        .build()
                        .setBarHidden(false);
            } else {
                mTbBasicfunBasicActTitle.setBarHidden(true);
            }
        } else {
            super.onNavigationBackClick(view);
        }
    }

    @Override
    public void onNavigationLeftClick(View view) {
        // The base handling runs before the fragment's here, while on back clicks the fragment is
        // told first.
        super.onNavigationLeftClick(view);
        if (titleBarListener != null) {
            titleBarListener.onNavigationLeftClick(view);
        }
    }

    @Override
    public void onNavigationRightClick(View view) {
        super.onNavigationRightClick(view);
        if (titleBarListener != null) {
            titleBarListener.onNavigationRightClick(view);
        }
    }
}
