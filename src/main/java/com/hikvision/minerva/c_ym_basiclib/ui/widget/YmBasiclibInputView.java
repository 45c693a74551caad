/*
 * Wraps an EditText in an input field that can show a clear icon, a password visibility toggle, a
 * bottom line and a tappable right-side text with its own underline. The constructor reads XML
 * attributes into fields, then initViews applies those fields to the child views and ends by
 * calling setListener, which wires the click, focus and text-change handlers. InputViewBuilder
 * writes the same fields and apply() runs initViews again; later runs reuse the inflated views and
 * swap in a fresh text watcher. The right text can also run a verification-code countdown on
 * RxJava, which disables it, shows the remaining seconds on the main thread and restores it when
 * the count reaches zero.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

/**
 * <p>Description: 自定义输入组件<br/>
 */

public class YmBasiclibInputView extends FrameLayout{
	/**
	 * Sentinel meaning "no value given"; the int and float settings below start at it, and
	 * initViews applies a setting only when it differs from it.
	 */
	private final int unset = -1;
	private EditText inputEdit;
	private View rootView;
	private View bottomLine;
	private ImageView clearIcon; //输入框文字清空按钮
	private TextView rightText; //输入框后方文本
	private String hintText;
	private String text;
	/**
	 * Applied to the EditText on every initViews run, so a builder setInputType call takes effect
	 * on apply().
	 */
	private int inputType = 65536;
	private boolean showPwdVisibleIcon;
	private View visibleToggle;
	private OnInputClickListener clickListener;
	private OnInputTextListener textListener;
	// 清除Icon资源
	private Drawable customClearDrawable;
	/**
	 * Image read from the XML attribute; used only when no custom drawable is set and the field
	 * already has text when initViews runs.
	 */
	private Drawable clearDrawable;
	private int hintResId = unset;
	private int spareInt = unset;
	private int hintTextColor = unset;
	private float hintTextSize = unset;
	private int textResId = unset;
	private int textColor = unset;
	private float textSize = unset;
	private boolean hideClear = false;
	private float paddingLeft = unset;
	private boolean focusable = true;
	private int clearIconResId = unset;
	private float clearRightMargin;
	// right text config
	private boolean showRightText = false;
	private String rightTextContent;
	private float rightTextSize = unset;
	private int rightTextResId = unset;
	private int rightTextColor = unset;
	private Drawable rightTextDrawable;
	private int spareColor = unset;
	private float spareSize = unset;
	private ConstraintLayout rightGroup;
	/**
	 * Holds the running countdown subscription so cancelCountdown and resetCountdown can dispose
	 * it.
	 */
	private Disposable countdownDisposable;
	private boolean hideLine = false;
	private long countdownSeconds = 60L;
	private long intervalSeconds = 1L;
	private View rightLine;
	/**
	 * Kept so setListener can remove the previous watcher before adding a new one; without that,
	 * each apply() would stack another watcher.
	 */
	private TextWatcher textWatcher;

	public YmBasiclibInputView(Context context) {
		this(context, null);
	}

