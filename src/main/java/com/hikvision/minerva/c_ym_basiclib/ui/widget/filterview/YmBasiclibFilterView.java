/*
 * Provides a filter bar with a horizontal first-level menu. Tapping an item opens a pop-up below
 * it with a horizontal second-level list and a vertical third-level list. All three lists report
 * taps to onItemClick, which tells them apart by the handle type each adapter was built with: 64,
 * 65 or 66. Selection is stored on the AccountState items themselves, with currentPage holding a
 * color resource, totalPages an arrow drawable and refreshing the second-level underline, and the
 * adapter then redraws. The pop-up and the second and third adapters exist only after the first
 * first-level tap, and each outcome is passed to an OnFilterSelectListener when one is held.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.filterview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.repository.bean.AccountState;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.log.Logger;

import java.util.List;

/**
 * 过滤视图控件
 */
public class YmBasiclibFilterView extends ConstraintLayout implements View.OnClickListener, BaseViewHolder.OnItemActionListener<AccountState> {
    /**
     * 滤镜二三级popwindow，一级recyclerView
     */
    private PopupWindow popupWindow;
    /**
     * The second and third lists live inside the pop-up and are null until it is first built.
     */
    private RecyclerView secondMenuList, thirdMenuList, firstMenuList;
    /**
     * 布局根View
     */
    private View rootView;
    private OnFilterSelectListener listener;
    private LayoutInflater inflater;
    /**
     * 加载一级菜单适配器
     */
    private FilterViewAdapter firstMenuAdapter;
    /**
     * 加载二级菜单适配器
     */
    private FilterViewAdapter secondMenuAdapter;
    /**
     * 加载三级菜单适配器
     */
    private FilterViewContentAdapter thirdMenuAdapter;
    /**
     * 记录一级菜单位置
     */
    private int firstMenuPosition;
    /**
     * This divider is shown or hidden together with searchIcon, according to hideSearch.
     */
    private View menuLine;
    /**
     * 记录一级选中item位置
     */
    private int selectedFirstPosition = -1;
    /**
     * 记录上次展开popwindow的一级item位置
     */
    private int selectedSecondPosition = -1;
    /**
     * 是否隐藏搜索功能
     */
    private boolean hideSearch = false;
    /**
     * 一级菜单数据
     */
    private List<AccountState> firstMenuData;
    /**
     * 一级菜单搜索图标
     */
    private ImageView searchIcon;
    /**
     * item数量限制
     */
    private int itemLimit = 10;

    public YmBasiclibFilterView(Context context) {
        this(context, null);
    }

