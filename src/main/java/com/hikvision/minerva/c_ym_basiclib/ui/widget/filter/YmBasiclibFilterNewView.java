/*
 * Builds a horizontal bar of first-level filter menus from a list of FilterFirstBean. Tapping a
 * menu opens a popup just below the bar that holds an optional search box, an optional TabLayout
 * trail of second-level entries, and a recycler list of third-level items. Settings for each menu
 * live in parallel lists indexed by menu position; setData fills them through addFirstMenuItem.
 * The popup and its child views are built on the first tap and then reused, with setChildView
 * reconfiguring them for each menu. Callers supply list data through setThirdMenuData and
 * setSecondMenuData, usually from listener callbacks, and hear about selections through
 * OnFilterItemClickListener.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.filter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.MaxHeightRecyclerView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.adapter.FilterThirdMenuAdapter;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterFirstBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterPopBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that inflates its own layout into itself. It implements View.OnClickListener only
 * so the search icon in the bar can report clicks.
 */
public class YmBasiclibFilterNewView extends LinearLayout implements View.OnClickListener {

    /**
     * Only one listener is held, and each set replaces the last. Every callback site checks for
     * null, so leaving it unset is allowed.
     */
    private OnFilterItemClickListener listener;

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 默认选中颜色
     */
    protected int defaultChooseColor = R.color.ym_basicres_inputview_right_text;

    /**
     * 默认未选中颜色
     */
    protected int defaultCommonColor = R.color.ym_basicres_home_scroll_title_text_color;

    /**
     * 默认选中图标
     */
    protected Drawable defaultChooseDrawable;

    /**
     * 默认未选中图标
     */
    protected Drawable defaultCommonDrawable;

    /**
     * 一级菜单
     */
    protected List<String> titles = new ArrayList<>();

    /**
     * 一级菜单选中颜色
     */
    protected List<Integer> chooseColors = new ArrayList<>();

    /**
     * 一级菜单未选中颜色
     */
    protected List<Integer> commonColors = new ArrayList<>();

    /**
     * 一级菜单选中图标
     */
    protected List<Drawable> chooseDrawables = new ArrayList<>();

    /**
     * 一级菜单未选中图标
     */
    protected List<Drawable> commonDrawables = new ArrayList<>();

    /**
     * 有无二级菜单
     */
    protected List<Boolean> hasSecondFilter = new ArrayList<>();

    /**
     * 有无搜索功能
     */
    protected List<Boolean> hasSearch = new ArrayList<>();

    /**
     * 位置
     */
    protected List<Integer> locations = new ArrayList<>();


    /**
     * 搜索框提示内容
     */
    protected List<String> searchHints = new ArrayList<>();

    /**
     * Holds one isAutoInputFirstMenu flag per first-level menu, aligned by index with titles.
     */
    protected List<Boolean> autoInputFirst = new ArrayList<>();

    /**
     * Activity
     */
    protected Activity activity;

    /**
     * 布局
     */
    protected View rootView;

    /**
     * Assigned in initView and used again by setData and by popup creation, so those run only
     * after construction.
     */
    protected LayoutInflater inflater;

    /**
     * 二级菜单集合
     */
    protected List<FilterPopBean> secondMenuBeans = new ArrayList<>();

    /**
     * 三级菜单集合
     */
    protected List<FilterPopBean> thirdMenuBeans = new ArrayList<>();

    /**
     * 三级菜单全部数据
     */
    protected List<FilterPopBean> allThirdBeans = new ArrayList<>();

    /**
     * 搜索结果集合
     */
    protected List<FilterPopBean> searchResultBeans = new ArrayList<>();

    /**
     * 筛选一级菜单索引
     */
    protected int firstMenuIndex = 0;

    /**
     * 二级筛选条件索引
     */
    protected int secondMenuIndex = 0;

    /**
     * 选中的筛选一级菜单索引
     */
    protected int selectedFirstIndex = 0;

    /**
     * 当前选中一级菜单显示的文字
     */
    protected String selectedTitle;

    /**
     * 显示当前筛选三级菜单的标题
     */
    protected String currentMenuTitle;

    // 下列为属性

    /**
     * 是否隐藏搜索组件，默认为false（不隐藏）
     * 属性为：{@link R.styleable#YmBasiclibFilterNewView_YmBasicLibHeddenSearch}
     */
    protected boolean hideSearch;

    /**
     * 是否将选中项填充到一级菜单，默认为false
     * 属性为：{@link R.styleable#YmBasiclibFilterNewView_YmBasicLibFillFirst}
     */
    protected boolean fillFirst;

