/*
 * Lets the user pick local videos from a grid and hands the picks back to the activity that
 * started it. initView reads MAX_COUNT and starts an AlbumLoader, whose callback arrives on the
 * main thread with the scanned list; showAlbums then wraps that list in an AlbumSelectAdapter.
 * Tapping a cell opens AlbumBigAct with all videos, the current selection and the limit. Its
 * result either replaces the grid's selection or, with CLOSE_ALBUM, is passed on unchanged.
 * Leaving through the upload button returns RESULT_OK with an ArrayList of VideoBean under
 * SELECTED_VIDEOS_ADDRESS, and asks first when not on WiFi.
 */
package com.hikvision.minerva.classvideo.album.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.util.DialogUtils;
import com.hikvision.minerva.c_ym_basiclib.util.NetworkUtils;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.classvideo.album.adapter.AlbumSelectAdapter;
import com.hikvision.minerva.classvideo.album.adapter.AlbumSelectAdapter.OnItemSelectListener;
import com.hikvision.minerva.classvideo.album.folder.AlbumFolder;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

public class AlbumAct extends StatusActivity {

    /**
     * These three fields are assigned by AlbumAct_ViewBinding, so they are package-private and are
     * not looked up with findViewById here.
     */
    YmBasiclibTitleBar titleBar;

    TextView tvUpLoad;

    TextView tvEmpty;


    private GridView gridView = null;
    private TextView countText = null;

    private AlbumLoader loader = null;
    private AlbumSelectAdapter adapter = null;
    /**
     * -1 means no limit was passed in. It goes unchanged to the adapter and to AlbumBigAct, which
     * treats any value of 0 or less as no cap.
     */
    private int maxCount = -1;
    private List<VideoBean> videos;
    private ProgressDialog loadingDialog;//进度框
    private ProgressDialog processDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_album_video_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        maxCount = getIntent().getIntExtra("MAX_COUNT", -1);
        // The back and right-hand buttons both finish without setResult, so the caller receives
        // RESULT_CANCELED with no data.
        titleBar.setNavigationListener(new YmBasiclibTitleBar.NavigationListener() {
            @Override
            public void onNavigationBackClick(View view) {
                finish();
            }
            @Override
            public void onNavigationRightClick(View view) {
                finish();
            }
            @Override
            public void onNavigationLeftClick(View view) {

            }
        });
        loader = new AlbumLoader();
        // The callback must be set before loadLocalVideos, because the loader only delivers to the
        // callback it holds when the posted result runs.
        loader.setCallback(loadCallback);

        gridView = (GridView) findViewById(R.id.gridView1);
        countText = (TextView) findViewById(R.id.textView2);

        tvUpLoad.setOnClickListener((View v) -> {
            onUploadClick(v);
        });

        initProcessDialog();

