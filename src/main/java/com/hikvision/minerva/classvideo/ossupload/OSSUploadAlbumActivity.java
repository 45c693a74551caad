/*
 * Shows a grid of videos passed in by the caller, lets the user select up to a maximum count, and
 * returns the selection when the confirm view is tapped. Tapping a grid item opens a larger
 * preview screen with the full list, the current selection and the limit. The preview's result
 * either ends this screen at once with the preview's selection, or replaces the adapter's
 * selection and refreshes the grid. The adapter holds the selected list, and both the confirm path
 * and the preview path read it through getSelectedVideos. initView must run before any click,
 * since it builds the adapter that the listeners rely on.
 */
package com.hikvision.minerva.classvideo.ossupload;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.oss.VideoBean;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.classvideo.album.act.AlbumBigAct;
import com.hikvision.minerva.classvideo.album.adapter.AlbumSelectAdapter;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

public class OSSUploadAlbumActivity extends StatusActivity {
    /**
     * The view binding class assigns these three fields to views in the layout; they are null
     * until binding runs and again after unbind.
     */
    YmBasiclibTitleBar titleBar;
    TextView tvSure;
    GridView girdView;

    /**
     * The list shown in the grid and handed on to the preview; after initView it is never null.
     */
    private ArrayList<VideoBean> videos;
    private AlbumSelectAdapter adapter;
    /**
     * Upper bound on selections, given to both the adapter and the preview; it stays 1 when the
     * caller omits MAX_COUNT.
     */
    private int maxCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_ossuploadalbum_activity;
    }

    @Override
    protected void setStatusEnabled(boolean enabled) {
        // The argument is ignored and false is always passed, so the status view stays disabled
        // whatever the caller asks for.
        super.setStatusEnabled(false);
    }

    @Override
    protected void initView() {
        super.initView();

        // Both extras are optional, and a missing video list becomes an empty list below so the
        // adapter never receives null.
        videos = (ArrayList<VideoBean>) getIntent().getSerializableExtra("VIDEOS_ADDRESS");
        maxCount = getIntent().getIntExtra("MAX_COUNT", 1);
        if (videos == null) {
            videos = new ArrayList<>();
        }
        // Only the back action does anything; it finishes without setting a result, so the caller
        // receives a cancelled result.
        titleBar.setNavigationListener(new YmBasiclibTitleBar.NavigationListener() {
            @Override
            public void onNavigationBackClick(View view) {
                finish();
            }

            @Override
            public void onNavigationLeftClick(View view) {

            }

            @Override
            public void onNavigationRightClick(View view) {

            }
        });


        tvSure.setOnClickListener(v -> onSureClick(v));

        //显示已选择的内容,并预览
        adapter = new AlbumSelectAdapter(this, R.layout.ym_campus_album_griditem, videos);

        // The listener is a field set at construction, before initView runs, so it is already
        // non-null here.
        adapter.setSelectionListener(itemClickListener);
        adapter.setMaxCount(maxCount);
        girdView.setAdapter(adapter);
    }

    private void onSureClick(View v) {
        Intent intent = new Intent();
        // The result uses the same key the preview returns, so the caller reads a single key on
        // both exit paths.
        intent.putExtra("SELECTED_VIDEOS_ADDRESS", adapter.getSelectedVideos());
        setResult(RESULT_OK, intent);
        finish();
    }

    private AlbumSelectAdapter.OnItemSelectListener itemClickListener = new AlbumSelectAdapter.OnItemSelectListener() {
        @Override
        public void onItemClick(int index, VideoBean videoBean) {
            // Opens the preview at the tapped index and passes the selection and the limit, so the
            // preview keeps selecting under the same rule.
            Intent intent = new Intent(OSSUploadAlbumActivity.this, AlbumBigAct.class);
            intent.putExtra("ALBUM_BIG_INDEX", index);
            intent.putExtra("VIDEOS_ADDRESS", videos);
            intent.putExtra("SELECTED_VIDEOS_ADDRESS", adapter.getSelectedVideos());
            intent.putExtra("MAX_COUNT", maxCount);

            // onError is empty, so a failure in the preview leaves the current selection
            // unchanged.
            RxActivityResult.on(OSSUploadAlbumActivity.this).startIntent(intent).subscribe(new DefaultObserver<Result<OSSUploadAlbumActivity>>() {
                @Override
                public void onNext(Result<OSSUploadAlbumActivity> result) {
                    handleResult(result);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        // The adapter tracks selection changes itself, and nothing here reacts to them.
        @Override
        public void onItemSelectChanged(boolean isSelect, int index, VideoBean videoBean) {

        }
    };

    public void handleResult(Result<OSSUploadAlbumActivity> result) {
        Intent data = result.data();
        // A preview closed without setting a result delivers no data, and the current selection is
        // kept as it is.
        if (data == null) {
            return;
        }
        // CLOSE_ALBUM defaults to false, so a preview that omits it only updates the selection.
        boolean closeAlbum = data.getBooleanExtra("CLOSE_ALBUM", false);
        ArrayList<VideoBean> result2 = (ArrayList<VideoBean>) data.getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
        // This path forwards the preview's selection straight to this screen's caller and skips
        // the confirm tap.
        if (closeAlbum) {
            //直接关闭相册
            Intent intent = new Intent();
            intent.putExtra("SELECTED_VIDEOS_ADDRESS", result2);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            //保存结果
            ArrayList<VideoBean> selectedVideos = adapter.getSelectedVideos();
            // Clearing and refilling the adapter's own list keeps the same list object;
            // notifyDataSetChanged then redraws the grid with the new marks.
            selectedVideos.clear();
            selectedVideos.addAll(result2);
            adapter.notifyDataSetChanged();
        }
    }
}
