package com.hikvision.minerva.b_ym_basicfun.function.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_alarm.function.alarmdevice.AlarmDeviceFragment;
import com.hikvision.minerva.b_ym_basicfun.R;
import com.hikvision.minerva.b_ym_basicfun.function.attendancemsg.AttendanceFragment;
import com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity;
import com.hikvision.minerva.b_ym_basicfun.ui.widget.HomeSwipeRefreshLayout;
import com.hikvision.minerva.c_ym_basiclib.callback.FragmentVisibilityListener;
import com.hikvision.minerva.c_ym_basiclib.util.StatusBarUtils;
import com.hikvision.minerva.c_ym_basiclib.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the alarm and attendance message tabs. It merges their visibility reports into the badge
 * on the main activity.
 */
public class MessageFragment extends Fragment implements FragmentVisibilityListener {

    private LinearLayout contentLayout;
    private HomeSwipeRefreshLayout refreshLayout;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Assigned by a cast in initViews, so the host must be a MainActivity or a ClassCastException
     * is thrown.
     */
    private MainActivity mainActivity;

    /**
     * List order fixes the tab positions: 0 is alarm, 1 is attendance. refreshPage casts by
     * position, so the two must agree.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the last state each child reported. The badge shows while either one is true.
     */
    private boolean alarmDeviceShown = false;
    private boolean attendanceShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ym_basicfun_message_act, null);
        initViews(root);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list stays empty until initViews has run, so the pager is never touched before it
        // exists.
        if (!hidden && !fragments.isEmpty()) {
            refreshPage(getCurrentPosition());
        }
    }

    private void initViews(View view) {

        //1.页面初始化
        mainActivity = (MainActivity) getActivity();
        int height = getStatusBarHeight(getActivity());
        StatusBarUtils.setLightStatusBar(getActivity());
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        refreshLayout = (HomeSwipeRefreshLayout) view.findViewById(R.id.swp_basicfun_attendancemsg_act_refresh);
        // Pull-to-refresh is off. Pages refresh only when a tab is selected or this fragment is
        // shown again.
        refreshLayout.setEnabled(false);
        tabLayout = (TabLayout) view.findViewById(R.id.rec_basicfun_attendancemsg_act_msg_tab);
        viewPager = (ViewPager) view.findViewById(R.id.rec_basicfun_attendancemsg_act_msg_vp);

        //动态设置页面margin
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // The top margin equals the status bar height. For example, a 72 px status bar gives a 72
        // px margin.
        params.setMargins(0, height, 0, 0);
        contentLayout.setLayoutParams(params);

        //消息切换
        AlarmDeviceFragment alarmFragment = new AlarmDeviceFragment();
        AttendanceFragment attendanceFragment = new AttendanceFragment();
        fragments.add(alarmFragment);
        fragments.add(attendanceFragment);
        alarmFragment.setCallback(this);
        attendanceFragment.setUnreadListener(this);
        viewPager.removeAllViews();
        // Titles pair with fragments by index: two titles, two fragments.
        MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(getChildFragmentManager(), fragments, new String[]{"报警消息", "考勤消息"});
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This builds tabs from the adapter titles, so the custom views below must be set after
        // it.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if(null != tab){
                View tabViewGroup = pagerAdapter.createTabView(i);
                tab.setCustomView(tabViewGroup);
                //set font
                if(i == 0 && tabViewGroup instanceof ViewGroup){
                    ViewGroup tabGroup = (ViewGroup) tabViewGroup;
                    int childCount = tabGroup.getChildCount();
                    for(int j = 0;j < childCount;j ++){
                        View childView = tabGroup.getChildAt(j);
                        if(childView instanceof TextView){
                            TextView textView = (TextView) childView;
                            if(null != textView){
                                TypefaceUtils.applyFont(getContext(),textView, 1);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * 刷新页面数据
     * @param position  当前选中页碼
     */
    private void refreshPage(int position) {

        // A page is reloaded only when it reports no data, so switching tabs does not reload a
        // loaded list.
        Fragment fragment = fragments.get(position);
        switch (position) {
            case 0:
                AlarmDeviceFragment deviceFragment = (AlarmDeviceFragment) fragment;
                if(deviceFragment.isNoData()){
                    deviceFragment.onRefresh();
                }
                break;
            case 1:
                AttendanceFragment attendanceFragment = (AttendanceFragment) fragment;
                if(attendanceFragment.isNoData()){
                    attendanceFragment.onRefresh();
                }
                break;
        }
    }

    public void setCurrentPage(int currentPosition){
        viewPager.setCurrentItem(currentPosition);
    }

    private int getCurrentPosition(){
        return viewPager.getCurrentItem();
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        // If the platform dimen is not found, the id is 0, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void onVisibilityChanged(Fragment fragment, boolean state) {

        if (fragment instanceof AlarmDeviceFragment) {
            alarmDeviceShown = state;
        } else if (fragment instanceof AttendanceFragment) {
            attendanceShown = state;
        }

        boolean showBadge = alarmDeviceShown || attendanceShown;
        mainActivity.showMessageBadge(showBadge);
    }

    class MessagePagerAdapter extends FragmentPagerAdapter {

        private String[] titles;
        private List<Fragment> fragments = null;

        public MessagePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // An out-of-range position falls back to the first fragment instead of throwing.
            return position < fragments.size() ? fragments.get(position) : fragments.get(0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Null or empty titles give no title. Otherwise the position must lie within titles.
            if (titles == null || titles.length <= 0) {
                return null;
            }
            return titles[position];
        }

        public View createTabView(int poistion) {
            // The tab layout is inflated without a parent. TabLayout supplies its layout params
            // when the view is set as the tab's custom view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ym_basicfun_custom_tab, null);
            TextView textView = (TextView) view.findViewById(R.id.textView);
            textView.setText(getPageTitle(poistion));
            ImageView imgView = (ImageView) view.findViewById(R.id.imgView);
            return view;
        }
    }
}