    /**
     * 背景
     * 属性为：{@link R.styleable#YmBasiclibFilterNewView_YmBasicLibBackground}
     */
    protected Drawable background;

    /**
     * 一级菜单颜色
     * 属性为：{@link R.styleable#YmBasiclibFilterNewView_YmBasicLibFirstMenuTextColor}
     */
    protected int firstMenuTextColor;

    /**
     * 一级菜单图标
     * 属性为：{@link R.styleable#YmBasiclibFilterNewView_YmBasicLibFirstMenuDrawable}
     */
    protected Drawable firstMenuDrawable;

    /**
     * 控件
     */
    protected LinearLayout contentLayout;

    /**
     * Shown and clickable only when hideSearch is false; its clicks go to onClick.
     */
    protected ImageView searchIcon;

    /**
     * This field and the popup view fields that follow are assigned in initPopupViews, so they
     * stay null until the first menu tap creates the popup.
     */
    protected MaxHeightRecyclerView thirdRecyclerView;

    protected EditText searchEdit;

    protected ImageView clearButton;

    protected LinearLayout searchLayout;

    protected LinearLayout secondMenuLayout;

    protected TabLayout secondTabLayout;

    protected View firstMenuLine;

    protected View bottomLine;

    /**
     * Created once, by the first setChildView call, from thirdMenuBeans; after that it is only
     * refreshed through notifyThirdMenuChanged or notifyThirdMenuItemChanged.
     */
    protected FilterThirdMenuAdapter thirdMenuAdapter;

    /**
     * Created on the first first-level tap and reused for every later menu; showPopup and
     * dismissPopup both check it for null.
     */
    protected PopupWindow popupWindow;

    /**
     * Keeps the watcher added last so that setChildView can remove it before adding a new one.
     * Without this, every reopen of a search-enabled menu would stack another watcher on the same
     * EditText.
     */
    private TextWatcher searchWatcher;

    /**
     * Delegates with null attributes, so readAttributes falls back to every default.
     */
    public YmBasiclibFilterNewView(Context context) {
        this(context, null);
    }

    /**
     * Used for XML inflation; passes a default style attribute of 0.
     */
    public YmBasiclibFilterNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run before initView, because initView branches on hideSearch and
     * background.
     */
    public YmBasiclibFilterNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * 初始化通用视图
     * @param context 上下文
     */
    private void initView(Context context) {
        // Later inflations of menu items and of the popup layout reuse this inflater.
        inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // and inflate then returns the root, so rootView is this view.
        rootView = inflater.inflate(R.layout.ym_basiclib_filter_layout_new, this);
        contentLayout = rootView.findViewById(R.id.ll_content);
        firstMenuLine = rootView.findViewById(R.id.vw_basiclib_filter_first_menu_line);
        searchIcon = rootView.findViewById(R.id.img_basiclib_filter_first_menu_search);
        bottomLine = rootView.findViewById(R.id.vw_basiclib_filter_first_menu_bottom_line);

        // The divider and the search icon are hidden or shown together.
        if (hideSearch) {
            // 隐藏搜索
            firstMenuLine.setVisibility(GONE);
            searchIcon.setVisibility(GONE);
        } else {
            // 显示搜索
            firstMenuLine.setVisibility(VISIBLE);
            searchIcon.setVisibility(VISIBLE);
            // The view does not search on its own here; a click is handed to listener.onItemClick.
            searchIcon.setOnClickListener(this);
        }
        // The bottom line is shown only when a custom background is set. INVISIBLE keeps its
        // layout space, so showPopup can still anchor to it and measure its position.
        if (background != null){
            rootView.setBackground(background);
            bottomLine.setVisibility(VISIBLE);
        }else {
            bottomLine.setVisibility(INVISIBLE);
        }

    }

