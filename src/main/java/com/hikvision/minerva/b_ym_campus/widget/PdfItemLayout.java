/*
 * A single attachment slot for one PDF that switches between an add state and a filled state.
 * Construction inflates ym_campus_item_pdf into this view and wires three taps: the add area
 * forwards to the PdfChooseListener, the delete icon empties the slot, and the content area
 * consumes taps without acting. A host picks a file when onAddClick fires, calls showPdf to fill
 * the slot, may record the upload location through setAliyunFileUrl, and reads the stored values
 * back through the getters.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;

/**
 * description：pdf容器
 */
public class PdfItemLayout extends RelativeLayout {
    private Context context;
    /**  添加pdf layout */
    private RelativeLayout pdfLayout;
    /**  添加pdf icon */
    private ImageView addIcon;
    /**  pdf内容layout */
    private RelativeLayout contentLayout;
    /**  删除pdf icon */
    private ImageView deleteIcon;
    /** pdf名称 */
    private TextView titleView;
    /** pdf本地路径 */
    private String pdfPath;
    /** pdf大小（byte） */
    private long pdfSize;
    /** pdf 名称 */
    private String pdfName;
    /** 选择pdf文件监听 */
    private PdfChooseListener chooseListener;
    /** 阿里云路径 */
    private String aliyunFileUrl;

    public PdfItemLayout(Context context) {
        this(context, null);
    }

    public PdfItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance is inflated and wired before
     * showPdf or clearPdf touches the child views.
     */
    public PdfItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * 初始化view
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.ym_campus_item_pdf, this);
        pdfLayout = findViewById(R.id.rl_pdf);
        addIcon = findViewById(R.id.iv_pdf_add);
        contentLayout = findViewById(R.id.rl_pdf_content);
        deleteIcon = findViewById(R.id.iv_pdf_delete);
        titleView = findViewById(R.id.tv_pdf_title);
        pdfLayout.setOnClickListener(view -> onPdfClick(view));
        // Registering a listener makes contentLayout clickable, so taps on the filled slot are
        // consumed here and do nothing.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 不处理
            }
        });
        deleteIcon.setOnClickListener(view -> onDeleteClick(view));
    }

    /**
     * 添加pdf点击
     * @param view
     */
    private void onPdfClick(View view) {
        // With no listener set, a tap on the add area is ignored.
        if (null != chooseListener) {
            chooseListener.onAddClick();
        }
    }

    /**
     * 删除pdf图标点击
     * @param view
     */
    private void onDeleteClick(View view) {
        // Deleting only resets local state and tells no listener, so a host learns of it only by
        // reading getPdfPath again.
        clearPdf();
    }

    /**
     * showPdf
     * @param pdfPath pdf本地路径
     * @param pdfSize 大小，单位byte
     * @param pdfName 名称
     */
    public void showPdf(String pdfPath, long pdfSize, String pdfName) {
        this.pdfPath = pdfPath;
        this.pdfSize = pdfSize;
        this.pdfName = pdfName;
        // The values are stored as given, with no check for null or a negative size; the content
        // area then replaces the add icon.
        titleView.setText(this.pdfName);
        contentLayout.setVisibility(View.VISIBLE);
        addIcon.setVisibility(View.GONE);
    }

    /**
     * setAliyunFileUrl
     * @param aliyunFileUrl
     */
    public void setAliyunFileUrl(String aliyunFileUrl) {
        this.aliyunFileUrl = aliyunFileUrl;
    }

    /**
     * getAliyunFileUrl
     * @return 阿里云文件存储路径
     */
    public String getAliyunFileUrl() {
        return aliyunFileUrl;
    }

    /**
     * 清除pdf
     */
    private void clearPdf() {
        // Only pdfPath and aliyunFileUrl are reset; pdfName and pdfSize keep their last values, so
        // a null getPdfPath is the sign that the slot is empty.
        pdfPath = null;
        aliyunFileUrl = null;
        contentLayout.setVisibility(View.GONE);
        addIcon.setVisibility(View.VISIBLE);
    }

    /**
     * getPdfPath
     * @return PDF本地路径
     */
    public String getPdfPath() {
        return pdfPath;
    }

    /**
     * getPdfName
     * @return PDF名称
     */
    public String getPdfName() {
        return pdfName;
    }

    /**
     * getPdfSize
     * @return PDF大小，单位byte
     */
    public long getPdfSize() {
        return pdfSize;
    }

    /**
     * setPdfChooseListener
     * @param chooseListener
     */
    public void setPdfChooseListener(PdfChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * Description：選擇pdf文件監聽器
     */
    public interface PdfChooseListener {
        /**
         * 添加点击
         */
        void onAddClick();
    }
}
