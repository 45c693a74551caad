/*
 * Shows the videos one per page in a ViewPager and lets the user toggle the current one in or out
 * of a selection. initView reads the full list, the selection, the start index, MAX_COUNT and
 * IS_JUST_SHOW from the intent; IS_JUST_SHOW hides the count, select icon and upload button.
 * onSelectClick edits the selection list in place, and every RESULT_OK exit returns it as
 * SELECTED_VIDEOS_ADDRESS. Upload also sets CLOSE_ALBUM, while back leaves it unset, so the grid
 * that opened this page takes over the selection and stays open. Tapping a page plays the video in
 * VideoPlayActivity.
 */
package com.hikvision.minerva.classvideo.album.act;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.NetworkUtils;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.classvideo.VideoPlayActivity;
import com.hikvision.minerva.classvideo.album.adapter.AlbumBigAdapter;

import java.util.ArrayList;

public class AlbumBigAct extends StatusActivity {


    private ArrayList<VideoBean> allVideos;
    private int position;

    private AlbumBigAdapter adapter = null;
    private ViewPager pager = null;

    private TextView numText;
    private ImageView selectIcon;
    private TextView uploadButton;
    /**
     * llTitle and rlBottom are assigned by AlbumBigAct_ViewBinding and are not otherwise used in
     * this class.
     */
    LinearLayout llTitle;
    RelativeLayout rlBottom;

    /**
     * Starts from SELECTED_VIDEOS_ADDRESS, or empty if that extra is missing; the count text, icon
     * and upload button are refreshed from it after each toggle.
     */
    private ArrayList<VideoBean> selected;
    private int maxCount = -1;

    /**
     * When true, the select icon and upload button are GONE and cannot be tapped, so the page only
     * browses and plays videos.
     */
    private boolean justShow = false;