    /**
     * 数据初始化
     */
    public void setData(Activity activity, List<FilterFirstBean> firstBeans) {
        // The activity is stored before the empty check, because it later feeds the third-level
        // LayoutManager and adapter.
        this.activity = activity;
        // A null or empty list returns early and leaves the current menus and lists exactly as
        // they were.
        if (firstBeans == null || firstBeans.size() == 0) {
            return;
        }

        // Old menu views are removed and every parallel list is cleared, so that child i of
        // contentLayout always matches index i of each list; resetMenuColors depends on this.
        if (this.contentLayout.getChildCount() != 0) {
            this.contentLayout.removeAllViews();
        }

        this.titles.clear();
        this.chooseColors.clear();
        this.commonColors.clear();
        this.chooseDrawables.clear();
        this.commonDrawables.clear();
        this.hasSecondFilter.clear();
        this.hasSearch.clear();
        this.locations.clear();
        this.searchHints.clear();
        this.autoInputFirst.clear();

        // Each pass appends one entry to every parallel list through addFirstMenuItem, so
        // locations.get(i) and titles.get(i) refer to this bean.
        for (int i = 0; i < firstBeans.size(); i++) {
            FilterFirstBean bean = firstBeans.get(i);
            addFirstMenuItem(bean);
            // Inflated with attachToRoot false and then added to contentLayout at the end of the
            // pass, so menus keep the input order.
            View v = this.inflater.inflate(R.layout.ym_basiclib_item_filter_item_menu, this, false);
            TextView textView = v.findViewById(R.id.tv_item_filter_view_menu_name);
            // This is only the starting colour; resetMenuColors later replaces it with the colour
            // from commonColors.
            textView.setTextColor(firstMenuTextColor);
            LinearLayout menuLayout = v.findViewById(R.id.ll_menu);
            // Example: location 2 gives right plus vertical centre, 1 gives left plus vertical
            // centre, and any other value, including 0, centres the menu.
            int location = locations.get(i);
            // 1：靠左，2：靠右
            menuLayout.setGravity(location == 2 ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : (location == 1 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.CENTER));
            // The displayed text has all spaces removed, while titles keeps the original. This is
            // why selectedTitle, taken from the TextView, and currentMenuTitle, taken from titles,
            // can differ.
            textView.setText(titles.get(i).replaceAll(" ", ""));
            if (firstMenuDrawable != null) {
                // The configured drawable is only a starting icon; the first resetMenuColors or
                // selection replaces it with an entry from commonDrawables or chooseDrawables.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, firstMenuDrawable, null);
                textView.setGravity(Gravity.CENTER_VERTICAL);
            }
            final YmBasiclibFilterNewView self = this;
            // The loop index is copied into a final local so the lambda keeps the position of its
            // own menu.
            final int tempIndex = i;
            // 默认点击事件
            textView.setOnClickListener((tempView)-> self.onFirstMenuClick(tempIndex,textView,tempView));
            //添加到布局
            this.contentLayout.addView(v);
        }
    }