	public YmBasiclibInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Attributes must be read first because initViews applies the fields they fill.
	 */
	public YmBasiclibInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr);
		initViews(context);
	}


	/**
	 * The builder's setters only change this view's fields; nothing on screen changes until
	 * apply().
	 */
	public InputViewBuilder builder(Context context) {
		return new InputViewBuilder(context);
	}

	/**
	 * A Context that implements a listener interface replaces any listener of that type set
	 * before, including one set through the builder. The right text gets its click handler only if
	 * a click listener exists at this point.
	 */
	private void setListener(Context context) {
		if (context instanceof OnInputClickListener) {
			this.clickListener = (OnInputClickListener) context;
		}
		if (context instanceof OnInputTextListener) {
			this.textListener = (OnInputTextListener) context;
		}
		if (clickListener != null) {
			rightText.setOnClickListener(this::onRightTextClick);
		}
		clearIcon.setOnClickListener(this::onClearClick);
		inputEdit.setOnFocusChangeListener(this::onFocusChange);
		inputEdit.removeTextChangedListener(textWatcher);
		textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// Shows the icon before each edit; afterTextChanged then hides it again if the
				// edit left the field empty and no custom drawable is set.
				if (!hideClear && !showRightText) {
					clearIcon.setVisibility(VISIBLE);
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (textListener != null) {
					textListener.onInputTextChanged(YmBasiclibInputView.this, s);
				}
				if (!hideClear && !showRightText) {
					// 当设置清除的时候,若没有内容,则隐藏清除图标
					if (!StringUtils.isNotEmpty(getText()) && customClearDrawable == null) {
						clearIcon.setVisibility(GONE);
					} else {
						clearIcon.setVisibility(VISIBLE);
					}
				}
			}
		};
		inputEdit.addTextChangedListener(textWatcher);
		visibleToggle.setOnClickListener(this::onVisibleToggleClick);
	}

	/**
	 * Registered only while clickListener was non-null, so the call has no null check of its own.
	 */
	private void onRightTextClick(View view) { // 如果外部设置了点击监听器
		clickListener.onRightTextClickListener(view);
	}

	/**
	 * With a custom drawable the icon only notifies the listener and leaves the text as it is.
	 */
	private void onClearClick(View view) {
		if (clickListener != null) {
			clickListener.onClearClickListener(view);
		}
		if (customClearDrawable == null) {
			// 在编辑框中设置内容为null(相当于清空文本内容)
			inputEdit.setText(null);
		}
	}

	/**
	 * The condition groups as (empty and no custom drawable) or hideClear or showRightText.
	 * Example: focused, empty text, custom drawable set, both flags false gives VISIBLE.
	 */
	private void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && customClearDrawable == null) {
			clearIcon.setVisibility(GONE);
		} else {
			if (!StringUtils.isNotEmpty(getText()) && customClearDrawable == null
					|| hideClear || showRightText) { // 内容为空时,清除Icon隐藏
				clearIcon.setVisibility(GONE);
			} else { // 内容不为空时,清除Icon显示
				clearIcon.setVisibility(VISIBLE);
			}
		}
	}

	private void onVisibleToggleClick(View v) {
		// Only the visible-password text type matches here. Any other type, including
		// the initial inputType, switches to it on the first click and selects the
		// toggle. The next click sets the text password type and deselects it.
		if (inputEdit.getInputType()
				== (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
			inputEdit.setInputType(
					InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
			visibleToggle.setSelected(false);
		} else {
			inputEdit.setInputType(
					InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
			visibleToggle.setSelected(true);
		}
		// Puts the cursor after the last character, e.g. at 6 for "abc123"; skipped when the field
		// is empty.
		int length = inputEdit.getText().toString().length();
		if (length > 0) { // 设置光标位置
			inputEdit.setSelection(length);
		}
	}

	/**
	 * 获取全部自定义属性
	 *
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
		// Attribute defaults matter: rightTextColor falls back to a resource color, so it is
		// normally never unset, while rightTextSize falls back to -1, the same value as unset.
		Resources resources = context.getResources();
		TypedArray types =
				context.obtainStyledAttributes(
						attrs, R.styleable.YmBasiclibInputView,
						defStyleAttr, 0);
		hintText = types.getString(R.styleable.YmBasiclibInputView_ymBasiclibInputHintText);
		hintTextColor = types
				.getColor(R.styleable.YmBasiclibInputView_ymBasiclibInputHintTextColor, unset);
		text = types.getString(R.styleable.YmBasiclibInputView_ymBasiclibInputText);
		textColor = types.getColor(R.styleable.YmBasiclibInputView_ymBasiclibInputTextColor, unset);
		textSize = types.getDimension(R.styleable.YmBasiclibInputView_ymBasiclibInputTextSize, unset);
		hideClear = types.getBoolean(R.styleable.YmBasiclibInputView_ymBasiclibIsHideClear, false);
		paddingLeft = types
				.getDimension(R.styleable.YmBasiclibInputView_ymBasiclibInputPaddingLeft, unset);
		focusable = types.getBoolean(R.styleable.YmBasiclibInputView_ymBasiclibIsFocusable, true);
		clearDrawable = types.getDrawable(R.styleable.YmBasiclibInputView_ymBasiclibClearIcon);
		clearRightMargin = types.getDimension(R.styleable.YmBasiclibInputView_ymBasiclibClearRightMargin,
				resources.getDimension(R.dimen.ym_basicres_inputview_calcel_right_margin));
		showRightText = types
				.getBoolean(R.styleable.YmBasiclibInputView_ymBasiclibIsShowRightText, false);
		rightTextContent = types.getString(R.styleable.YmBasiclibInputView_ymBasiclibRightText);
		rightTextColor = types.getColor(R.styleable.YmBasiclibInputView_ymBasiclibRightTextColor,
				resources.getColor(R.color.ym_basicres_inputview_right_text));
		rightTextSize = types
				.getDimension(R.styleable.YmBasiclibInputView_ymBasiclibRightTextSize, -1);
		rightTextDrawable = types
				.getDrawable(R.styleable.YmBasiclibInputView_ymBasiclibRightTextDrawable);
		hideLine = types.getBoolean(R.styleable.YmBasiclibInputView_ymBasiclibIsHideLine, false);
		showPwdVisibleIcon =
				types.getBoolean(R.styleable.YmBasiclibInputView_ymBasiclibIsShowPwdVisibleIcon, false);

		// The TypedArray must not be read after recycle, so every attribute is copied into a field
		// above.
		types.recycle();
	}

	/**
	 * With countdownSeconds 60 the interval emits 0 through 60, which is 61 values because the
	 * first comes with no delay. These map to 60 down to 0, so "60s" shows at once and the value 0
	 * restores the button. The send time is saved to prefs before the timer starts.
	 */
	public void startCountdown() {
		long count = countdownSeconds + 1L;
		SharedPrefs.saveAccountValue("VERIFICATION_LAST_SEND_TIME",
				SystemUtils.getCurrentTimeMillis());
		countdownDisposable = Flowable.interval(0, intervalSeconds, TimeUnit.SECONDS).take(count)
				.map(aLong -> remainingSeconds(aLong))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(subscription -> onCountdownSubscribe(subscription))
				.subscribe(aLong -> onCountdownTick(aLong));
	}

	private Long remainingSeconds(Long aLong) throws Exception {
		return countdownSeconds - aLong;
	}

	/**
	 * Disables the right text and pins its width to its current width, so the shorter "Ns" labels
	 * do not resize it. The width stays pinned after reset.
	 */
	private void onCountdownSubscribe(Subscription subscription) throws Exception {
		rightText.setEnabled(false);
		rightLine
				.setBackgroundColor(AppUtils.getColor(R.color.ym_basicres_submit_normal_background));
		rightText.setTextColor(AppUtils.getColor(R.color.ym_basicres_submit_normal_background));
		rightText.setText(R.string.ym_basiclib_get_verification_code);
		ViewGroup.LayoutParams layoutParams = rightText.getLayoutParams();
		layoutParams.width = rightText.getWidth();
		rightText.setLayoutParams(layoutParams);
	}

	/**
	 * Values arrive on the main thread because of observeOn, so touching views here is allowed.
	 */
	private void onCountdownTick(Long aLong) throws Exception {
		if (aLong == 0L) {
			resetCountdown();
		} else {
			rightLine
					.setBackgroundColor(AppUtils.getColor(R.color.ym_basicres_submit_background));
			rightText.setTextColor(AppUtils.getColor(R.color.ym_basicres_submit_background));
			rightText.setText(aLong + "s");
		}
	}

	/**
	 * Stops the ticks but leaves the label on its last seconds value; use resetCountdown to
	 * restore the button.
	 */
	public void cancelCountdown() {
		if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
			countdownDisposable.dispose();
		}
	}

	/**
	 * Disposing first keeps a pending tick from overwriting the restored label.
	 */
	public void resetCountdown() {
		cancelCountdown();
		rightText.setEnabled(true);
		rightLine
				.setBackgroundColor(AppUtils.getColor(R.color.ym_basicres_submit_normal_background));
		rightText.setTextColor(AppUtils.getColor(R.color.ym_basicres_submit_normal_background));
		rightText.setText(R.string.ym_basiclib_get_verification_code);
	}

	/**
	 * 初始化视图
	 *
	 * @param context
	 */
	private void initViews(Context context) {
		// Inflates only on the first run; later runs from apply() reuse the same child views.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.ym_basiclib_input_layout,
					this);
			inputEdit = (EditText) rootView
					.findViewById(R.id.et_basiclib_inputview_layout_input); // 输入框
			bottomLine = rootView.findViewById(R.id.vw_basiclib_inputview_layout_line); // 底部横线
			clearIcon = (ImageView) rootView
					.findViewById(R.id.img_basiclib_inputview_layout_clear); // 清空按钮
			rightText = (TextView) rootView
					.findViewById(R.id.tv_basiclib_inputview_layout_right_text); // 右侧文本
			rightGroup = (ConstraintLayout) rootView
					.findViewById(R.id.ct_basiclib_inputview_layout_right_group); // 组合
			rightLine = rootView.findViewById(R.id.vw_basiclib_inputview_layout_right_line); // 右侧底部横线
			visibleToggle = rootView
					.findViewById(R.id.img_basiclib_inputview_layout_visible); // 可见切换按钮
		}

		// 隐藏底部横线
		if (hideLine) {
			bottomLine.setVisibility(GONE);
		} else {
			bottomLine.setVisibility(VISIBLE);
		}

		// 显示密码可见切换图标
		if (showPwdVisibleIcon) {
			visibleToggle.setVisibility(VISIBLE);
		}

		// clear view
		if (!hideClear) {
			rightGroup.setVisibility(GONE);
			if (customClearDrawable != null) { // 如果用户设定了自定义Drawable
				clearIcon.setVisibility(VISIBLE);
				clearIcon.setImageDrawable(customClearDrawable);
			} else {
				if (StringUtils.isNotEmpty(getText())) { // 有内容，则显示
						clearIcon.setVisibility(VISIBLE);
								if(clearDrawable != null){
									clearIcon.setImageDrawable(clearDrawable);
								} else if(clearIconResId !=unset){
									clearIcon.setImageResource(clearIconResId);
								}
				} else {
					clearIcon.setVisibility(GONE);
				}
			}
		} else {
			clearIcon.setVisibility(GONE);
		}

		//  InputType
		this.inputEdit.setInputType(this.inputType);

		// 设置提醒文本
		if (StringUtils.isNotEmpty(hintText)) {
			this.inputEdit.setHint(hintText);
		} else if (this.hintResId != unset) {
			this.inputEdit.setHint(this.hintResId);
		}
		// 设置提醒文本颜色
		if (this.hintTextColor != unset) {
			this.inputEdit.setHintTextColor(this.hintTextColor);
		}
		// 设置编辑框左边距
		if (paddingLeft != unset) {
			// Top, right and bottom padding become 0, dropping any padding from the layout.
			this.inputEdit.setPadding((int) paddingLeft,
					0, 0, 0);
		}

		// 设计填充文本
		if (StringUtils.isNotEmpty(text)) {
			// On the first run no watcher is attached yet, so the initial text fires no text
			// callbacks. On later runs the old watcher is still attached here, so the text
			// listener is notified.
			this.inputEdit.setText(text);
		} else if (this.textResId != unset) {
			this.inputEdit.setText(this.textResId);
		}
		// 设置填充文本颜色
		if (this.textColor != unset) {
			this.inputEdit.setTextColor(this.textColor);
		}
		if (textSize != unset) {
			// getDimension returns pixels, so the size is set in pixel units to avoid scaling it
			// twice.
			this.inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		// 设置是否可以获得焦点
		this.inputEdit.setFocusable(this.focusable);

		// show right text
		if (showRightText) {
			clearIcon.setVisibility(GONE);
			rightGroup.setVisibility(VISIBLE);
			// text color
			if (rightTextColor != unset) {
				rightText.setTextColor(rightTextColor);
			}
			// right text content
			if (this.rightTextResId != unset) {
				rightText.setText(rightTextResId);
			} else if (StringUtils.isNotEmpty(rightTextContent)) {
				rightText.setText(rightTextContent);
			}
			// 文字大小
			if (rightTextSize != unset) {
				rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
			}
		} else {
			rightGroup.setVisibility(GONE);
		}
		// Runs last so that handlers are wired only after every view has been configured.
		setListener(context);
	}


	/**
	 * 获取组件内EditText的输入文本
	 *
	 * @return
	 */
	public String getText() {
		// Returns the live field content, "" when empty.
		return this.inputEdit.getText().toString();
	}

	/**
	 * 清除输入文本
	 */
	public void clearText() {
		this.inputEdit.setText(null);
	}

	/**
	 * 自定义set方法
	 *
	 * @param text
	 */
	public void setText(String text) {
		// Null and empty both leave the field empty.
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		this.inputEdit.setText(text);
	}

	/**
	 * 光标移动到末尾位置
	 *
	 * @param strText
	 */
	public void moveCursorToEnd(String strText) {
		// The cursor position comes from the argument's length, not the field's, so the argument
		// must be no longer than the current text or setSelection throws.
		if (!TextUtils.isEmpty(strText)) {
			inputEdit.setSelection(strText.length());
		}
	}

	public boolean isVisible() {
		// INVISIBLE and GONE both count as not visible.
		return getVisibility() == VISIBLE;
	}

	/**
	 * Called from the clear icon's and the right text's click handlers with the clicked view.
	 */
	public interface OnInputClickListener {
		void onClearClickListener(View v);

		void onRightTextClickListener(View v);
	}

	/**
	 * Called after every edit with this whole view, not the inner EditText.
	 */
	public interface OnInputTextListener {
		void onInputTextChanged(View v, Editable s);
	}

	/**
	 * An inner class, so its setters write the enclosing view's fields directly.
	 */
	public class InputViewBuilder {
		private Context context;

		public InputViewBuilder(Context context) {
			this.context = context;
		}

		public InputViewBuilder setInputType(int inputType) {
			YmBasiclibInputView.this.inputType = inputType;
			return this;
		}


		public InputViewBuilder setText(String value) {
			text = value;
			return this;
		}

		/**
		 * With this drawable the clear icon stays visible, even when the field is empty, and
		 * tapping it no longer clears the text.
		 */
		public InputViewBuilder setClearDrawable(Drawable drawable) {
			customClearDrawable = drawable;
			return this;
		}

		public InputViewBuilder setTextListener(OnInputTextListener textListener) {
			YmBasiclibInputView.this.textListener = textListener;
			return this;
		}

		public InputViewBuilder setClickListener(OnInputClickListener clickListener) {
			YmBasiclibInputView.this.clickListener = clickListener;
			return this;
		}

		/**
		 * Uses the builder's Context, so a Context that implements the listener interfaces
		 * overrides listeners passed to the builder.
		 */
		public void apply() {
			initViews(context);
		}
	}
}
