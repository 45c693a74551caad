/*
 * A multi-line text input with a title, an optional divider and a live counter of typed characters
 * against a maximum. XML attributes fix the maximum, the box height, the title, the hint and an
 * input mode at inflation. applyLimits then installs the length limit and, outside title mode, a
 * filter that rejects emoji. The view watches its own MyEditText through the TextWatcher methods,
 * so every edit, including setEditText, refreshes the counter. Callers read the text back,
 * trimmed, through getEditTextStr.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.util.EditTextFilters;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述： 多行编辑控件
 */
public class CampusLongEditText extends RelativeLayout implements TextWatcher {

    /**
     * These defaults apply when the matching attributes are absent; minHeight is in dp and becomes
     * the edit box's fixed height.
     */
    private int maxLength = 200, minHeight = 40, defaultHeight = 40;

    private boolean lineVisible;

    private Context context;

    private MyEditText editText;

    private TextView countView,titleView;

    private String hint,title;

    private boolean typeTitle;

    private View cutLine;

    public CampusLongEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    public CampusLongEditText(Context context) {
        this(context, null);
    }

    public CampusLongEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs) {

        inflate(context, R.layout.ym_campus_layout_long_edittext, this);

        editText = findViewById(R.id.et_reason);

        countView = findViewById(R.id.tv_count);

        cutLine = findViewById(R.id.view_cut_line);

        titleView = findViewById(R.id.ym_campus_title);

        // Registered before loadAttributes so that any later text change updates the counter; the
        // counter's first value is set in applyLimits.
        editText.addTextChangedListener(this);

        loadAttributes(attrs);
    }

    /**
     * 读取属性
     * @param attrs
     */
    private void loadAttributes(AttributeSet attrs) {
        // typeTitle must be read before applyLimits runs, because applyLimits chooses the filters
        // from it.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ym_campus_CampusLongEditText);
        maxLength = a.getInt(R.styleable.ym_campus_CampusLongEditText_ym_campus_edit_maxLength, 200);
        minHeight = a.getInt(R.styleable.ym_campus_CampusLongEditText_ym_campus_edit_minHeight, 40);
        defaultHeight = a.getInt(R.styleable.ym_campus_CampusLongEditText_ym_campus_edit_maxLength, 40);
        lineVisible=a.getBoolean(R.styleable.ym_campus_CampusLongEditText_ym_campus_edit_line_visible,false);
        title=a.getString(R.styleable.ym_campus_CampusLongEditText_ym_campus_edit_title);
        hint=a.getString(R.styleable.ym_campus_CampusLongEditText_ym_campus_edit_hint);
        typeTitle = a.getBoolean(R.styleable.ym_campus_CampusLongEditText_ym_campus_edit_type_title,false);

        a.recycle();

        applyLimits(maxLength, minHeight, defaultHeight);

        titleView.setText(title);
        editText.setHint(hint);
        cutLine.setVisibility(lineVisible?VISIBLE:GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // s.length() counts UTF-16 units, so an emoji stored as a surrogate pair adds 2. For
        // example, 12 chars with a limit of 200 shows 12/200.
        int length = s.length();

        countView.setText(String.format("%d/%d", length, maxLength));
    }

    public String getEditTextStr(){

        // Trims leading and trailing whitespace, so input of only spaces returns an empty string
        // even though the counter showed its full length.
        return editText.getText().toString().trim();
    }

    public void setEditText(String text){
        // Runs through the edit box's filters and the watcher, so the counter follows and the
        // length filter cuts text over the limit.
        editText.setText(text);
    }



    /**
     * 设置主要的限制
     *
     * @param maxLength     最大输入
     * @param minHeight     显示的最小高度
     * @param defaultHeight 默认显示的高度
     */
    private void applyLimits(int maxLength, int minHeight, int defaultHeight) {

        if (maxLength <= 0) {
            maxLength = this.maxLength;
        }
        this.maxLength = maxLength;

        // The counter is set here directly because afterTextChanged fires only on edits.
        countView.setText(String.format("%d/%d", editText.getText().length(), this.maxLength));

        if (typeTitle){

            // Title mode hands the length limit to EditTextFilters with the same maximum, and the
            // emoji filter below is not installed.
            EditTextFilters.limitLengthWithFilter(editText, maxLength,null);
        }else{

            // 过滤表情符号
            inputFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Any match anywhere in the inserted text returns an empty string, which drops
                    // the whole insertion, so pasting text that contains one emoji inserts
                    // nothing. Returning null keeps the input unchanged. The pattern is compiled
                    // on every call.
                    Pattern p = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                            Pattern.UNICODE_CASE |
                                    Pattern.CASE_INSENSITIVE);
                    Matcher m = p.matcher(source);
                    if (m.find()) {
                        return "";
                    }
                    return null;
                }
            };

            // setFilters replaces any filters from the layout; the emoji filter runs first, then
            // LengthFilter trims what remains to maxLength.
            editText.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(maxLength)});
        }

        ViewGroup.LayoutParams params = editText.getLayoutParams();

        // The height is set exactly, not as a minimum. For example, 40 dp at density 3.0 gives
        // 120.5, and the cast yields 120 px.
        minHeight = (int) dpToPx(context, minHeight);

        params.height = minHeight;

        editText.setLayoutParams(params);
    }

    /**
     * Set only outside title mode; it stays null when typeTitle is true.
     */
    InputFilter inputFilter;

    /**
     * dp转换成px
     *
     * @param dp
     * @return
     */
    public static float dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        // Adding 0.5 makes a caller's int cast round to the nearest pixel. For example, 41 dp at
        // density 2.625 is 107.625, plus 0.5 is 108.125, cast to 108.
        float px = dp * r.getDisplayMetrics().density + 0.5f;
        return px;
    }
}
