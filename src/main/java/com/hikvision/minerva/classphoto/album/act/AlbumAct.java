/*
 * Lets the user pick pictures from local storage in a grid and hands the chosen PicBean list back
 * to the calling screen as an activity result under SELECTED_VIDEOS_ADDRESS. initView reads the
 * album name and limit from the intent and starts LocalPicLoader. The load callback then builds an
 * AlbumSelectAdapter around the selectedPics list. Tapping a cell opens AlbumBigAct with the whole
 * album and the current selection; its result either finishes this screen with that selection or
 * overwrites the grid's selection. The upload button and the title bar's right button both return
 * RESULT_OK, with an empty list when nothing is chosen.
 */
package com.hikvision.minerva.classphoto.album.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.c_ym_basiclib.util.NetworkUtils;
import com.hikvision.minerva.classphoto.album.adapter.AlbumSelectAdapter;
import com.hikvision.minerva.classphoto.album.model.AlbumPicture;
import com.hikvision.minerva.classphoto.util.NoticeDialog;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

public class AlbumAct extends StatusActivity {
    private GridView gridView;
    private TextView tvPicCount;
    private LocalPicLoader loader = null;
    private String albumName;
    private AlbumSelectAdapter adapter;
    /**
     * Stays -1 when the caller passes no MAX_COUNT extra; the value goes unchanged to the adapter
     * and to AlbumBigAct.
     */
    private int maxCount = -1;
    /**
     * Created once here and handed to the adapter as its selection list when the grid is built.
     */
    private ArrayList<PicBean> selectedPics;
    private ProgressDialog loadingDialog;
    /**
     * Set by the load callback, so it stays null until loading finishes and when storage is not
     * mounted.
     */
    private List<PicBean> albumPics;
    private ProgressDialog dealDialog = null;
    YmBasiclibTitleBar titleBar;
    TextView tvUpLoad;
    TextView tvEmpty;

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_album_activity;
    }

    @Override
    protected void initView() {
        super.initStatusBar();
        albumName = getIntent().getStringExtra("VIDEO_NAME");
        if (selectedPics == null) {
            selectedPics = new ArrayList<>();
        }
        maxCount = getIntent().getIntExtra("MAX_COUNT", -1);
        titleBar.setNavigationListener(new YmBasiclibTitleBar.NavigationListener() {
            @Override
            public void onNavigationBackClick(View view) {
                finish();
            }

            @Override
            public void onNavigationLeftClick(View view) {

            }

            // The right title button finishes with an empty selection and RESULT_OK, while the
            // back button finishes without setting any result.
            @Override
            public void onNavigationRightClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("SELECTED_VIDEOS_ADDRESS", new ArrayList<PicBean>());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loader = new LocalPicLoader();
        // The callback is attached before startLoad is called, so loadListener is already
        // registered when the scan begins.
        loader.setCallback(loadListener);
        this.gridView = (GridView) findViewById(R.id.gridView1);
        tvPicCount = (TextView) findViewById(R.id.textView2);
        tvUpLoad.setOnClickListener(this::onUploadClick);
        initDealDialog();
        // Without mounted external storage only a toast is shown: no loader runs, the grid gets no
        // adapter, and an upload click then returns an empty list.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            showToast(R.string.ym_campus_imagemanager_out_sd);
        } else {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.ym_campus_imagemanager_text_album_loading));
            loadingDialog.show();
            loader.startLoad(this);
        }
    }

    /**
     * Uploads nothing itself; it returns the adapter's selection to the caller. On Wi-Fi it
     * finishes at once. Otherwise the same result is sent only after the user confirms in the
     * notice dialog, which asks whether to use mobile data.
     */
    private void onUploadClick(View view) {
        if (NetworkUtils.isWifiConnected(this)) {
            // adapter is still null when loading found no pictures or never ran, so an empty list
            // is returned instead of calling into it.
            if (adapter == null || adapter.getSelectedPics().size() == 0) {
                Intent intent = new Intent();
                intent.putExtra("SELECTED_VIDEOS_ADDRESS", new ArrayList<PicBean>());
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            ArrayList<PicBean> uploadPath = adapter.getSelectedPics();
            Intent intent = new Intent();
            intent.putExtra("SELECTED_VIDEOS_ADDRESS", uploadPath);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            NoticeDialog.showNoticeDialog(this, "当前为非WiFi状态，是否使用流量上传？", new NoticeDialog.SureClickListener() {
                @Override
                public void onSureClick() {
                    if (adapter == null || adapter.getSelectedPics().size() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("SELECTED_VIDEOS_ADDRESS", new ArrayList<PicBean>());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ArrayList<PicBean> uploadPath = adapter.getSelectedPics();

                        Intent intent = new Intent();
                        intent.putExtra("SELECTED_VIDEOS_ADDRESS", uploadPath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }


    private void initDealDialog() {
        dealDialog = new ProgressDialog(this);
        dealDialog.setMessage(getString(R.string.ym_campus_imagemanager_text_deal_pic));
        // The dialog cannot be dismissed by tapping outside it.
        dealDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 本地相册数据加载回调.
     */
    private LocalPicLoader.LoadCallback loadListener = new LocalPicLoader.LoadCallback() {

        // Runs once loading ends and dismisses the loading spinner first. With no images it
        // returns before any adapter exists, so adapter stays null. Otherwise the image total is
        // passed as the count; for example, 12 images show as 12 followed by the unit string.
        @Override
        public void onResult(List<AlbumPicture> albums, List<PicBean> images,
                             File currentDir) {
            loadingDialog.dismiss();

            albumPics = images;
            if (images.size() == 0) {
                return;
            }
            int index = images.size();

            setupAdapter(images, index);
        }
    };
    private AlbumSelectAdapter.OnSelectListener itemListener = new AlbumSelectAdapter.OnSelectListener() {

        // Any check change only refreshes the upload button's look and clickability.
        @Override
        public void onSelectChanged(boolean isChecked, int index,
                                    PicBean picture) {
            updateUploadButton();
        }

        // Opens the full-size viewer at the tapped position. It passes the whole album as an
        // ArrayList copy, because the extra needs a concrete serializable list, along with the
        // current selection and the limit. It waits for the viewer's result through
        // RxActivityResult.
        @Override
        public void onItemClick(int index, PicBean picture) {
            Intent intent = new Intent(AlbumAct.this, AlbumBigAct.class);
            ArrayList<PicBean> albumDetailImgs = new ArrayList<>(albumPics);
            intent.putExtra("VIDEO_NAME", albumName);
            intent.putExtra("ALBUM_BIG_INDEX", index);
            intent.putExtra("VIDEOS_ADDRESS", albumDetailImgs);
            intent.putExtra("SELECTED_VIDEOS_ADDRESS", adapter.getSelectedPics());
            intent.putExtra("MAX_COUNT", maxCount);
            RxActivityResult.on(AlbumAct.this).startIntent(intent).subscribe(new DefaultObserver<Result<AlbumAct>>() {
                @Override
                public void onNext(Result<AlbumAct> value) {
                    handleResult(value);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                public void handleResult(Result<AlbumAct> value) {
                    // data() is null when the viewer returns without an intent; the selection is
                    // then left as it was.
                    if (null != value.data()) {
                        boolean close = value.data().getBooleanExtra("CLOSE_ALBUM", false);
                        ArrayList<PicBean> selectAdds = (ArrayList<PicBean>) value.data().getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
                        // When CLOSE_ALBUM is true, the viewer's list is passed straight back to
                        // this activity's caller and this screen closes as well.
                        if (close) {
                            Intent data = new Intent();
                            data.putExtra("SELECTED_VIDEOS_ADDRESS", selectAdds);
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            // The adapter's selection list is edited in place with clear and
                            // addAll rather than replaced, then the grid is notified so its
                            // checkmarks redraw.
                            ArrayList<PicBean> selectedPics = adapter.getSelectedPics();
                            selectedPics.clear();
                            selectedPics.addAll(selectAdds);
                            adapter.notifyDataSetChanged();
                            updateUploadButton();

                        }
                    }
                }
            });
        }
    };

    /**
     * Rebuilds the adapter on each call and wires the select listener and the limit. It then syncs
     * the upload button and shows either the grid or the empty text.
     */
    private void setupAdapter(List<PicBean> images, int index) {
        adapter = new AlbumSelectAdapter(getApplicationContext(),
                R.layout.ym_campus_album_griditem, images, selectedPics);
        adapter.setOnSelectListener(itemListener);
        adapter.setMaxSelect(maxCount);
        gridView.setAdapter(adapter);
        tvPicCount.setText(index + getString(R.string.ym_campus_imagemanager_text_zhang));
        updateUploadButton();
        if (images != null && images.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any load still running before the activity is destroyed.
        if (loader != null) {
            loader.stopLoad();
        }
        super.onDestroy();
    }

    /**
     * Needs adapter to exist; it is reached only from setupAdapter or from adapter and viewer
     * callbacks. With at least one picture selected, the button gets the active background and
     * becomes clickable; otherwise it gets the disabled background and ignores clicks.
     */
    private void updateUploadButton() {
        if (adapter.getSelectedPics() != null && adapter.getSelectedPics().size() != 0) {
            tvUpLoad.setBackground(getResources().getDrawable(R.drawable.ym_campus_classphoto_upload_bg));
            tvUpLoad.setClickable(true);
        } else {
            tvUpLoad.setBackground(getResources().getDrawable(R.drawable.ym_campus_classphoto_upload_bg_disable));
            tvUpLoad.setClickable(false);
        }
    }
}