    /**
     * 一级菜单点击事件
     * @param index 一级菜单索引
     * @param textView 当前点击的一级TextView
     * @param view 当前点击的一级View
     */
    private void onFirstMenuClick(int index,TextView textView,View view) {
        // Every menu is first reset to its unchecked colours, and then only the tapped one is
        // painted as chosen.
        this.resetMenuColors();
        // This works as a toggle. Example: menu 1 is open and the user taps menu 1 again, so the
        // popup closes. If the user taps menu 2 instead, the content switches to menu 2 while the
        // popup stays up, because showPopup does nothing when the popup is already showing.
        if (selectedFirstIndex != index || null == popupWindow || !popupWindow.isShowing()) {
            selectedFirstIndex = index;
            // 重新刷新当前一级菜单
            textView.setTextColor(AppUtils.getColor(this.chooseColors.get(index)));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.chooseDrawables.get(index), null);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // This is the displayed text, so with fillFirst it may be a previously chosen item's
            // title. setThirdMenuList marks items whose show title equals it as chosen.
            selectedTitle = textView.getText().toString();
            // Holds the raw title, spaces included. onThirdMenuItemClick later writes it back into
            // the menu text when the entry with the fixed "all" title is picked.
            currentMenuTitle = titles.get(index);
            if (null == popupWindow) {
                // 如果Popup为空，则创建
                View contentView = this.inflater.inflate(R.layout.ym_basiclib_filter_layout_pop, null);
                // The MATCH_PARENT height is a placeholder; showPopup overwrites it with the space
                // left below the anchor.
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                popupWindow.setFocusable(true);
                // INPUT_METHOD_NEEDED lets the soft keyboard open for the search EditText inside
                // the popup.
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                // 键盘弹出时不调整窗口
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                // Every dismissal, however it is triggered, clears search focus and resets the
                // menu colours.
                popupWindow.setOnDismissListener(this::onPopupDismiss);
                // 初始化popup子view
                initPopupViews(index,contentView);
                // Taps on the popup root that no child consumes close the popup.
                contentView.setOnClickListener(this::onPopupClick);

                popupWindow.setOutsideTouchable(false);
            }else {
                // The popup already exists, so only its search, tab and list sections are
                // reconfigured for the new index.
                setChildView(index);
            }
            // The callback runs before showPopup. A listener that calls setThirdMenuData or
            // setSecondMenuData here has its data in place before the popup is drawn.
            if (listener != null){
                listener.onFirstMenuSelected(textView, index);
            }
            // 直接显示在背景线当中
            showPopup(this.bottomLine);
        } else {
            this.dismissPopup();
        }
    }

    /**
     * 隐藏popup回调事件
     */
    private void onPopupDismiss() {
        // searchEdit always exists at this point, because the dismiss listener is attached only
        // where initPopupViews runs.
        this.setFocus(false);
        this.resetMenuColors();
    }

    /**
     * popup点击事件
     * @param view 单击的view
     */
    private void onPopupClick(View view) {
        this.dismissPopup();
    }

    /**
     * 重置所有的菜单颜色为unchecked状态
     */
    private void resetMenuColors() {
        // Assumes the number of menu views equals the size of commonColors and commonDrawables,
        // which setData keeps true.
        for (int i = 0, count = this.contentLayout.getChildCount(); i < count; ++i) {
            View menuItemView = this.contentLayout.getChildAt(i);
            TextView menuTextView = menuItemView.findViewById(R.id.tv_item_filter_view_menu_name);
            menuTextView.setTextColor(AppUtils.getColor(this.commonColors.get(i)));
            menuTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.commonDrawables.get(i), null);
            menuTextView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 展示popup
     */
    public void showPopup(View anchorView) {
        // Does nothing when the popup is missing, already showing, or has no anchor, so repeated
        // calls are harmless.
        if (null != this.popupWindow && !this.popupWindow.isShowing() && null != anchorView) {
            int popupHeight;
            //1.获取传入的view视图在手机屏幕的位置int[] hw 数组；hw[0]=x轴坐标，hw[1]=y轴坐标
            int[] hw = new int[2];
            // hw receives the anchor's top-left corner in screen coordinates.
            anchorView.getLocationOnScreen(hw);
            //2.获取屏幕高度
            WindowManager windows = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            // This is the full display height, used as the bottom limit for the popup.
            int windowsHeight = windows.getDefaultDisplay().getHeight();//屏幕高度
            Logger.debug("ddd", "屏幕高:" + windowsHeight);
            Logger.debug("ddd", "条目View在屏幕位置hw[1]:" + hw[1]);

            //锚点View的高度
            anchorView.measure(0, 0);
            // getHeight returns the height from the last layout pass of the anchor.
            int anchorViewHeight = anchorView.getHeight();
            Logger.debug("ddd", "条目View测量高度:" + anchorViewHeight);

            //3.设置动态的高度
            popupHeight = windowsHeight - hw[1];
            popupWindow.setHeight(popupHeight);
            //5.show出来
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, hw[1] + anchorViewHeight);
        }
    }

    /**
     * 初始化pop子view
     * @param view 视图
     */
    protected void initPopupViews(int index, View view) {
        searchLayout = view.findViewById(R.id.ll_filter_pop_search);
        searchEdit = view.findViewById(R.id.et_filter_pop_search_content);
        clearButton = view.findViewById(R.id.iv_filter_pop_search_clear);
        secondMenuLayout = view.findViewById(R.id.ll_filter_pop_second_menu);
        secondTabLayout = view.findViewById(R.id.tl_filter_second_tree);
        thirdRecyclerView = view.findViewById(R.id.rv_filter_pop_third_content);
        // Built from activity, so setData must have received an activity before the first tap.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        thirdRecyclerView.setLayoutManager(manager);

        setChildView(index);

        // The cursor stays hidden until the user touches the field; onSearchTouch then shows it.
        this.setFocus(false);
    }

    /**
     * 设置搜索二三级等
     * @param index 下标
     */
    private void setChildView(int index){
        // hasSearch, searchHints, hasSecondFilter and the colour lists are all read at the same
        // menu index.
        if (this.hasSearch.get(index)) {
            this.searchLayout.setVisibility(VISIBLE);
            // Any previous query is cleared whenever the popup is configured for a menu.
            this.searchEdit.setText("");
            // 设置搜索提示
            this.searchEdit.setHint(this.searchHints.get(index));
            this.searchEdit.setOnTouchListener(this::onSearchTouch);
            this.searchEdit.removeTextChangedListener(searchWatcher);
            // The watcher only shows or hides the clear button; filtering happens only on the
            // keyboard search action in onSearchAction.
            this.searchEdit.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Whitespace counts as empty. Example: "  " trims to "", so the clear button
                    // is hidden.
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            });

            // 搜索回车键监听
            this.setSearchListener();
            // 搜索删除监听
            this.clearButton.setOnClickListener(this::onClearClick);
        } else {
            // 不设置搜索框
            this.searchLayout.setVisibility(GONE);
        }

        // 若存在二级菜单
        if (this.hasSecondFilter.get(index)) {
            this.secondMenuLayout.setVisibility(VISIBLE);
            // 设置二级选择器样式
            this.secondTabLayout.setTabTextColors(AppUtils.getColor(this.commonColors.get(index)), AppUtils.getColor(this.chooseColors.get(index)));
            this.secondTabLayout.setSelectedTabIndicatorColor(AppUtils.getColor(this.chooseColors.get(index)));
            // setupSecondTabs rebuilds the tabs from secondMenuBeans, which keeps its contents
            // across menus until setSecondMenuData replaces them.
            this.setupSecondTabs();
        } else {
            // 不设置二级菜单
            this.secondMenuLayout.setVisibility(GONE);
        }

        // The adapter is built once with thirdMenuBeans and its click handler. Later
        // configurations only push thirdMenuBeans to it again.
        if(null == this.thirdMenuAdapter) {
            this.thirdRecyclerView.setHasFixedSize(true);
            this.thirdMenuAdapter = new FilterThirdMenuAdapter(this.activity, this.thirdMenuBeans);

            thirdRecyclerView.setAdapter(this.thirdMenuAdapter);
            this.thirdMenuAdapter.setOnItemClickListener((tempView,position,bean)-> onThirdMenuItemClick(tempView,position,bean));
        }else {
            this.notifyThirdMenuChanged();
        }


    }

    /**
     * 输入框点击事件
     */
    private boolean onSearchTouch(View v, MotionEvent motionEvent) {
        // Only ACTION_DOWN shows the cursor. Returning false lets the EditText handle the touch,
        // including focus, as usual.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // 显示光标
            searchEdit.setCursorVisible(true);
        }
        return false;
    }


    /**
     * 删除按钮点击事件
     * @param view 删除按钮
     */
    private void onClearClick(View view) {
        // 清除输入内容
        searchEdit.setText("");
        // 设置可触摸并获取焦点
        setFocus(true);
        // Focus is set before the keyboard is shown, so the keyboard attaches to searchEdit.
        SystemUtils.showKeyboard(searchEdit);
        // 重置为之前菜单数据
        setThirdMenuList(allThirdBeans);
    }


    /**
     * 三级菜单点击事件
     * @param view View
     * @param position 下标
     * @param bean 点击的三级菜单数据对象
     */
    private void onThirdMenuItemClick(View view, int position, FilterPopBean bean) {
        // The entry titled with this fixed literal selects the whole current level. It is reported
        // with menuPosition 0 whatever its real position.
        if ("全部".equals(bean.getTitle())) {
            // 全部
            if (this.listener != null) {
                this.listener.onThirdMenuSelected(view, this.firstMenuIndex, 0, bean);
            }
            // 设置为已选择
            bean.setChoose(true);
            // The same bean object is stored back at its position, and only that row is refreshed.
            // Other rows keep their chosen flags until setThirdMenuList recomputes them.
            this.thirdMenuBeans.set(position,bean);
            this.notifyThirdMenuItemChanged(position);
            // firstMenuIndex comes from setThirdMenuData, not from the tapped menu, so the menu
            // whose text changes is the one named by the caller's last data call.
            if (fillFirst) {
                // 若填写第一级菜单，则填写上一级的标题
                View v = contentLayout.getChildAt(firstMenuIndex);
                TextView textView = v.findViewById(R.id.tv_item_filter_view_menu_name);
                // currentMenuTitle is either the first-level title or, after drilling down, the
                // title of the last parent item, so the menu shows the level whose "all" was
                // picked.
                textView.setText(currentMenuTitle.replaceAll(" ", ""));
            }
            // 关闭popup
            if (null != this.popupWindow && this.popupWindow.isShowing()) {
                this.dismissPopup();
            }
        } else {
            // 非全部
            if (bean.isHasChild()) {
                // 有子项
                if (this.secondMenuLayout.getVisibility() == VISIBLE) {
                    // 存在二级菜单
                    this.secondMenuBeans.add(bean);

                    this.setupSecondTabs();
                    // 触发选择监听事件
                    if(this.listener != null) {
                        this.listener.onThirdMenuChosen(view, this.firstMenuIndex, position, bean);
                    }


                }
                // 保存当前标题
                this.currentMenuTitle = bean.getTitle();
            } else {
                // 没有子项
                bean.setChoose(true);
                this.thirdMenuBeans.set(position,bean);
                this.notifyThirdMenuItemChanged(position);

                if (fillFirst) {
                    View v = contentLayout.getChildAt(firstMenuIndex);
                    TextView textView = v.findViewById(R.id.tv_item_filter_view_menu_name);
                    textView.setText(bean.getTitle().replaceAll(" ", ""));
                }

                // 触发选择监听事件
                if(this.listener != null) {
                    this.listener.onThirdMenuChosen(view, this.firstMenuIndex, position, bean);
                }

                // 关闭popup
                this.dismissPopup();
            }
        }
    }

    /**
     * 设置搜索框搜索监听
     */
    public void setSearchListener() {
        // 搜索框
        this.searchEdit.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * 回车搜索监听
     * @param v View
     * @param actionId Id
     * @param event event
     * @return boolean
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // The key is trimmed. Example: " ab " searches for "ab".
        String key = searchEdit.getText().toString().trim();
        // Other editor actions return false so that the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 搜索动作
            if (TextUtils.isEmpty(key)) {
                // An empty search restores the full list and leaves the keyboard and focus as they
                // are.
                this.setThirdMenuList(this.allThirdBeans);
            } else {
                // 隐藏键盘时取消焦点
                SystemUtils.hideKeyboard(searchEdit);
                setFocus(false);
                // The keyboard is hidden and focus cleared before filtering, so the results appear
                // without the cursor.
                search(key);
            }
            return true;
        }
        return false;
    }

    /**
     * 设置搜索可获取焦点
     * @param hasFocus 是否获取焦点
     */
    public void setFocus(boolean hasFocus) {
        // Focus is requested only after focusable is set, and touch-mode focus is enabled as well.
        // Clearing focus also hides the cursor.
        if (hasFocus) {
            //设置可以获取
            searchEdit.setFocusable(true);
            //获取焦点
            searchEdit.requestFocus();
            searchEdit.setCursorVisible(true);
            searchEdit.setFocusableInTouchMode(true);
        } else {
            searchEdit.clearFocus();
            searchEdit.setCursorVisible(false);
        }
    }

    /**
     * 筛选
     *
     * @param key 关键字
     */
    protected void search(String key) {
        //清楚相关数据
        searchResultBeans.clear();
        // allThirdBeans is the list passed to setThirdMenuData. If it is empty or null, an empty
        // result list is shown.
        if (null != this.allThirdBeans && this.allThirdBeans.size() > 0) {
            //遍历
            for (int i = 0; i < this.allThirdBeans.size(); ++i) {
                FilterPopBean bean = this.allThirdBeans.get(i);
                String filterPopBeanTitle = bean.getShowTitle();
                // The match is a case-sensitive substring test on the show title.
                if (filterPopBeanTitle.contains(key)) {
					// 匹配成功
					// 处理title,标红
					filterPopBeanTitle = filterPopBeanTitle.replaceAll(" ", "");
					// Example: key "ab" and show title "x ab" become "xab", then "x" followed by
					// "ab" wrapped in a font tag.
					filterPopBeanTitle = filterPopBeanTitle.replace(key, "<font color='#1E7FFF'>" + key + "</font>");
					FilterPopBean temp = FilterPopBean.copy(bean);
					// setShowTitle is called on the object returned by FilterPopBean.copy, not on
					// the bean read from allThirdBeans.
					temp.setShowTitle(filterPopBeanTitle);
					searchResultBeans.add(temp);
				}
            }
        }

        // Results go through setThirdMenuList, which copies them into thirdMenuBeans and refreshes
        // the adapter.
        this.setThirdMenuList(searchResultBeans);
    }

    /**
     * 关闭popup，同时恢复所有颜色为unchecked状态
     */
    public void dismissPopup() {
        // Closing twice is harmless; the second call finds the popup not showing and does nothing.
        if (null != this.popupWindow && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            this.resetMenuColors();
        }
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            this.listener.onItemClick(v);
        }
    }

    /**
     * 读取属性
     * @param context Context
     * @param attrs 属性
     * @param defStyleAttr 默认sytle
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // 获取TypeArray
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YmBasiclibFilterNewView, defStyleAttr, 0);
        // 是否隐藏搜索按钮
        this.hideSearch = typedArray.getBoolean(R.styleable.YmBasiclibFilterNewView_YmBasicLibHeddenSearch, false);
        // 是否将选中项填充到一级菜单
        this.fillFirst = typedArray.getBoolean(R.styleable.YmBasiclibFilterNewView_YmBasicLibFillFirst, false);
        // 背景
        this.background = typedArray.getDrawable(R.styleable.YmBasiclibFilterNewView_YmBasicLibBackground);
        // 一级文字颜色
        this.firstMenuTextColor = typedArray.getColor(R.styleable.YmBasiclibFilterNewView_YmBasicLibFirstMenuTextColor, getResources().getColor(R.color.ym_basicres_notice_content_color));
        // 一级图标
        this.firstMenuDrawable = typedArray.getDrawable(R.styleable.YmBasiclibFilterNewView_YmBasicLibFirstMenuDrawable);
        // 默认图标
        this.defaultCommonDrawable = getResources().getDrawable(R.drawable.ym_basiclib_filter_not_choosed);
        this.defaultChooseDrawable = getResources().getDrawable(R.drawable.ym_basiclib_filter_choosed);
        // TypedArray instances are pooled, so the array is recycled once every value has been
        // read.
        typedArray.recycle();
    }

    /**
     * Each method corresponds to one stage of the flow: a bar tap outside the popup, a first-level
     * tap, an "all" pick, a drill-down or leaf pick, and a tab pick.
     */
    public interface OnFilterItemClickListener{

        //点击，不对数据做改变，非弹窗的点击事件从这里回调，弹窗点击事件从onFirstMenuSelected回调，然后弹窗内部会点击事件。
        void onItemClick(View view);

        //点击一级菜单，传入当前菜单textView，当前菜单下标
        void onFirstMenuSelected(TextView tv_menu, int position);

        //点击三级菜单，传入点击菜单所在的一二级下标，以及点击的三级菜单数据对象
        void onThirdMenuSelected(View view, int firstPosition, int menuPosition, FilterPopBean item);

        //选择三级菜单，传入所在一二级下标，选中的三级菜单下标，以及点击的原始三级菜单数据对象
        void onThirdMenuChosen(View view, int firstPosition, int menuPosition, FilterPopBean item);

        //选择二级菜单，传入所在一二级下标，以及选中的二级菜单
        void onSecondMenuSelected(int firstPosition, int menuPosition, FilterPopBean item);

    }

    /**
     * 设置SecondBeans，同时会刷新
     *
     * @param index index
     * @param beans beans
     */
    public void setSecondMenuData(int index, List<FilterPopBean> beans) {
        // The beans are copied into the internal list. The index is what onSecondMenuSelected
        // later reports as its first argument.
        this.secondMenuBeans.clear();
        this.secondMenuBeans.addAll(beans);
        this.secondMenuIndex = index;
        // Before the first popup the tab layout does not exist yet; the stored beans are then
        // turned into tabs when setChildView runs for a menu with a second-level filter.
        if (this.secondTabLayout != null) {
            this.setupSecondTabs();
        }
    }

    /**
     * 初始化二级菜单TabLayout
     */
    private void setupSecondTabs() {
        // The listener is detached while tabs are removed, added and selected, so rebuilding fires
        // no onSecondMenuSelected callbacks.
        this.secondTabLayout.setOnTabSelectedListener(null);
        this.secondTabLayout.removeAllTabs();
        if (null != this.secondMenuBeans && this.secondMenuBeans.size() > 0) {
            for (int i = 0; i < this.secondMenuBeans.size(); ++i) {
                this.secondTabLayout.addTab(this.secondTabLayout.newTab().setText(this.secondMenuBeans.get(i).getTitle().replaceAll(" ","")));
            }

            // Selects the last tab, which is the deepest level of the trail.
            this.secondTabLayout.getTabAt(this.secondMenuBeans.size() - 1).select();
        }

        this.secondTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 二级筛选项
                int position = tab.getPosition();
                // The listener is told about the selection before later levels are cut off.
                FilterPopBean bean = secondMenuBeans.get(position);
                if (listener != null) {
                    listener.onSecondMenuSelected(secondMenuIndex, position, bean);
                }
                // Iterates from the end so that the remaining indices stay valid. Example: tabs A,
                // B, C with A selected removes C and then B, leaving only A.
                for (int i = secondMenuBeans.size() - 1; i > position; i--) {
                    // 把此位置之后的所有都移除
                    secondMenuBeans.remove(i);
                    secondTabLayout.removeTabAt(i);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置下级列表
     *
     * @param list list
     */
    protected void setThirdMenuList(List<FilterPopBean> list) {
        // 三级筛选项
        this.thirdMenuBeans.clear();
        // The incoming items replace the list's current contents.
        this.thirdMenuBeans.addAll(list);
        // 标记与当前一级菜单文字相同的项为选中
        if (this.thirdMenuBeans.size() > 0) {
            for (int i = 0; i < this.thirdMenuBeans.size(); ++i) {
                FilterPopBean bean = this.thirdMenuBeans.get(i);
                // selectedTitle is only set in onFirstMenuClick; before a first-level tap it is
                // null and no item matches. Items whose show title equals the first-level text as displayed
                // (spaces removed) are marked chosen, and all others are cleared.
                if (TextUtils.equals(selectedTitle, bean.getShowTitle())) {
                    bean.setChoose(true);
                } else {
                    bean.setChoose(false);
                }
                // 加入
                thirdMenuBeans.set(i,bean);
            }
        }
        // 刷新适配器
        if (null != this.thirdMenuAdapter) {
            this.notifyThirdMenuChanged();
        }
    }

    /**
     * 设置三级菜单数据，同时会对菜单进行刷新
     *
     * @param firstPosition firstPosition
     * @param thirds        thirds
     */
    public void setThirdMenuData(int firstPosition, List<FilterPopBean> thirds) {
        this.firstMenuIndex = firstPosition;
        // Keeps a reference to the caller's list rather than a copy, and it serves as the source
        // for search and for restoring the full list.
        this.allThirdBeans = thirds;
        this.setThirdMenuList(thirds);
    }

    /**
     * 刷新三级菜单
     */
    public void notifyThirdMenuChanged() {
        // Requires the adapter to exist; both callers in this view check that first.
        this.thirdMenuAdapter.setItems(thirdMenuBeans);
    }

    /**
     * 刷新三级菜单某一项
     */
    public void notifyThirdMenuItemChanged(int position) {
        // Refreshes only one row from the current thirdMenuBeans.
        thirdMenuAdapter.updateItem(thirdMenuBeans, position);
    }

    //配置一级项数据源
    private void addFirstMenuItem(FilterFirstBean filterFirstBean) {
        String title = filterFirstBean.getTitle();
        // A null or empty title is stored as "", so setData's replaceAll never runs on null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        //添加菜单key
        this.titles.add(title);
        final int location = filterFirstBean.getLocation();
        // Every list gets exactly one entry per bean, in the same order, so all of them stay
        // aligned with the menu views.
        this.locations.add(location);
        //添加菜单未选中颜色
        int commonColor = filterFirstBean.getCommonColor();
        // A colour of 0 means unset and falls back to the default resource; these values go to
        // AppUtils.getColor just like the R.color defaults.
        if (commonColor == 0) {
            commonColor = this.defaultCommonColor;
        }
        this.commonColors.add(commonColor);

        //添加菜单选中颜色
        int chooseColor = filterFirstBean.getChoosedColor();
        // As with the unchecked colour, 0 falls back to the default resource id.
        if (chooseColor == 0) {
            chooseColor = this.defaultChooseColor;
        }
        this.chooseColors.add(chooseColor);

        //添加菜单未选中图标
        Drawable commonDrawable = filterFirstBean.getCommonDrawable();
        // A missing icon falls back to the default loaded in readAttributes.
        if (commonDrawable == null) {
            commonDrawable = this.defaultCommonDrawable;
        }
        this.commonDrawables.add(commonDrawable);

        //添加菜单选中图标
        Drawable chooseDrawable = filterFirstBean.getChooseDrawable();
        if (chooseDrawable == null) {
            chooseDrawable = this.defaultChooseDrawable;
        }
        this.chooseDrawables.add(chooseDrawable);

        // 搜索框提示内容
        String hint = filterFirstBean.getSecondSearchHint();
        // A null hint becomes "" before it goes to setHint.
        if(hint == null) {
            hint = "";
        }
        this.searchHints.add(hint);

        // 一级填充
        this.autoInputFirst.add(filterFirstBean.isAutoInputFirstMenu());

        //保存有无二级菜单
        this.hasSecondFilter.add(filterFirstBean.isHasSecondFilter());

        //保存有无搜索功能
        this.hasSearch.add(filterFirstBean.isHasSearchFunction());
    }


}
