/*
 * Shows a full-screen pager of the pictures passed in the launching Intent, lets the user mark or
 * unmark each one, and returns the marked list as the activity result. initViews reads every extra
 * and wires up the pager, the selection icon, the counter and the upload button. It then draws the
 * starting page's icon and counter itself. selectedPics is the shared state: onSelectClick edits
 * it, the page listener reads it to pick the icon, and every exit path puts it back under
 * SELECTED_VIDEOS_ADDRESS with RESULT_OK. When IS_JUST_SHOW is true, the counter, icon and upload
 * button are hidden, which leaves a plain viewer.
 */
package com.hikvision.minerva.classphoto.album.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.NetworkUtils;
import com.hikvision.minerva.c_ym_basiclib.oss.PicBean;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.StatusActivity;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.classphoto.album.adapter.AlbumBigAdapter;
import com.hikvision.minerva.classphoto.util.NoticeDialog;

import java.util.ArrayList;

public class AlbumBigAct extends StatusActivity {

    private ViewPager viewPager;
    private TextView numText;
    private TextView uploadButton;
    private AlbumBigAdapter adapter;
    /**
     * Package-private so AlbumBigAct_ViewBinding can assign it; toggleTitleBar and the drag
     * handler both read it.
     */
    LinearLayout llTitle;
    RelativeLayout rlBottom;
    private ArrayList<PicBean> allPics;
    private ArrayList<PicBean> selectedPics;
    private String uploadText;
    private String videoName;
    private int initialIndex;
    private boolean justShow = false;
    private ImageView selectedIcon; // 点击选择/取消按钮
    /**
     * Upper limit on selections; any value of zero or below, including the default -1, turns the
     * limit off in onSelectClick.
     */
    private int maxCount = -1;
    /**
     * When true, the upload button opens a confirmation dialog about replacing the displayed
     * photos and skips the Wi-Fi check.
     */
    private boolean firstBgChoice = false;

