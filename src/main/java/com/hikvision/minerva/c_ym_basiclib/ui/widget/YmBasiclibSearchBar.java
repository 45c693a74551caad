/*
 * A search box that wraps an EditText with a clear icon, a cancel text and an optional bottom
 * line. The constructor reads XML attributes, then initViews inflates the layout once, applies the
 * settings and binds listeners only on that first run. Edits, clears, cancels and submits are
 * reported to an OnSearchListener, which is taken from the Context whenever it implements the
 * interface. SearchBarBuilder sets the initial text and can enable search, and build() runs
 * initViews again to apply them. While search is disabled, the bar intercepts every touch so its
 * children receive none.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;

/**
 * <p>Description: 带搜索框<br/>
 */

public class YmBasiclibSearchBar extends ConstraintLayout implements View.OnClickListener {
	private boolean hideCancel = false;
	private boolean hideBottomLine = false;
	private EditText searchEdit; // 编辑框
	private TextView cancelText; // 取消文本
	private ImageView clearIcon; // 清空输入文字图标
	private OnSearchListener searchListener; // 回调
	private View rootView;
	/**
	 * Written into the field on every initViews run; it is null during the constructor's run,
	 * which leaves the field empty.
	 */
	private String initialText; // 初始文字
	private int cursorPosition; // 光标位置
	private View bottomLine; // 底部占位线
	private boolean searchEnabled = true;
	/**
	 * initAttributes overwrites this default, and a missing attribute makes it null, so the
	 * layout's own hint is kept.
	 */
	private String searchPrompt = AppUtils.getString(R.string.ym_basiclib_search_prompt); // 搜索提示

	public YmBasiclibSearchBar(Context context) {
		this(context, null);
	}

