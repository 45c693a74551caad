/*
 * Shows the photos already uploaded for one class in a grid and lets the user add more from the
 * class album or open batch editing. loadData asks the presenter for the list using the classId
 * that initView reads from the launching intent. The presenter answers through showPhotos, which
 * refills pics; the grid, the full-screen viewer and the batch-edit screen all read that list.
 * Adding photos goes through pickAlbumPhotos, whose result becomes an ApplyBean for submitApply,
 * and onUploadSuccess then reloads the list.
 */
package com.hikvision.minerva.classphoto.firstbg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.classphoto.album.act.AlbumBigAct;
import com.hikvision.minerva.classphoto.bean.request.ApplyBean;
import com.hikvision.minerva.classphoto.bean.request.ApplyPicBean;
import com.hikvision.minerva.classphoto.classphotopublish.PublishPhotoAdapter;
import com.hikvision.minerva.classphoto.firstbg.batchedit.FirstBgBatchEditActivity;
import com.hikvision.minerva.classphoto.firstbg.classalbumlist.ClassAlbumListActivity;
import com.hikvision.minerva.classphoto.util.PublishHelper;

import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

public class ClassPhotoFirstBgActivity extends CampusMVPActivity<ClassPhotoFirstBgPresenter>
        implements ClassPhotoFirstBgContract.View2 {

    /**
     * Grid adapter in "NOPUBLISH" mode. It is handed a copy of pics on every showPhotos, so
     * changing pics alone does not change the grid.
     */
    private PublishPhotoAdapter publishAdapter;
    private String classId;
    /**
     * Last list loaded from the presenter. It is used for the 50-photo limit, the viewer and the
     * batch-edit screen, and is kept as an ArrayList so it can be put into an Intent as a
     * Serializable extra.
     */
    private ArrayList<PicBean> pics = new ArrayList<>();
    private String videoName;

    /**
     * Views assigned by ClassPhotoFirstBgActivity_ViewBinding from the layout ids; package-private
     * so that class can set them.
     */
    ImageView ivBack;
    TextView tvEdit;
    TextView tvNotice;
    TextView tvUpLoad;
    GridView gridView;
    LinearLayout llEmpty;

    @Override protected int getLayoutId() {
        return R.layout.ym_campus_classphoto_firstbg;
    }

    @Override protected void loadData() {
        super.loadData();
        presenter.loadPhotos(classId);
    }

    @Override protected void initView() {
        super.initView();
        // If an extra is absent its field is null, and that null is passed on to loadPhotos and to
        // the screens started below.
        classId = getIntent().getStringExtra("CLASS_ID");
        videoName = getIntent().getStringExtra("VIDEO_NAME");
        publishAdapter = new PublishPhotoAdapter(this, "NOPUBLISH");
        gridView.setAdapter(publishAdapter);

        gridView.setOnItemClickListener((parent, view, position, id) -> onGridItemClick(parent, view, position, id));
    }

    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the first cell opens the album picker, the others show the photo at position - 1
        if (position == 0) {
            // The album picker opens only if requestEditStrict calls hasEdit; if it never does,
            // the tap does nothing.
            PublishHelper.requestEditStrict(new PublishHelper.EditCallback() {
                @Override public void hasEdit() {
                    pickAlbumPhotos();
                }
            });

        } else {
            // The viewer gets a copy of pics and the index position - 1, so tapping grid cell 3
            // opens the third photo, pics.get(2).
            ArrayList<PicBean> picBeans = new ArrayList<>(pics);
            Intent intent = new Intent(this, AlbumBigAct.class);
            intent.putExtra("IS_JUST_SHOW", true);
            intent.putExtra("VIDEOS_ADDRESS", picBeans);
            intent.putExtra("ALBUM_BIG_INDEX", position - 1);
            startActivity(intent);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override protected void initListeners() {
        ivBack.setOnClickListener(view -> onBackClick(view));
        tvEdit.setOnClickListener(view -> onEditClick(view));
        tvNotice.setOnClickListener(view -> onNoticeClick(view));
        tvUpLoad.setOnClickListener(view -> onUploadClick(view));
    }

    private void onEditClick(View view) {
        // Batch edit receives pics as loaded at this moment. Deletions made there show up here
        // only after loadPhotos runs again.
        PublishHelper.requestEditStrict(new PublishHelper.EditCallback() {
            @Override public void hasEdit() {
                Intent intent = new Intent(ClassPhotoFirstBgActivity.this, FirstBgBatchEditActivity.class);
                intent.putExtra("VIDEO_NAME", videoName);
                intent.putExtra("VIDEOS_ADDRESS", pics);
                intent.putExtra("CLASS_ID", classId);
                startActivity(intent);
            }
        });
    }

    private void onNoticeClick(View view) {
        // Only hides the notice for this screen instance; nothing is stored.
        tvNotice.setVisibility(View.GONE);
    }

    private void onUploadClick(View view) {
        PublishHelper.requestEditStrict(new PublishHelper.EditCallback() {
            @Override public void hasEdit() {
                pickAlbumPhotos();
            }
        });
    }

    /**
     * Opens the class album list for this class. When that screen returns with a result, the
     * selected photos are submitted as one apply request. The 50-photo limit is checked against
     * the count already loaded, before the picker opens.
     */
    private void pickAlbumPhotos() {
        // With 50 photos loaded the toast shows and nothing opens; with 49 the picker opens.
        if (pics.size() >= 50) {
            showToast("照片仅支持发布50张");
            return;
        }
        Intent intent = new Intent(this, ClassAlbumListActivity.class);
        intent.putExtra("CLASS_ID", classId);
        // RxActivityResult starts the album list and emits its Result when that screen finishes;
        // the observer below is the only place the result is read.
        RxActivityResult.on(this)
                .startIntent(intent)
                .subscribe(new DefaultObserver<Result>() {
                    @Override public void onNext(Result o) {
                        handleActivityResult(o);
                    }

                    public void handleActivityResult(Result<ClassPhotoFirstBgActivity> result) {
                        // -1 is Activity.RESULT_OK. Any other result code, and a result without
                        // data, submits nothing.
                        if (result.resultCode() == -1) {
                            if (result.data() == null) return;
                            ArrayList<PicBean> videoAddress =
                                    (ArrayList<PicBean>) result.data()
                                            .getSerializableExtra("SELECTED_VIDEOS_ADDRESS");
                            String classID = result.data()
                                    .getStringExtra("CLASS_ID");
                            if (videoAddress != null && videoAddress.size() > 0) {
                                ArrayList<ApplyPicBean> applyPicBean = new ArrayList<>();
                                // Walks the selection from last to first, so the apply list is in
                                // reverse selection order: selecting A, B, C yields C, B, A. Each
                                // entry carries the CLASS_ID returned by the picker, while the
                                // ApplyBean below uses this screen's classId.
                                for (int i = videoAddress.size() - 1; i >= 0; i--) {
                                    applyPicBean.add(new ApplyPicBean(videoAddress.get(i)
                                            .getPicId(), videoAddress.get(i)
                                            .getPicName(), videoAddress.get(i)
                                            .getPicUrl(), classID));
                                }
                                ApplyBean applyBean = new ApplyBean(applyPicBean, classId);
                                // The size check above means submitApply is never called with zero
                                // pictures.
                                presenter.submitApply(applyBean);
                            }
                        }
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    @Override protected void initComponent() {
        buildComponent().injectClassPhotoFirstBg(this);
    }

    @Override public void showPhotos(List<PicBean> photos) {
        // photos must not be null, or addAll throws NullPointerException.
        pics.clear();
        pics.addAll(photos);

        publishAdapter.updatePics("NOPUBLISH", new ArrayList<PicBean>(pics));
        publishAdapter.notifyDataSetChanged();

        // An empty result hides the whole grid, including its first add cell. tvUpLoad, which has
        // its own listener, can still open the picker.
        if (pics == null || pics.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failures only show the message; pics and the grid keep their previous contents.
     */
    @Override public void showLoadError(String msg) {
        showToast(msg);
    }

    @Override public void onUploadSuccess() {
        showToast("上传成功");
        // Reloads from the server instead of appending locally, so pics and the grid match what
        // was stored.
        presenter.loadPhotos(classId);
    }

    @Override public void showUploadError(String msg) {
        showToast(msg);
    }
}