    @Override
    protected void initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, AppUtils.getColor(R.color.ym_basicres_titlebar_text));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ym_campus_albumbig_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        justShow = getIntent().getBooleanExtra("IS_JUST_SHOW", false);
        videoName = getIntent().getStringExtra("VIDEO_NAME");
        initialIndex = getIntent().getIntExtra("ALBUM_BIG_INDEX", 0);
        // Both lists fall back to empty, so later contains, add and size calls never see null.
        allPics = (ArrayList<PicBean>) getIntent().getSerializableExtra("VIDEOS_ADDRESS");
        if (allPics == null) {
            allPics = new ArrayList<>();
        }
        selectedPics = (ArrayList<PicBean>) getIntent().getSerializableExtra("SELECTED_VIDEOS_ADDRESS"); // 原本选中的
        if (selectedPics == null) {
            selectedPics = new ArrayList<>();
        }
        maxCount = getIntent().getIntExtra("MAX_COUNT", -1);
        firstBgChoice = getIntent().getBooleanExtra("FIRSTBG_CHOICE", false);
        uploadText = getIntent().getStringExtra("ALBUMBIG_BTNTEXT");

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackClick(v));
        numText = (TextView) findViewById(R.id.tv_num);
        numText.setVisibility(justShow ? View.GONE : View.VISIBLE);

        selectedIcon = (ImageView) findViewById(R.id.iv_selected);
        selectedIcon.setVisibility(justShow ? View.GONE : View.VISIBLE);
        selectedIcon.setOnClickListener(v -> onSelectClick(v));

        adapter = new AlbumBigAdapter(this);
        // A tap on a picture inside the adapter flips the title and bottom bars through
        // toggleTitleBar.
        adapter.setOnPicClickListener(() -> toggleTitleBar());
        adapter.setPics(allPics);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Membership uses ArrayList.contains, so it depends on PicBean.equals; the same
                // test runs for the starting page further down.
                if (selectedPics.contains(allPics.get(position))) {
                    selectedIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_selected));
                } else {
                    selectedIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_unselected));
                }
                // The counter is 1-based: position 2 of 5 pictures fills the format with "3" and
                // "5".
                numText.setText(getString(R.string.ym_campus_albumbig_num, String.valueOf(position + 1), String.valueOf(allPics.size())));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so starting a swipe hides both bars,
                // and a later tap brings them back through toggleTitleBar.
                if (state == 1) {
                    llTitle.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                }
            }
        });
        viewPager.setCurrentItem(initialIndex);

        // Draws the icon and counter for initialIndex directly, with the same logic as
        // onPageSelected.
        if (selectedPics.contains(allPics.get(initialIndex))) {
            selectedIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_selected));
        } else {
            selectedIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_unselected));
        }
        numText.setText(getString(R.string.ym_campus_albumbig_num, String.valueOf(initialIndex + 1), String.valueOf(allPics.size())));

        uploadButton = (TextView) findViewById(R.id.tv_upload);
        uploadButton.setVisibility(justShow ? View.GONE : View.VISIBLE);
        // Uses the built-in label when the caller passes no ALBUMBIG_BTNTEXT or an empty one.
        if (!TextUtils.isEmpty(uploadText)) {
            uploadButton.setText(uploadText);
        } else {
            uploadButton.setText("上传");
        }
        // The listener is set before updateUploadButton runs, because setOnClickListener makes a
        // view clickable again. In the reverse order, an empty selection would still leave the
        // button clickable.
        uploadButton.setOnClickListener(v -> onUploadClick(v));
        updateUploadButton();
    }

    /**
     * Returns the current selection without CLOSE_ALBUM, so the caller can tell a plain back from
     * an upload.
     */
    private void onBackClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("SELECTED_VIDEOS_ADDRESS", selectedPics);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void onSelectClick(View v) {
        // This check runs before either select or unselect. PicScanner stores sizes as bytes/1024,
        // so for its beans 10240 is 10 MB, and a 12 MB file (12288) is refused with a toast.
        if (allPics.get(viewPager.getCurrentItem()).getPicSize() > 10240) {
            ToastUtil.show("上传图片大小需在10M内");
            return;
        }
        if (selectedPics.contains(allPics.get(viewPager.getCurrentItem()))) {
            selectedPics.remove(allPics.get(viewPager.getCurrentItem()));
            selectedIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_unselected));
        } else {
            // The limit applies only when adding: with maxCount 9 and 9 already picked, a tenth
            // tap shows the max-select toast and changes nothing.
            if (maxCount > 0 && selectedPics.size() >= maxCount) {
                showToast(getString(R.string.ym_campus_imagemanager_max_select, String.valueOf(maxCount)));
                return;
            }
            selectedPics.add(allPics.get(viewPager.getCurrentItem()));
            selectedIcon.setImageDrawable(getDrawable(R.drawable.ym_campus_classphoto_selected));
        }
        // Refreshes the button so its enabled look follows the new count.
        updateUploadButton();
    }

    private void toggleTitleBar() {
        // Both bars always change together, decided by llTitle's visibility alone.
        if (llTitle.getVisibility() == View.GONE) {
            llTitle.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            llTitle.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        }
    }

    private void onUploadClick(View v){
        // firstBgChoice takes the confirmation path before any network check.
        if (firstBgChoice){
            confirmUpdate();
            return;
        }

        // On Wi-Fi the selection is returned at once; otherwise the same result is returned only
        // after the user agrees in the dialog to upload over mobile data.
        if (NetworkUtils.isWifiConnected(AlbumBigAct.this)) { // wifi网络 直接上传
            Intent intent = new Intent();
            intent.putExtra("SELECTED_VIDEOS_ADDRESS", selectedPics);
            intent.putExtra("CLOSE_ALBUM", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else { // 非Wifi提示
            NoticeDialog.showNoticeDialog(AlbumBigAct.this, "当前为非WiFi状态，是否使用流量上传？", new NoticeDialog.SureClickListener() {
                @Override
                public void onSureClick() {
                    Intent intent = new Intent();
                    intent.putExtra("SELECTED_VIDEOS_ADDRESS", selectedPics);
                    intent.putExtra("CLOSE_ALBUM", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("SELECTED_VIDEOS_ADDRESS", selectedPics);
        setResult(Activity.RESULT_OK, intent);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        super.onBackPressed();
    }


    /**
     * 更新上传按钮颜色
     */
    private void updateUploadButton() {
        // An empty selection greys the button and makes it unclickable; any selection restores the
        // normal background and clicks.
        if (null == selectedPics || selectedPics.size() == 0) {
            uploadButton.setBackground(getResources().getDrawable(R.drawable.ym_campus_classphoto_upload_bg_disable));
            uploadButton.setClickable(false);
        } else {
            uploadButton.setBackground(getResources().getDrawable(R.drawable.ym_campus_classphoto_upload_bg));
            uploadButton.setClickable(true);
        }
    }

    private void confirmUpdate() {
        NoticeDialog.showNoticeDialog(AlbumBigAct.this, "该操作将更新发布在班牌展示的照片，确定更新照片？", () -> finishWithUpdate());
    }

    /**
     * Gives the same result as the Wi-Fi upload path, and is reached only from the confirmation
     * dialog.
     */
    private void finishWithUpdate() {
        Intent intent = new Intent();
        intent.putExtra("SELECTED_VIDEOS_ADDRESS", selectedPics);
        intent.putExtra("CLOSE_ALBUM", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