    public YmBasiclibFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YmBasiclibFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because initView applies hideSearch.
        readAttributes(context, attrs, defStyleAttr);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Only the hide-search flag is read. It defaults to false, so the search icon shows unless
        // the layout turns it off.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.YmBasiclibFilterView, defStyleAttr, 0);
        hideSearch = ta.getBoolean(R.styleable.YmBasiclibFilterView_YmBasiclibIsHideSearch, false);
        ta.recycle();
    }

    private void initView(Context context) {
        // Views are inflated and wired only once; a repeated call only reapplies the search
        // visibility.
        if (rootView == null) {
            inflater = LayoutInflater.from(context);
            // Inflating with this view as the parent attaches the layout to it and returns this
            // view as rootView.
            rootView = inflater.inflate(R.layout.ym_basiclib_filter_layout, this);
            firstMenuList = rootView.findViewById(R.id.rec_basiclib_filter_first_menu_group);
            firstMenuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            firstMenuList.setHasFixedSize(true);
            // The value 64 marks first-level taps in onItemClick.
            firstMenuAdapter = new FilterViewAdapter(context, R.layout.ym_basiclib_item_filter_view_menu, 64);
            firstMenuAdapter.setOnItemActionListener(this);
            firstMenuList.setAdapter(firstMenuAdapter);
            setFirstMenuData(firstMenuData);

            menuLine = rootView.findViewById(R.id.vw_basiclib_filter_first_menu_line);
            searchIcon = rootView.findViewById(R.id.img_basiclib_filter_first_menu_search);
            searchIcon.setOnClickListener(this);
        }
        if (hideSearch) {
            menuLine.setVisibility(GONE);
            searchIcon.setVisibility(GONE);
        } else {
            menuLine.setVisibility(VISIBLE);
            searchIcon.setVisibility(VISIBLE);
        }
    }

    public int getFirstMenuCurrentPosition() {
        return firstMenuPosition;
    }

    public void setFirstMenuData(List<AccountState> list) {
        firstMenuAdapter.setData(list);
    }

    public void clearFirstMenu() {
        firstMenuAdapter.refreshData();
    }

    /**
     * Returns null until a first-level item whose isLoaded is true has been tapped at least once.
     */
    public AccountState getSecondFirstMenu() {
        return secondMenuAdapter != null ? secondMenuAdapter.getFirstItem() : null;
    }

    public AccountState getThirdFirstMenu() {
        return thirdMenuAdapter != null ? thirdMenuAdapter.getFirstItem() : null;
    }

    /**
     * Needs secondMenuAdapter, which exists only after a tap on a loaded first-level item.
     */
    public void clearSecondMenu() {
        secondMenuAdapter.refreshData();
    }

    public void clearThirdMenu() {
        if (thirdMenuAdapter != null) {
            thirdMenuAdapter.refreshData();
        }
    }

    @Override
    public void onItemClick(View view, int position, AccountState bean, RecyclerView.ViewHolder viewHolder, Object handleType) {
        // Handle types other than the Integers 64, 65 or 66 are ignored.
        if (handleType instanceof Integer) {
            int tempType = (Integer) handleType;
            switch (tempType) {
                case 64: // 一级菜单
                    selectedFirstPosition = position;
                    List<AccountState> temp = firstMenuAdapter.getData(); //recycler里面的子view设置setCompoundDrawables无法更新
                    int count = temp.size();
                    // Resets every first-level item to black text. Items with an arrow (non-zero
                    // totalPages) also get the closed arrow, and any item without one makes
                    // isAllOpen false.
                    boolean isAllOpen = true;
                    for (int i = 0; i < count; i ++) {
                        AccountState bean1 = temp.get(i);
                        if (bean1.getTotalPages() != 0) {
                            bean1.setTotalPages(R.drawable.ym_basiclib_filter_not_choosed);
                        } else {
                            isAllOpen = false;
                        }
                        bean1.setCurrentPage(R.color.ym_basicres_black);
                    }
                    // The tapped item gets the open arrow only when every item has an arrow. With
                    // arrows on all three items it does; if any item has totalPages 0, the tapped
                    // item keeps the closed arrow or none.
                    if (isAllOpen) {
                        bean.setTotalPages(R.drawable.ym_basiclib_filter_choosed);
                    }
                    bean.setCurrentPage(R.color.ym_basicres_colorPrimaryDark);
                    // Called after the items were changed in place, so the first-level rows
                    // redraw.
                    clearFirstMenu();
                    // The pop-up is built on the first tap and then reused. It is not focusable,
                    // showPopup sets its height, and a tap on its root view closes it.
                    if (popupWindow == null) {
                        View rootView = inflater.inflate(R.layout.ym_basiclib_item_popwindow_filter_view_menu, null);
                        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                        rootView.setOnClickListener(v -> onPopupClick(v));
                        popupWindow.setOnDismissListener(() -> onPopupDismiss());
                        secondMenuList = rootView.findViewById(R.id.rec_item_popwindow_filter_second_menu);
                        thirdMenuList = rootView.findViewById(R.id.rec_item_popwindow_filter_third_menu);
                    }
                    // isLoaded decides whether the second-level row is shown; each time it is, a
                    // new adapter replaces the old one.
                    if (bean.isLoaded()) {
                        secondMenuList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        secondMenuList.setHasFixedSize(true);
                        secondMenuAdapter = new FilterViewAdapter(getContext(), R.layout.ym_basiclib_item_filter_view_menu, 65);
                        secondMenuAdapter.setOnItemActionListener(this);
                        secondMenuList.setAdapter(secondMenuAdapter);
                        secondMenuList.setVisibility(VISIBLE);
                    } else {
                        secondMenuList.setVisibility(GONE);
                    }
                    // A new third-level adapter replaces the previous one on every first-level
                    // tap.
                    thirdMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
                    thirdMenuList.setHasFixedSize(true);
                    thirdMenuAdapter = new FilterViewContentAdapter(getContext(), R.layout.ym_basiclib_item_filter_view_menu_content, 66);
                    thirdMenuAdapter.setOnItemActionListener(this);
                    thirdMenuList.setAdapter(thirdMenuAdapter);
                    // showPopup does nothing while the pop-up is already open, so a tap on another
                    // first-level item only swaps the list adapters.
                    showPopup(view);

                    // 再次点击同一个一级菜单时收起popwindow
                    if (selectedSecondPosition == selectedFirstPosition) {
                        // Example: tapping item 2 opens the pop-up and stores 2. Tapping item 2
                        // again finds 2 stored, closes the pop-up and clears the value. Tapping
                        // item 3 instead keeps it open and stores 3.
                        dismissPopup();
                        selectedSecondPosition = -1;
                    } else {
                        selectedSecondPosition = selectedFirstPosition;
                    }
                    // The position is recorded even when this tap closed the pop-up.
                    firstMenuPosition = position;
                    if (listener != null) {
                        listener.onFirstMenuSelected(view, position, bean, viewHolder, tempType);
                    }
                    break;
                case 65: // 二级菜单
                    selectSecondItem(bean);
                    if (listener != null) {
                        listener.onSecondMenuSelected(view, position, bean, viewHolder, tempType);
                    }
                    break;
                case 66: // 三级菜单
                    // Closing after a third-level choice also runs onPopupDismiss, which clears
                    // the first-level highlight.
                    selectThirdItem(bean);
                    dismissPopup();
                    if (listener != null) {
                        listener.onThirdMenuSelected(view, position, bean, viewHolder, tempType);
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemLongClick(View v, int postion, AccountState bean, RecyclerView.ViewHolder viewHolder, Object handleType) {
    }

    /**
     * A tap on the pop-up's root closes it; onPopupDismiss also resets selectedSecondPosition.
     */
    private void onPopupClick(View v) {
        dismissPopup();
        selectedSecondPosition = -1;
    }

    /**
     * Runs on every dismissal, whatever closed the pop-up. All first-level items return to black
     * text and the closed arrow, and both positions return to -1, so the next tap opens the pop-up
     * again.
     */
    private void onPopupDismiss() {
        for (int i = 0; i < firstMenuAdapter.getData().size(); i ++) {
            AccountState bean = firstMenuAdapter.getData().get(i);
            bean.setCurrentPage(R.color.ym_basicres_black);
            bean.setTotalPages(R.drawable.ym_basiclib_filter_not_choosed);
            firstMenuAdapter.notifyDataSetChanged();
        }
        selectedFirstPosition = -1;
        selectedSecondPosition = -1;
    }

    /**
     * Needs thirdMenuAdapter, which exists after the first first-level tap. The bean must be an
     * element of its data for the highlight to show, and every other item gets the black_70 color.
     */
    public void selectThirdItem(AccountState bean) {
        List<AccountState> temp = thirdMenuAdapter.getData();
        int count = temp.size();
        for (int i = 0; i < count; i++) {
            AccountState bean1 = temp.get(i);
            bean1.setCurrentPage(R.color.ym_basicres_black_70);
        }
        bean.setCurrentPage(R.color.ym_basicres_colorPrimaryDark);
        clearThirdMenu();
    }

    /**
     * Marks only the given item as refreshing, which FilterViewAdapter shows as the visible
     * underline, and gives it the primary dark color. Needs secondMenuAdapter to exist.
     */
    public void selectSecondItem(AccountState bean) {
        List<AccountState> temp = secondMenuAdapter.getData();
        int count = temp.size();
        for (int i = 0; i < count; i++) {
            AccountState bean1 = temp.get(i);
            bean1.setRefreshing(false);
            bean1.setCurrentPage(R.color.ym_basicres_black_70);
        }
        bean.setRefreshing(true);
        bean.setCurrentPage(R.color.ym_basicres_colorPrimaryDark);
        clearSecondMenu();
    }

    public void showPopup(View relayView) {
        // Does nothing before the pop-up is built, while it is showing, or without an anchor.
        if (popupWindow != null && !popupWindow.isShowing() && relayView != null) {
            int[] hw = new int[2];
            relayView.getLocationOnScreen(hw);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int hight = wm.getDefaultDisplay().getHeight();
            Logger.debug("ddd", "屏幕高:" + hight);
            Logger.debug("ddd", "条目View在屏幕位置hw[1]:" + hw[1]);
            relayView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED); //测量条目View的高度
            // getHeight returns the anchor's laid-out height.
            int vh = relayView.getHeight();
            Logger.debug("ddd", "条目View测量高度:" + vh);
            // The pop-up spans from the anchor's bottom edge to the screen bottom. On a 1920-pixel
            // screen with the anchor at y 300 and 120 high, it gets height 1500 and is placed at y
            // 420.
            popupWindow.setHeight(hight - hw[1] - vh);
            // Gravity 0 applies no gravity flags, so x 0 and the y value are offsets from the top
            // left.
            popupWindow.showAtLocation(relayView, 0, 0, hw[1] + vh);
        }
    }

    public void dismissPopup() {
        // Dismissing fires the listener set in onItemClick, so onPopupDismiss follows.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * In this class only searchIcon registers this view as its click listener, so every click here
     * is a search tap.
     */
    @Override
    public void onClick(View v) {
        if (listener != null)
            listener.onSearchClick(v);
    }

    /**
     * The handleType in the three selection callbacks is 64, 65 or 66 for the first, second or
     * third level.
     */
    public interface OnFilterSelectListener {
        /**
         * 一级菜单被选中
         */
        void onFirstMenuSelected(View view, int position, AccountState bean, RecyclerView.ViewHolder viewHolder, int handleType);

        /**
         * 二级菜单被选中
         */
        void onSecondMenuSelected(View view, int position, AccountState bean, RecyclerView.ViewHolder viewHolder, int handleType);

        /**
         * 三级菜单被选中
         */
        void onThirdMenuSelected(View view, int position, AccountState bean, RecyclerView.ViewHolder viewHolder, int handleType);

        /**
         * 一级菜单中的搜索显示被点击
         */
        void onSearchClick(View view);
    }
}
