/*
 * Shows the album list of the selected class and walks the user through creating an album, then on
 * to the publish screen. Nothing loads until ChoiceClassView reports a class id into classId. The
 * refresh, settings and add actions all check that field first. The presenter answers through
 * showAlbums, showError, onAlbumCreated and showMessage. Creating an album runs in order: the add
 * button, then the edit and upload-state checks, then the name dialog and presenter.addAlbum.
 * After that come onAlbumCreated, the picker and onVideosPicked. videoName and albumId carry
 * values between those steps.
 */
package com.hikvision.minerva.classphoto;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.base.CampusMVPActivity;
import com.hikvision.minerva.b_ym_campus.util.EditTextFilters;
import com.hikvision.minerva.c_ym_basiclib.base.BaseViewHolder;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.RecyclerViewDivider;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.classchoice.ui.ChoiceClassView;
import com.hikvision.minerva.classphoto.albumbatchedit.AlbumBatchEditActivity;
import com.hikvision.minerva.classphoto.upload.ClassPhotoUploader;
import com.hikvision.minerva.classphoto.util.AlbumLauncher;
import com.hikvision.minerva.classphoto.util.NoticeDialog;
import com.hikvision.minerva.classphoto.util.PublishHelper;
import com.hikvision.minerva.classphoto.bean.request.AddClassAlbumRequest;
import com.hikvision.minerva.classphoto.bean.response.AlbumListRes;
import com.hikvision.minerva.classphoto.classphotopublish.ClassPhotoPublishActivity;
import com.hikvision.minerva.classphoto.firstbg.ClassPhotoFirstBgActivity;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级相册
 */