	public YmBasiclibSearchBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Attributes must be read before initViews uses them.
	 */
	public YmBasiclibSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr);
		initViews(context);
	}

	public SearchBarBuilder builder(Context context) {
		return new SearchBarBuilder(context);
	}

	public void setOnSearchListener(final OnSearchListener listener) {
		this.searchListener = listener;
	}


	private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray typedArray = context
				.obtainStyledAttributes(attrs,
						R.styleable.YmBasiclibSearchBar,
						defStyleAttr, 0);
		hideBottomLine = typedArray
				.getBoolean(R.styleable.YmBasiclibSearchBar_YmBasiclibIsHideBottomLineSpace, false);
		hideCancel = typedArray
				.getBoolean(R.styleable.YmBasiclibSearchBar_YmBasiclibIsHideCancel, false);
		searchPrompt =
				typedArray.getString(R.styleable.YmBasiclibSearchBar_YmBasiclibSearchPrompt);
		searchEnabled =
				typedArray.getBoolean(R.styleable.YmBasiclibSearchBar_YmBasiclibIsSearchEnable, true);
		typedArray.recycle();
	}

	private void initViews(Context context) {
		// Captured before inflation so bindListeners runs once; a second run would add a second
		// text watcher and double every change callback.
		boolean firstInit = rootView == null;
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.ym_basiclib_searchbar_layout, this, true);
			cancelText = (TextView) rootView.findViewById(R.id.tv_basiclib_searchbar_cancel);
			searchEdit = (EditText) rootView.findViewById(R.id.et_basiclib_searchbar_content);
			clearIcon = (ImageView) rootView.findViewById(R.id.img_basiclib_searchbar_clear);
			bottomLine = rootView.findViewById(R.id.vw_basiclib_searchbar_line);
		}

		if (StringUtils.isNotEmpty(searchPrompt)) {
			searchEdit.setHint(searchPrompt);
		}
		// Runs on every initViews, so build() replaces a listener set by setOnSearchListener with
		// the Context.
		if (context instanceof OnSearchListener) {
			setOnSearchListener((OnSearchListener) context);
		}

		if (hideCancel) {
			cancelText.setVisibility(GONE);
		} else {
			cancelText.setVisibility(VISIBLE);
		}

		if (hideBottomLine) {
			bottomLine.setVisibility(GONE);
		} else {
			bottomLine.setVisibility(VISIBLE);
		}
		// 设置搜索框
		searchEdit.setText(initialText);
		if (!TextUtils.isEmpty(initialText)) {
			searchEdit.setSelection(initialText.length());
		}

		if (firstInit) {
			bindListeners();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true sends the gesture to this bar's own onTouchEvent, so the edit box, clear
		// icon and cancel text get no touches.
		if (!searchEnabled) { // when is search enable is false
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setSearchPrompt(String searchPrompt) {
		// Needs the views from the constructor; passing null clears the hint.
		this.searchPrompt = searchPrompt;
		searchEdit.setHint(this.searchPrompt);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.img_basiclib_searchbar_clear) { // 清空搜索框中的文本
			// Setting null fires afterTextChanged first, so the listener gets
			// onSearchTextChanged("") and the icon hides before onSearchClear.
			searchEdit.setText(null);
			setFocus(true);
			SystemUtils.showKeyboard(searchEdit);
			if (null != searchListener) {
				searchListener.onSearchClear(v);
			}
		} else if (id == R.id.tv_basiclib_searchbar_cancel) { // 取消文本时
			if (null != searchListener) {
				searchListener.onSearchCancel(v);
			}
		}
	}

	/**
	 * The touch listener re-shows the cursor that setFocus(false) hides after a submit.
	 */
	private void bindListeners() {
		// 点击时间监听
		cancelText.setOnClickListener(this);
		clearIcon.setOnClickListener(this);

		// 触摸时光标可见
		searchEdit.setOnTouchListener((v, event) -> onTouchCursor(v, event));

		// 结束输入动作回调
		searchEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));


		// 输入框事件监听
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (null != searchListener) {
					searchListener.onSearchTextChanged(s.toString());
				}
				// Shows the clear icon only when there is text to clear.
				if (StringUtils.isNotEmpty(searchEdit.getText().toString())) {
					clearIcon.setVisibility(VISIBLE);
				} else {
					clearIcon.setVisibility(GONE);
				}
			}
		});

	}


	private boolean onTouchCursor(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			searchEdit.setCursorVisible(true);
		}
		// Returning false lets the EditText handle the touch as usual, placing the cursor and
		// opening the keyboard.
		return false;
	}

	/**
	 * Submits only when a KeyEvent accompanies the action and the keyword is non-empty. Returning
	 * false leaves the default editor action handling in place: for the keyboard's search action
	 * TextView then sends an Enter key event, which submits here once.
	 */
	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if ((null != searchListener) && (actionId == EditorInfo.IME_NULL || actionId
				== EditorInfo.IME_ACTION_SEARCH) && event != null) {
			String keyWord = getSearchText();
			if (!TextUtils.isEmpty(keyWord)) {
				// 隐藏软键盘，输入光标不可见
				setFocus(false);
				searchListener.onSearchSubmit(searchEdit, keyWord);
			}
		}
		return false;
	}

	public void setFocus(boolean focus) {
		if (focus) { // 获取输入框焦点
			// The view is made focusable before requestFocus, because requestFocus fails on a view
			// that cannot take focus.
			searchEdit.setFocusable(true);
			searchEdit.requestFocus();
			searchEdit.setCursorVisible(true);
			searchEdit.setFocusableInTouchMode(true);
			SystemUtils.showKeyboard(searchEdit); // 弹起软键盘
		} else {
			// Hides the cursor and the keyboard together so a submitted search looks finished.
			searchEdit.clearFocus();
			searchEdit.setCursorVisible(false);
			SystemUtils.hideKeyboard(searchEdit);
		}
	}

	/**
	 * @return 返回搜索框内容
	 */
	public String getSearchText() {
		return searchEdit.getText().toString();
	}


	public interface OnSearchListener {
		void onSearchTextChanged(String text);

		void onSearchSubmit(EditText view, String text);

		void onSearchClear(View view);

		void onSearchCancel(View v);
	}

	/**
	 * An inner class, so its setters write the enclosing bar's fields; nothing changes on screen
	 * until build().
	 */
	public final class SearchBarBuilder {
		private Context context;

		public SearchBarBuilder(Context context) {
			this.context = context;
		}

		public SearchBarBuilder setText(String text) {
			initialText = text;
			return this;
		}

		public SearchBarBuilder enableSearch() {
			// Puts the cursor after the text set by setText, or at the start when there is none.
			cursorPosition = TextUtils.isEmpty(initialText) ? 0 : initialText.length();
			// The only way in this code to turn search back on after the XML attribute turned it
			// off.
			searchEnabled = true;
			return this;
		}

		public YmBasiclibSearchBar build() {
			// Returns this same bar, not a new one, after reapplying the fields.
			initViews(context);
			return YmBasiclibSearchBar.this;
		}
	}
}