    @Override
    protected void initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, AppUtils.getColor(R.color.ym_basicres_titlebar_text));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_albumbig_activity;
    }

    @Override
    protected void initView() {
        super.initView();

        Intent intent = getIntent();
        justShow = intent.getBooleanExtra("IS_JUST_SHOW", false);
        position = getIntent().getIntExtra("ALBUM_BIG_INDEX", 0);
        // Missing extras fall back to empty lists so later contains and size calls work. The start
        // index must still point into allVideos, because allVideos.get(position) below needs it.
        allVideos = (ArrayList<VideoBean>) getIntent().getSerializableExtra("VIDEOS_ADDRESS");
        if (allVideos == null) {
            allVideos = new ArrayList<VideoBean>();
        }
        selected = (ArrayList<VideoBean>) getIntent().getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
        if (selected == null) {
            selected = new ArrayList<VideoBean>();
        }
        maxCount = getIntent().getIntExtra("MAX_COUNT", -1);


        findViewById(R.id.iv_back).setOnClickListener((View v) -> {
            onBackClick(v);
        });

        numText = (TextView) findViewById(R.id.tv_num);
        numText.setVisibility(justShow ? View.GONE : View.VISIBLE);

        selectIcon = (ImageView) findViewById(R.id.iv_selected);
        selectIcon.setVisibility(justShow ? View.GONE : View.VISIBLE);
        selectIcon.setOnClickListener((View v) -> {
            onSelectClick(v);
        });

        adapter = new AlbumBigAdapter(this, allVideos);
        adapter.setOnPicClickListener((String videoName,String url) -> {
            playVideo(videoName,url);
        });
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {

                // Membership is tested with List.contains, so the icon shown depends on
                // VideoBean's equals.
                if(selected.contains(allVideos.get(pos))){
                    selectIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_selected));
                }else{
                    selectIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_unselected));
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
        pager.setCurrentItem(position);

        // The icon for the starting page is set directly rather than relying on onPageSelected.
        if(selected.contains(allVideos.get(position))){
            selectIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_selected));
        }else{
            selectIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_unselected));
        }

        // The format takes the selection size and then the total, for example 2 and 10.
        numText.setText(getString(R.string.ym_campus_albumbig_num, String.valueOf(selected.size()), String.valueOf(allVideos.size())));

        uploadButton = (TextView) findViewById(R.id.tv_upload);
        uploadButton.setVisibility(justShow ? View.GONE : View.VISIBLE);
        uploadButton.setOnClickListener((View v) -> {
            onUploadClick(v);
        });

        updateUploadButton();
    }

    @Override
    protected void initData() {

    }


    private void onBackClick(View v) {

        Intent intent = new Intent();
        intent.putExtra("SELECTED_VIDEOS_ADDRESS", selected);
        setResult(RESULT_OK, intent);
        finish();

    }


    /**
     * @function select video action
     */
    private void onSelectClick(View v) {

        VideoBean videoDTO = allVideos.get(pager.getCurrentItem());
        // This check runs before the toggle, so it applies to removing as well as adding. 100 * 2
        // * 1024 = 204800; VideoListBuilder builds each VideoBean with the file length divided by
        // 1024, so for those beans this equals 200 × 1024 × 1024 bytes.
        if(videoDTO.getVideoSize() > 100 * 2 * 1024){
            ToastUtil.show("上传视频大小需在200M内");
            return;
        }

        // the limit only applies when adding; deselecting is always allowed
        if (maxCount > 0 && selected.size() >= maxCount && !selected.contains(videoDTO)) {
            showToast(getString(R.string.ym_campus_imagemanager_max_select, String.valueOf(maxCount)));
            return;
        }

        if (selected.contains(allVideos.get(pager.getCurrentItem()))) {
            selected.remove(allVideos.get(pager.getCurrentItem()));
            selectIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_unselected));
        } else {
            selected.add(allVideos.get(pager.getCurrentItem()));
            selectIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_selected));
        }
        numText.setText(getString(R.string.ym_campus_albumbig_num, String.valueOf(selected.size()), String.valueOf(allVideos.size())));
        updateUploadButton();
    }

    /**
     * The same path is passed as both URL and thumb_img.
     */
    private void playVideo(String videoName,String videoPath){
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("NAME", videoName);
        intent.putExtra("URL", videoPath);
        intent.putExtra("thumb_img", videoPath);
        startActivity(intent);
    }

    /**
     * @function return the selected videos for upload and close the album
     * @param v button view
     */
    private void onUploadClick(View v) {
        // Off WiFi the result is returned only after confirmation, and cancelling keeps the page
        // open. CLOSE_ALBUM makes AlbumAct forward the selection and finish as well.
        if(NetworkUtils.isWifiConnected(this)){
            Intent intent = new Intent();
            intent.putExtra("SELECTED_VIDEOS_ADDRESS", selected);
            intent.putExtra("CLOSE_ALBUM", true);
            setResult(RESULT_OK, intent);
            finish();
        }else{
            DialogUtils.showConfirmDialog(this, "当前为非WiFi状态，是否使用流量上传？", "取消", "确定", new DialogUtils.DialogCallback() {
                @Override
                public void onConfirmed() {
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_VIDEOS_ADDRESS", selected);
                    intent.putExtra("CLOSE_ALBUM", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onCancelled() {

                }
            });
        }
    }

    /**
     * Reads only the local list, which initView always sets to a non-null value.
     */
    private void updateUploadButton(){
        if(selected != null && selected.size() != 0){
            uploadButton.setBackground(getResources().getDrawable(R.drawable.ym_campus_classphoto_upload_bg));
            uploadButton.setClickable(true);
        }else{
            uploadButton.setBackground(getResources().getDrawable(R.drawable.ym_campus_classphoto_upload_bg_disable));
            uploadButton.setClickable(false);
        }
    }

    @Override
    public void onBackPressed() {

        // Returns the selection like the back icon does, without CLOSE_ALBUM. setResult must come
        // before super.onBackPressed, which finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("SELECTED_VIDEOS_ADDRESS", selected);
        setResult(RESULT_OK, intent);
        super.onBackPressed();

    }


}