        // Without mounted external storage this returns before any scan and before loadingDialog
        // is created; the field then stays null, and onDestroy checks for that.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast(R.string.ym_campus_imagemanager_out_sd);
            return;
        }
        //显示进度框
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.ym_campus_imagemanager_text_album_loading));
        loadingDialog.show();
        // Scanning runs on a background thread, and loadCallback dismisses the dialog once the
        // results are posted back.
        loader.loadLocalVideos(this);//加载本地视频
    }

    /**
     * @function return the selected videos for upload
     * @param v button view
     */
    private void onUploadClick(View v) {

        // Both branches build the same result: an empty ArrayList when nothing is selected or the
        // grid never loaded (adapter null), otherwise the adapter's selection. Off WiFi the result
        // is only sent after the user confirms; cancelling leaves the activity open.
        if(NetworkUtils.isWifiConnected(this)){
            if (adapter == null || adapter.getSelectedVideos().size() == 0) {
                Intent intent = new Intent();
                intent.putExtra("SELECTED_VIDEOS_ADDRESS", new ArrayList<>());
                setResult(RESULT_OK, intent);
                finish();
            } else {

                ArrayList<VideoBean> selectedImages = adapter.getSelectedVideos();
                Intent intent = new Intent();
                intent.putExtra("SELECTED_VIDEOS_ADDRESS", selectedImages);
                setResult(RESULT_OK, intent);
                finish();
            }
        }else{
            DialogUtils.showConfirmDialog(this, "当前为非WiFi状态，是否使用流量上传？", "取消", "确定", new DialogUtils.DialogCallback() {
                @Override
                public void onConfirmed() {
                    if (adapter == null || adapter.getSelectedVideos().size() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("SELECTED_VIDEOS_ADDRESS", new ArrayList<>());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {

                        ArrayList<VideoBean> selectedImages = adapter.getSelectedVideos();
                        Intent intent = new Intent();
                        intent.putExtra("SELECTED_VIDEOS_ADDRESS", selectedImages);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onCancelled() {

                }
            });
        }

    }

    /**
     * Makes the upload button clickable only when at least one video is selected. It needs adapter
     * to be set, and that holds for every caller: showAlbums, the adapter's listener and
     * handleResult.
     */
    private void updateUploadButton(){
        if(adapter.getSelectedVideos() != null && adapter.getSelectedVideos().size() != 0){
            tvUpLoad.setBackground(getResources().getDrawable(R.drawable.ym_campus_classphoto_upload_bg));
            tvUpLoad.setClickable(true);
        }else{
            tvUpLoad.setBackground(getResources().getDrawable(R.drawable.ym_campus_classphoto_upload_bg_disable));
            tvUpLoad.setClickable(false);
        }
    }

    @Override
    protected void initData() {

    }

    private void initProcessDialog() {

        processDialog = new ProgressDialog(this);
        processDialog.setMessage(getString(R.string.ym_campus_imagemanager_text_deal_pic));
        processDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Runs on the main thread through the loader's Handler. An empty list returns before
     * showAlbums, so no adapter is created and a later upload returns an empty list.
     */
    private AlbumLoader.Callback2 loadCallback = new AlbumLoader.Callback2() {

        @Override
        public void onVideosLoaded(List<AlbumFolder> folders, List<VideoBean> videoList, File mostVideosDir) {

            loadingDialog.dismiss();
            videos = videoList;

            if (videoList.size() == 0) {
                return;
            }

            int count = videoList.size();

            showAlbums(videoList, count);
        }
    };


    /**
     * Receives selection changes and cell taps from the adapter built in showAlbums.
     */
    private OnItemSelectListener adapterListener = new OnItemSelectListener() {

        @Override
        public void onItemSelectChanged(boolean selected, int selectedCount, VideoBean video) {
            updateUploadButton();
        }

        @Override
        public void onItemClick(int index, VideoBean video) {
            Intent intent = new Intent(AlbumAct.this, AlbumBigAct.class);
            // Copied into an ArrayList because Intent.putExtra needs a Serializable value, and the
            // field is typed only as List.
            ArrayList<VideoBean> allVideosAddress = new ArrayList<VideoBean>(videos);
            intent.putExtra("ALBUM_BIG_INDEX", index);
            intent.putExtra("VIDEOS_ADDRESS", allVideosAddress);
            intent.putExtra("SELECTED_VIDEOS_ADDRESS", adapter.getSelectedVideos());
            intent.putExtra("MAX_COUNT", maxCount);

            // RxActivityResult routes AlbumBigAct's result to handleResult; errors and completion
            // are ignored.
            RxActivityResult.on(AlbumAct.this).startIntent(intent).subscribe(new DefaultObserver<Result<AlbumAct>>() {
                @Override
                public void onNext(Result<AlbumAct> albumActTResult) {
                    handleResult(albumActTResult);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        }

        // With no data, nothing changes. If CLOSE_ALBUM is true, the returned selection is
        // forwarded straight to this activity's caller and the activity finishes. Otherwise the
        // list from getSelectedVideos is cleared and refilled, the grid is redrawn and the button
        // refreshed; for example, a grid selection [A,B] with [B,C] returned ends as [B,C].
        public void handleResult(Result<AlbumAct> result) {
            if(result.data() != null){
                boolean closeAlbum = result.data().getBooleanExtra("CLOSE_ALBUM", false);
                ArrayList<VideoBean> selectedVideos = (ArrayList<VideoBean>)result.data().getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
                if(closeAlbum){
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_VIDEOS_ADDRESS", selectedVideos);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    ArrayList<VideoBean> selectedImages = adapter.getSelectedVideos();
                    selectedImages.clear();
                    selectedImages.addAll(selectedVideos);
                    adapter.notifyDataSetChanged();
                    updateUploadButton();

                }
            }
        }

    };



    /**
     * @function show videos on grid-view
     * @param allImages    all videos
     * @param allImageCount number of videos shown in the count text
     */
    private void showAlbums(List<VideoBean> allImages, int allImageCount) {

        // A new adapter is built on each load and gets its listener and maxCount before it is
        // attached to the grid.
        adapter = new AlbumSelectAdapter(getApplicationContext(), R.layout.ym_campus_album_video_griditem, allImages);
        adapter.setSelectionListener(adapterListener);
        adapter.setMaxCount(maxCount);

        gridView.setAdapter(adapter);

        // Shows the total number of loaded videos, not the number selected; 12 videos show 12
        // followed by the unit string.
        countText.setText(allImageCount + getString(R.string.ym_campus_imagemanager_text_zhang));
        updateUploadButton();
        if (allImages != null && allImages.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the loader drops its callback, so a scan still running cannot call back into a
        // destroyed activity; the dialog is dismissed so its window is not left attached.
        if(loader != null){
            loader.stop();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

}
