/*
 * Shows a grid of PicBean items passed in through the "VIDEOS_ADDRESS" extra and lets the user
 * select up to MAX_COUNT of them. The selection is returned in "SELECTED_VIDEOS_ADDRESS" with
 * RESULT_OK. Tapping an item opens AlbumBigAct with the full list and the current selection. That
 * screen either ends this one with its own selection (CLOSE_ALBUM) or replaces the adapter's
 * selection here. updateSureState runs after every selection change to keep the confirm button,
 * and in FIRSTBG_CHOICE mode the title count, in step. In that mode confirming goes through a
 * NoticeDialog whose callback is returnSelectedVideos.
 */
package com.hikvision.minerva.classphoto.ossupload;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.classphoto.album.act.AlbumBigAct;
import com.hikvision.minerva.classphoto.album.adapter.AlbumSelectAdapter;
import com.hikvision.minerva.classphoto.util.NoticeDialog;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

public class OSSUploadAlbumActivity extends StatusActivity {

    /**
     * Assigned from the layout by OSSUploadAlbumActivity_ViewBinding, and set back to null by its
     * unbind.
     */
    YmBasiclibTitleBar titleBar;

    TextView tvSure;

    GridView girdView;

    TextView tvEmpty;

    private AlbumSelectAdapter albumAdapter;

    /**
     * Items shown in the grid; initData replaces a missing extra with an empty list, so it is
     * non-null afterwards.
     */
    private ArrayList<PicBean> videoList;

    /**
     * Selection limit handed to the adapter and forwarded to AlbumBigAct; it stays 1 when the
     * extra is absent.
     */
    private int maxCount = 1;

