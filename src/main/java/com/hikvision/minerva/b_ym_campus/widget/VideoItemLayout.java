/*
 * A single attachment slot for one video, switching between an add area and a content area that
 * shows a cover image. Construction inflates ym_campus_item_video and wires three taps: the add
 * area asks the VideoChooseListener to add, the content area reports the current video to it, and
 * the delete icon empties the slot. A host calls showVideo once a video is picked, may record
 * firstPageImg and aliyunFileUrl later, and reads the stored values back through the getters.
 */
package com.hikvision.minerva.b_ym_campus.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.hikvision.minerva.b_ym_campus.R;

/**
 * description：video item layout
 */
public class VideoItemLayout extends RelativeLayout {

    private Context context;
    /**
     * 视频或者图像layout
     */
    private RelativeLayout videoLayout;
    /**
     * 添加Layout
     */
    private View addLayout;
    /**
     * 内容区域Layout
     */
    private View contentLayout;
    /**
     * 删除图标
     */
    private ImageView deleteIcon;
    /**
     * 视频cover图
     */
    private ImageView coverImage;
    /**
     * 视频本地路径
     */
    private String videoPath;
    /**
     * 视频大小（byte）
     */
    private long videoSize;
    /**
     * 视频名称
     */
    private String videoName;
    /**
     * 首帧图
     */
    private String thumbUrl;

    /**
     * 选择事件监听
     */
    private VideoChooseListener chooseListener;
    private String aliyunFileUrl;
    private String firstPageImg;

    public VideoItemLayout(Context context) {
        this(context, null);
    }

    public VideoItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance is inflated and wired before any
     * public method touches the child views.
     */
    public VideoItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * 初始化view
     *
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.ym_campus_item_video, this);
        videoLayout = findViewById(R.id.rl_video_or_image);
        addLayout = findViewById(R.id.viewgroup_add_photo_or_video);
        contentLayout = findViewById(R.id.viewgroup_content);
        deleteIcon = findViewById(R.id.ebg_spphone_patrols_delete);
        coverImage = findViewById(R.id.ebg_spphone_patrols_area_image);
        // Taps on the add area and on the filled content area go to different listener methods.
        videoLayout.setOnClickListener(view -> onAddClick(view));
        contentLayout.setOnClickListener(view -> onContentClick(view));
        deleteIcon.setOnClickListener(view -> onDeleteClick(view));
    }

    /**
     * 添加项点击
     *
     * @param view
     */
    private void onAddClick(View view) {
        // With no listener set, a tap on the add area does nothing.
        if (null != chooseListener) {
            chooseListener.onAddClick();
        }
    }

    /**
     * 视频显示项点击
     *
     * @param view
     */
    private void onContentClick(View view) {
        if (null != chooseListener) {
            // The thumbnail argument falls back to videoPath when firstPageImg is null or empty,
            // so a slot without a first-frame image passes the video path twice.
            chooseListener.onVideoChosen(videoName, videoPath, TextUtils.isEmpty(firstPageImg) ? videoPath : firstPageImg);
        }
    }

    /**
     * 删除视频图标点击
     *
     * @param view
     */
    private void onDeleteClick(View view) {
        // Deleting does not notify the listener; the host sees it only through a null
        // getVideoPath.
        clearVideo();
    }

    /**
     * 显示视频本地视频
     * @param videoPath 本地视频存储路径
     * @param videoSize 视频大小，单位byte
     * @param videoName 视频名称
     * @param thumbUrl 第一帧图片
     */
    public void showVideo(String videoPath, long videoSize, String videoName, String thumbUrl) {
        this.videoPath = videoPath;
        this.thumbUrl = thumbUrl;
        this.videoSize = videoSize;
        this.videoName = videoName;
        // The content area is shown before the cover loads, so the slot looks filled at once.
        addLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // ym_campus_bg_novideo is shown while thumbUrl loads and stays if the load fails.
        Glide.with(context)
                .load(thumbUrl)
                .placeholder(R.mipmap.ym_campus_bg_novideo)
                .error(R.mipmap.ym_campus_bg_novideo)
                .into(coverImage);
    }

    public void setFirstPageImg(String firstPageImg) {
        // Stored as given; onContentClick prefers it over videoPath as the thumbnail it reports.
        this.firstPageImg = firstPageImg;
    }

    public String getFirstPageImg() {
        return firstPageImg;
    }

    /**
     * 设置阿里云视频存储路径
     *
     * @param aliyunFileUrl
     */
    public void setAliyunFileUrl(String aliyunFileUrl) {
        this.aliyunFileUrl = aliyunFileUrl;
    }

    /**
     * 获取阿里云视频存储路径
     *
     * @return 阿里云视频存储路径
     */
    public String getAliyunFileUrl() {
        return aliyunFileUrl;
    }
    /**
     * 清除视频
     */
    public void clearVideo() {
        // Resets videoPath, aliyunFileUrl and firstPageImg only; videoName, videoSize and thumbUrl
        // keep their last values, and the cover image is hidden with the content area, not
        // cleared.
        videoPath = null;
        aliyunFileUrl = null;
        firstPageImg = null;
        addLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * 获取视频path
     *
     * @return 视频本地路径
     */
    public String getVideoPath() {
        return videoPath;
    }

    /**
     * 获取视频大小（单位byte）
     *
     * @return 视频大小
     */
    public long getVideoSize() {
        return videoSize;
    }
    /**
     * 获取视频名称
     *
     * @return 视频名称
     */
    public String getVideoName() {
        return videoName;
    }

    /**
     * 设置视频选择监听
     *
     * @param chooseListener 视频选择监听
     */
    public void setVideoChooseListener(VideoChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * Description：選擇視頻監聽器
     */
    public interface VideoChooseListener {
        /**
         * 添加点击
         */
        void onAddClick();

        /**
         * 视频选择
         *
         * @param videoName  视频名称
         * @param videoPath  视频路径
         * @param thumbPath  首帧地址
         */
        void onVideoChosen(String videoName, String videoPath, String thumbPath);
    }
}
