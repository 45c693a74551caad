/*
 * Shows a swipeable full-screen set of images read from intent extras, with a page counter and a
 * top bar. Tapping an image toggles the top bar, and starting a swipe hides it. In edit mode a
 * delete button opens a confirm dialog. Confirming removes the current page from the adapter,
 * updates the counter and posts a MessageInfo carrying a PhotoDeleteResult on the default
 * EventBus. currentIndex ties the counter, the deletion and the event together and is updated on
 * every page selection. The adapter keeps its own copy of the list, so deletions never change
 * imageList, and removing the last image closes the screen.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.hikvision.minerva.c_ym_basiclib.R;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.c_ym_basiclib.msg.MessageInfo;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photopreview.adapter.PhotoListPreviewAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 内容简单描述：图片查看（结合ViewPager和PhotoView）
 */
public class PhotoListPreviewActivity extends AppCompatActivity {

    LinearLayout backView;

    ViewPager viewPager;

    TextView pageNumView;

    LinearLayout deleteView;

    /**
     * Zero-based position of the visible page; it starts from the intent extra and is changed by
     * page selection and by deleteCurrentPhoto.
     */
    private int currentIndex;

    /**
     * Paths from the intent, or an empty list if the extra is absent; the adapter copies it, so it
     * keeps its original contents after deletions.
     */
    private List<String> imageList;

    private RelativeLayout topLayout;

    private PhotoListPreviewAdapter adapter;

    /**
     * Size of imageList at start, used only for the first counter text; later counter updates read
     * the adapter's list size instead.
     */
    private int imageCount;

    private boolean editMode;

    /**
     * Built on the first delete click and reused for every later one.
     */
    private DialogPlus deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ym_basiclib_activity_photo_list_preview);
        StatusBarCompat.setStatusBarColor(this, AppUtils.getColor(R.color.ym_basicres_colorPrimary));
        // initViews must run first, because bindListeners uses the adapter and views it assigns;
        // reversing the order would dereference null fields.
        initViews();
        bindListeners();
    }


    private void initViews() {
        currentIndex = getIntent().getIntExtra("_current_select_index", 0);
        imageList = getIntent().getStringArrayListExtra("_img_data_list");
        editMode = getIntent().getBooleanExtra("_is_edit", false);

        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        imageCount = imageList.size();

        topLayout = findViewById(R.id.photo_id_top_rl);
        backView = findViewById(R.id.photo_id_back_iv);
        viewPager = findViewById(R.id.photo_id_viewpager);
        pageNumView = findViewById(R.id.photo_id_num_tv);
        deleteView = findViewById(R.id.photo_id_delete_iv);
        adapter = new PhotoListPreviewAdapter(this, imageList);
        viewPager.setAdapter(adapter);
        // Set by hand because the listener that updates the counter is only attached in
        // bindListeners; for example, index 2 of 5 images shows "3/5".
        pageNumView.setText(String.format("%d/%d", currentIndex + 1, imageCount));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so the top bar hides as soon as the
                // user starts dragging.
                if (state == 1) {
                    if (topLayout.getVisibility() == View.VISIBLE) {
                        topLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        viewPager.setCurrentItem(currentIndex);

        if (editMode) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

    }


    private void bindListeners() {


        backView.setOnClickListener(view -> onBackClick((View) view));

        // 照片点击监听
        adapter.setOnItemClickListener((position, url) -> toggleTopBar(position, url));


        // viewPager监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the adapter's current size rather than imageCount, so the total stays
                // right after deletions.
                int count = adapter.getPhotos().size();
                currentIndex = position;
                pageNumView.setText(String.format("%d/%d", currentIndex + 1, count));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 删除点击监听
        deleteView.setOnClickListener(view -> onDeleteClick((View) view));
    }


    private void onBackClick(View view) {
        finish();
    }


    /**
     * The position and url are ignored; each tap just flips the bar between VISIBLE and GONE.
     */
    private void toggleTopBar(int position, String url) {
        if (topLayout.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
    }

    private void onDeleteClick(View view) {
        showDeleteDialog();
    }


    /**
     * 删除当前照片
     */
    private void deleteCurrentPhoto() {

        // Size before removal; count == 1 below therefore means the list is now empty.
        int count = adapter.getPhotos().size();
        if (count > 0) {
            PhotoDeleteResult deleteResult = new PhotoDeleteResult();
            deleteResult.setIndex(currentIndex);
            deleteResult.setImages(imageList);
            // This stores the adapter's own list, not a copy, so removeItem below also drops the
            // image from allImages before the event is posted; images keeps the unchanged intent
            // list.
            deleteResult.setAllImages(adapter.getPhotos());
            adapter.removeItem(currentIndex);
            // With 3 images, deleting index 2 moves to index 1 and shows "2/2". Deleting index 0
            // keeps 0, and a middle index stays put, now showing the following image.
            if (currentIndex == 0 && count > 1) {
                currentIndex = 0;
            } else if (currentIndex == count - 1) {
                currentIndex--;
            }
            pageNumView.setText(String.format("%d/%d", currentIndex + 1, adapter.getPhotos().size()));
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setData(deleteResult);
            messageInfo.setType("_photo_list_preview_delete");
            EventBus.getDefault().post(messageInfo);

            // Finishes only after the event is posted, so listeners still learn about the final
            // deletion.
            if (count == 1) {
                finish(); // 删除所有照片后，退出图片预览查看
            }
        }
    }


    private void showDeleteDialog() {
        if (deleteDialog == null) {
            // 内容
            ViewHolder viewHolder = new ViewHolder(R.layout.ym_basiclib_public_layout_dialog_yes_or_no);
            deleteDialog = DialogPlus.newDialog(this)
                    .setContentHolder(viewHolder)
                    .setContentBackgroundResource(R.drawable.ym_basiclib_background_handled_opinions)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentWidth((int) (SystemUtils.getScreenWidth() * 0.85))
                    .setOnClickListener((dialog, view) -> onDialogButtonClick(dialog, view))
                    .create();
            View contentView = viewHolder.getInflatedView();
            // 取消标题栏
            contentView.findViewById(R.id.tv_title).setVisibility(View.GONE);
            // The shared yes/no layout is relabelled here as a delete confirmation, with its title
            // hidden and the message set to the delete tip.
            TextView btnOldLookImg = contentView.findViewById(R.id.btn_positive);
            btnOldLookImg.setText(getString(R.string.ym_basicres_delete));
            ((TextView) contentView.findViewById(R.id.tv_message)).setText(getString(R.string.ym_basicres_delete_pic_tip));
        }
        deleteDialog.show();
    }

    private void onDialogButtonClick(DialogPlus dialog, View view) {
        // The positive button dismisses the dialog and deletes the current photo; other views
        // with an id are ignored.
        if (view.getId() == R.id.btn_negative) {
            deleteDialog.dismiss();
        } else if (view.getId() == R.id.btn_positive) {
            deleteDialog.dismiss();
            deleteCurrentPhoto();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