public class ClassPhotoActivity extends CampusMVPActivity<ClassPhotoPresenter> implements
        OnLoadMoreListener, OnRefreshListener, BaseViewHolder.OnItemActionListener, ClassPhotoContract.ClassPhotoView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rec_classphoto)
    LRecyclerView recListShow;
    @BindView(R.id.tv_empty)
    View ivNodata;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.view_choiceclass)
    ChoiceClassView choiceClassView;
    @BindView(R.id.iv_set)
    ImageView ivSet;


    private LRecyclerViewAdapter wrapperAdapter;
    private DialogPlus dialog;
    /**
     * Stays null until the class chooser reports a non-null id. The same value is passed as
     * CLASS_ID to every screen this activity starts.
     */
    private String classId;
    /**
     * Created once in initView and reused. showSetPopup swaps in a newly inflated content view
     * each time it opens.
     */
    private PopupWindow popupWindow;

    /**
     * Reassigned on every showSetPopup call, because each call inflates new popup views.
     */
    private TextView tvFirst;
    private TextView tvBatchEdit;


    // create album
    private String videoName;
    /**
     * Set by onAlbumCreated and read by onVideosPicked, so the publish screen receives the id of
     * the album just created.
     */
    private String albumId;

    private ClassPhotoAdapter adapter;

    @Override
    protected void initComponent() {
        buildComponent().injectClassPhoto(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_classphoto_act;
    }

    @Override
    protected void initView() {
        recListShow.setLayoutManager(new LinearLayoutManager(this));
        recListShow.setHasFixedSize(true);
        // Puts a 6dp gap in the alarm background colour between album rows.
        recListShow.addItemDecoration(new RecyclerViewDivider(
                this, 0, (int) AppUtils.getDimension(R.dimen.ym_basicres_6dp), AppUtils.getColor(R.color.ym_basicres_alarmbg)));
        initAdapter();
        recListShow.setPullRefreshEnabled(true);
        // Enabled here, but showAlbums turns load-more off and marks no more after each result,
        // because the whole list arrives in one response.
        recListShow.setLoadMoreEnabled(true);

        popupWindow=new PopupWindow(this);

    }



    private void onBackClick(View v) {
            finish();
    }


    @Override
    protected void initListeners() {
        ivBack.setOnClickListener((v)->{
            onBackClick(v);
        });
        ivSet.setOnClickListener((v)->{
            onSetClick(v);
        });
        recListShow.setOnLoadMoreListener(this);
        recListShow.setOnRefreshListener(this);
        // Routes taps on the add button to this activity's onClick.
        fabAdd.setOnClickListener(this);
        choiceClassView.setChoiceClassViewListener((classId,gradeName,className,selectedNum)->{
            onChoiceClassSelected(classId,gradeName,className,selectedNum);
        });
    }

    private void onSetClick(View v) {
        // The settings menu only applies to a chosen class, so taps do nothing before one is
        // picked.
        if(TextUtils.isEmpty(classId)){
            return;
        }
        showSetPopup();
    }

    private void onChoiceClassSelected(String classId, String gradeName, String className, String selectedNum) {
        // A null id only ends the refresh indicator, so a pending pull-to-refresh does not stay
        // spinning. classId keeps its old value.
        if(classId!=null){
            this.classId=classId;
            presenter.loadAlbums(this.classId);
        }else{
            recListShow.refreshComplete();
        }
    }

    /**
     * Inflates a new menu layout on each call and shows it under the settings icon. It then wires
     * the first-background and batch-edit entries.
     */
    private void showSetPopup(){
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.ym_campus_classphoto_set_layout, null);

       popupWindow.setContentView(contentView);
       popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
       popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
       // A background drawable is set together with outside-touchable, so taps outside the popup
       // dismiss it.
       popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
       popupWindow.setFocusable(true);
       popupWindow.setTouchable(true);
       popupWindow.setOutsideTouchable(true);
       // Anchored below ivSet and shifted 100 pixels left of the icon's left edge.
       popupWindow.showAsDropDown(ivSet,-100,0);


        // These lookups must come after setContentView, because they search the content view that
        // was just set.
        tvFirst=popupWindow.getContentView().findViewById(R.id.tv_first);
        tvBatchEdit=popupWindow.getContentView().findViewById(R.id.tv_batchedit);

        tvFirst.setOnClickListener((v)->{
            onFirstBgClick(v);
        });

        tvBatchEdit.setOnClickListener((v)->{
            onBatchEditClick(v);
        });
    }

    private void onFirstBgClick(View view){
        popupWindow.dismiss();
        Intent firstBgIntent=new Intent(this, ClassPhotoFirstBgActivity.class);
        // VIDEO_NAME is the last name typed in the add-album dialog, or null if that dialog was
        // never confirmed.
        firstBgIntent.putExtra("CLASS_ID",classId);
        firstBgIntent.putExtra("VIDEO_NAME",videoName);
        startActivity(firstBgIntent);
    }

    /**
     * Runs only after PublishHelper grants editing. The uploader's state then decides the outcome.
     * If another album is uploading, a toast is shown and nothing opens. If another album's
     * uploads are done, with or without pictures, batch edit opens. The remaining states do
     * nothing.
     */
    private void onBatchEditClick(View view){ // 批量编辑 相册

        popupWindow.dismiss();
        PublishHelper.requestEdit(new PublishHelper.EditCallback() {
                @Override
                public void hasEdit() {
                    ClassPhotoUploader.getInstance().dispatchState(null, new ClassPhotoUploader.UploadStateCallback() {
                        @Override
                        public void onUploading() {
                            // Do Nothing
                        }

                        @Override
                        public void onOtherAlbumUploading() {
                            showToast(getString(R.string.ym_campus_hasnodealpic));
                        }

                        @Override
                        public void onOtherDoneWithPics() {
                            openBatchEdit();
                        }

                        @Override
                        public void onAlbumDoneWithPics() {
                            // Do Nothing
                        }

                        @Override
                        public void onOtherDoneEmpty() {
                            openBatchEdit();
                        }

                        @Override
                        public void onAlbumDoneEmpty() {
                            // Do Nothing
                        }
                    });
                }
            });


    }

    private void openBatchEdit(){
        Intent i=new Intent(this,AlbumBatchEditActivity.class);
        i.putExtra("CLASS_ID",classId);
        startActivity(i);
    }
    @Override
    protected void initAdapter() {
        // Starts with null data and is filled later through setData in showAlbums.
        adapter = new ClassPhotoAdapter(this, R.layout.ym_campus_item_classphoto, null);
        // The list view gets this wrapper, while the item data stays in the inner adapter.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recListShow.setAdapter(wrapperAdapter);
        adapter.setOnItemActionListener(this);
    }

    @Override
    protected void loadData() {
        super.initData();
        // Loads only when a class has already been chosen. Otherwise the first load comes from the
        // class chooser callback.
        if(!TextUtils.isEmpty(classId)){
            presenter.loadAlbums(classId);
        }
    }

    // 班级相册 列表展示
    @Override
    public void showAlbums(List<AlbumListRes> data) {

        // Null and empty lists both show the empty view. In that branch the list's own visibility
        // is left as it was.
        if(data==null||data.size()==0){
           ivNodata.setVisibility(View.VISIBLE);
        }else{
            recListShow.setVisibility(View.VISIBLE);
            ivNodata.setVisibility(View.GONE);
        }
        adapter.setData(data);
        // Ends any running pull-to-refresh, whatever the result.
        recListShow.refreshComplete();
        recListShow.setLoadMoreEnabled(false);
        recListShow.setNoMore(true);
    }

    @Override
    public void showError(String message) {
        showToast(message);
        // Also stops the refresh indicator, so a failed load does not leave it spinning.
        recListShow.refreshComplete();
    }

    @Override
    public void onAlbumCreated(String albumId) {
        // Second step of album creation. The id returned by the server is stored for
        // onVideosPicked. The name kept from the dialog becomes the picker's title argument.
        this.albumId = albumId;
        pickVideos(videoName);
    }


    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is routed here. A tap before any class is chosen does nothing.
        if (v.getId() == R.id.fab_add) {
            if(TextUtils.isEmpty(classId)){
                return;
            }
            PublishHelper.requestEdit(new PublishHelper.EditCallback() {
                @Override
                public void hasEdit() {
                    // The null first argument asks for the general upload state rather than one
                    // album's state.
                    ClassPhotoUploader.getInstance().dispatchState(null, new ClassPhotoUploader.UploadStateCallback() {
                        @Override
                        public void onUploading() {
                            // Do Nothing
                        }

                        @Override
                        public void onOtherAlbumUploading() {
                            showToast(getString(R.string.ym_campus_hasnodealpic));
                        }

                        @Override
                        public void onOtherDoneWithPics() {
                            // Finished uploads for another album are still queued. The user must
                            // confirm clearing them all before the add-album dialog opens, and
                            // cancelling leaves the queue as is.
                            NoticeDialog.showNoticeDialog(ClassPhotoActivity.this, getString(R.string.ym_campus_clearfailedqueue), new NoticeDialog.SureClickListener() {
                                @Override
                                public void onSureClick() {
                                    ClassPhotoUploader.getInstance().clearAll();
                                    showAddAlbumDialog();
                                }
                            });
                        }

                        @Override
                        public void onAlbumDoneWithPics() {
                            // Do Nothing
                        }

                        @Override
                        public void onOtherDoneEmpty() {
                            showAddAlbumDialog();
                        }

                        @Override
                        public void onAlbumDoneEmpty() {
                            // Do Nothing
                        }
                    });
                }
            });

        }
    }

    @Override
    public void onRefresh() {
        if(TextUtils.isEmpty(classId)){
            choiceClassView.resetMenuColors();
        }else{
            presenter.loadAlbums(classId);
        }
    }

    private void showAddAlbumDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.ym_campus_layout_addphotoalbum, null, false);
        // DialogViewHolder and AddAlbumHolder both wrap the same inflated view. The length filter
        // set through one and the text read through the other therefore act on the same et_name
        // EditText.
        final DialogViewHolder holder = new DialogViewHolder(contentView);

        ClassPhotoActivity.AddAlbumHolder viewHolder = new ClassPhotoActivity.AddAlbumHolder(contentView);
        // Caps the album name at 20 characters as it is typed.
        EditTextFilters.limitLengthWithFilter(viewHolder.editName, 20, null);
        // Not cancelable, so only the cancel and confirm buttons close it. The width is 85% of the
        // screen, for example 918 px on a 1080 px wide screen.
        dialog = DialogPlus.newDialog(this)
                .setContentHolder(viewHolder)
                .setContentBackgroundResource(R.drawable.ym_campus_dialog_bg)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentWidth((int) (SystemUtils.getScreenWidth() * 0.85))
                .setOnClickListener((dialog, v) -> {
                    onAddAlbumDialogClick(holder, dialog, v);
                })
                .create();

        // Avoids showing a dialog for an activity that is already closing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Receives every click inside the dialog content, and only tv_cancel and tv_sure act. On
     * confirm, an empty or all-whitespace name shows the all-spaces message and keeps the dialog
     * open. Otherwise the untrimmed text is stored in videoName and sent as is, so " trip " keeps
     * its spaces.
     */
    private void onAddAlbumDialogClick(DialogViewHolder holder, DialogPlus dialog, View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dialog.dismiss();
        } else if (id == R.id.tv_sure) {
            videoName = holder.etName.getText().toString();
            if (TextUtils.isEmpty(videoName.trim())) {
                showToast(getString(R.string.ym_campus_allspace));
                return;
            }
            if (TextUtils.isEmpty(videoName)) {
                showToast(getString(R.string.ym_campus_pleaseinputphotoname));
                return;
            }

            // The dialog closes before the request. The flow continues in onAlbumCreated on
            // success or in showMessage on failure.
            dialog.dismiss();
            presenter.addAlbum(new AddClassAlbumRequest(classId, videoName));
        }
    }

    @Override
    public void onItemClick(View view, int position, Object data, RecyclerView.ViewHolder viewHolder, Object itemData) {

    }

    /**
     * A tap (BaseViewHolder sends it here) opens the publish screen for that album. data must
     * be an AlbumListRes.
     */
    @Override
    public void onItemLongClick(View view, int position, Object data, RecyclerView.ViewHolder viewHolder, Object itemData) {

        Intent intent=new Intent(this,ClassPhotoPublishActivity.class);
        // Opens the publish screen for an existing album with only the album and class ids, and no
        // picked items.
        intent.putExtra("ALBUMID",((AlbumListRes)data).getAlbumId());
        intent.putExtra("CLASS_ID",classId);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
    }

    public void pickVideos(String albumName) {
        // The picker opens titled with the new album's name. Its result, confirmed or not, goes to
        // onVideosPicked.
        AlbumLauncher.launchAlbum(this, albumName, 50, null, (boolean confirmed, ArrayList<PicBean> albums) -> onVideosPicked(confirmed, albums));
    }

    private void onVideosPicked(boolean confirmed, ArrayList<PicBean> albums) {

        // A cancelled or null selection becomes an empty list. The publish screen for the new
        // album opens either way.
        if (!confirmed || albums == null) {
            albums = new ArrayList<>();
        }
        Intent PublishIntent = new Intent(this, ClassPhotoPublishActivity.class);
        PublishIntent.putExtra("SELECTED_VIDEOS_ADDRESS", albums);
        PublishIntent.putExtra("ALBUMID", albumId);
        PublishIntent.putExtra("CLASS_ID", classId);
        startActivity(PublishIntent);
    }


    /**
     * Dialog field holder filled by ButterKnife.bind. Only its etName is read, when the user
     * confirms the album name.
     */
    static class DialogViewHolder {
        @BindView(R.id.et_name)
        EditText etName;

        DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * DialogPlus content holder for the add-album dialog. It looks up et_name itself so the length
     * filter can be applied before the dialog is built.
     */
    private class AddAlbumHolder extends ViewHolder {

        EditText editName;
        public AddAlbumHolder(View contentView) {
            super(contentView);
            editName = (EditText) contentView.findViewById(R.id.et_name);
        }
    }
}