    /**
     * When true, confirming asks through a dialog first and the title shows the selected count.
     */
    private boolean firstBgChoice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_ossuploadalbum_activity;
    }

    @Override
    protected void setStatusEnabled(boolean enabled) {
        // Ignores the argument and always passes false.
        super.setStatusEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();

        // Unchecked cast: an extra that is not an ArrayList throws ClassCastException here.
        videoList = (ArrayList<PicBean>) getIntent().getSerializableExtra("VIDEOS_ADDRESS");
        maxCount = getIntent().getIntExtra("MAX_COUNT",1);
        firstBgChoice = getIntent().getBooleanExtra("FIRSTBG_CHOICE",false);
        if(videoList == null){
            videoList = new ArrayList<>();
        }

        if(videoList.size() == 0){
            tvSure.setVisibility(View.GONE);
        }else {
            tvSure.setVisibility(View.VISIBLE);
        }

        // Back and right taps finish without setResult, so the caller receives Android's default
        // RESULT_CANCELED.
        titleBar.setNavigationListener(new YmBasiclibTitleBar.NavigationListener() {
            @Override
            public void onNavigationLeftClick(View view) {

            }

            @Override
            public void onNavigationBackClick(View view) {
                finish();
            }

            @Override
            public void onNavigationRightClick(View view) {
                finish();
            }
        });
        if(firstBgChoice){
            tvSure.setText("确定");
        }else {
            tvSure.setText("确定");
        }
        tvSure.setOnClickListener(this::onSureClick);

        if(videoList == null || videoList.size() == 0){
            tvEmpty.setVisibility(View.VISIBLE);
            girdView.setVisibility(View.GONE);
        }else {
            tvEmpty.setVisibility(View.GONE);
            girdView.setVisibility(View.VISIBLE);
        }

        // The adapter works on videoList itself; the selection limit is set before the grid gets
        // the adapter.
        albumAdapter = new AlbumSelectAdapter(this, R.layout.ym_campus_album_griditem, videoList, null);
        albumAdapter.setOnSelectListener(adapterListener);
        albumAdapter.setMaxSelect(maxCount);
        girdView.setAdapter(albumAdapter);

        // Must run after albumAdapter is assigned, because updateSureState reads the adapter's
        // selection.
        updateSureState();
    }

    private void onSureClick(View view) {
        if(firstBgChoice){
            showUpdateConfirm();
        }else {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_VIDEOS_ADDRESS",albumAdapter.getSelectedPics());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    private AlbumSelectAdapter.OnSelectListener adapterListener = new AlbumSelectAdapter.OnSelectListener() {
        @Override
        public void onSelectChanged(boolean selected, int position, PicBean bean) {
            updateSureState();
        }

        @Override
        public void onItemClick(int position, PicBean bean) {
            // Passes the full list, the selection, the limit, the mode and the current button text
            // so the large view can show and edit the same state.
            Intent intent = new Intent(OSSUploadAlbumActivity.this, AlbumBigAct.class);
            intent.putExtra("ALBUM_BIG_INDEX", position);
            intent.putExtra("VIDEOS_ADDRESS", videoList);
            intent.putExtra("SELECTED_VIDEOS_ADDRESS", albumAdapter.getSelectedPics());
            intent.putExtra("MAX_COUNT", maxCount);
            intent.putExtra("FIRSTBG_CHOICE", firstBgChoice);
            intent.putExtra("ALBUMBIG_BTNTEXT", tvSure.getText().toString());
            RxActivityResult.on(OSSUploadAlbumActivity.this).startIntent(
                    intent)
                    .subscribe(new DefaultObserver<Result<OSSUploadAlbumActivity>>() {
                        @Override
                        public void onNext(Result<OSSUploadAlbumActivity> result) {
                            handleResult(result);
                        }

                        public void handleResult(Result<OSSUploadAlbumActivity> result) {
                            // When result.data() is null, the selection and the button are left as
                            // they were.
                            if (result.data() != null) {
                                // CLOSE_ALBUM true means the large view confirmed, so this screen
                                // returns that selection at once instead of showing it.
                                boolean isCloseSelf = result.data().getBooleanExtra("CLOSE_ALBUM", false);
                                ArrayList<PicBean> newSelected =
                                        (ArrayList<PicBean>) result.data().getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
                                if (isCloseSelf){
                                    Intent intent = new Intent();
                                    intent.putExtra("SELECTED_VIDEOS_ADDRESS", newSelected);
                                    setResult(RESULT_OK, intent);
                                    OSSUploadAlbumActivity.this.finish();
                                }else {
                                    // Clears and refills the list that getSelectedPics returns,
                                    // then redraws the grid so the checkmarks match the large
                                    // view's choice.
                                    ArrayList<PicBean> selectedPics = albumAdapter.getSelectedPics();
                                    selectedPics.clear();
                                    selectedPics.addAll(newSelected);
                                    albumAdapter.notifyDataSetChanged();
                                }
                                updateSureState();
                            }
                        }

                        // Errors and completion from the result stream are ignored.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    };

    /**
     * Derives the button state from the selection count. Example: with 0 selected the disabled
     * background is shown, the button is not clickable and, in FIRSTBG_CHOICE mode, the title
     * reads "已选择（0）". With 3 selected it becomes clickable and the title reads "已选择（3）".
     */
    private void updateSureState() {
        if(albumAdapter.getSelectedPics() == null || albumAdapter.getSelectedPics().size() == 0){
            tvSure.setBackground(getResources().getDrawable(R.drawable.ym_campus_classphoto_upload_bg_disable));
            tvSure.setClickable(false);
        }else {
            tvSure.setBackground(getResources().getDrawable(R.drawable.ym_campus_classphoto_upload_bg));
            tvSure.setClickable(true);
        }
        if(firstBgChoice){
            if (albumAdapter.getSelectedPics() == null || albumAdapter.getSelectedPics().size() == 0){
                titleBar.setBarText("已选择（0）");
            }else {
                titleBar.setBarText("已选择（"+albumAdapter.getSelectedPics().size()+"）");
            }
        }
    }

    /**
     * returnSelectedVideos is passed as the dialog's callback, so the result is only set from
     * there.
     */
    private void showUpdateConfirm() {
        NoticeDialog.showNoticeDialog(this, "该操作将更新发布在班牌展示的照片，确定更新照片？", OSSUploadAlbumActivity.this::returnSelectedVideos);
    }

    /**
     * Produces the same result as the non-FIRSTBG_CHOICE confirm path: the adapter's selection
     * with RESULT_OK.
     */
    private void returnSelectedVideos(){
        Intent intent = new Intent();
        intent.putExtra("SELECTED_VIDEOS_ADDRESS",albumAdapter.getSelectedPics());
        setResult(RESULT_OK,intent);
        finish();
    }
}
