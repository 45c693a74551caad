/*
 * Runs the preset panel for one video channel. It requests the channel's preset list through
 * VideoPresetPresenter, and the presenter answers asynchronously through onResult. onResult either
 * redraws the panel from the list or, after an add, delete or rename, resets the selection and
 * asks for the list again. The click handlers share presetList and presetIndex with onResult.
 * onYuzhidianBtnClicked also limits device commands to one per two seconds and swaps the list
 * layout with the two name-edit layouts. The context passed in must also be a
 * VideoPlayContract.View, and the content view must contain both edit fields, which the
 * constructor uses right away.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.minerva.b_ym_video.R;
import com.hikvision.minerva.b_ym_video.function.videoplay.callback.ResultCallback;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.AddPresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.DeletePresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.MovePresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.ResetPresetResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoChannelListResponseBody;
import com.hikvision.minerva.b_ym_video.function.videoplay.bean.reposne.VideoListResponseBodyRow;
import com.hikvision.minerva.b_ym_video.repository.VideoPresetPresenter;
import com.hikvision.minerva.b_ym_video.function.videoplay.VideoPlayContract;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.log.Logger;
import com.videogo.openapi.EZOpenSDK;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 对于预置点操作
 */

public class UI_yuzhidian implements ResultCallback {

    @Nullable
    @BindView(R.id.yuzhi_left)
    ImageView yuzhiLeft;
    @Nullable
    @BindView(R.id.yuzhi_no)
    TextView yuzhiNo;
    @Nullable
    @BindView(R.id.yuzhi_right)
    ImageView yuzhiRight;

    @Nullable
    @BindView(R.id.layout_yuzhidian)
    LinearLayout layout_yuzhidian;

    @Nullable
    @BindView(R.id.yuzhi_add)
    ImageView yuzhiAdd;
    @Nullable
    @BindView(R.id.layout_yuzhidian_add_edit)
    LinearLayout layout_yuzhidian_add_edit;
    @Nullable
    @BindView(R.id.yuzhidian_add_edit)
    EditText yuzhidian_add_edit;

    //基本配置
    private VideoPresetPresenter presenter;
    /**
     * This is the same object as context, cast to the view contract. It is used for every toast
     * and is handed to the presenter.
     */
    private VideoPlayContract.View baseView;


    Context context;
    VideoListResponseBodyRow channelRow;

    EZOpenSDK ezOpenSdk = null;

    //预置点状态变量
    long lastCommandTime = 0;
    /**
     * Position in presetList of the preset shown in yuzhiNo. The left and right handlers keep it
     * between 0 and size-1. It is set back to 0 after an add, delete or rename so that the
     * reloaded list starts at its first entry.
     */
    int presetIndex = 0;
    /**
     * This stays null until the first list arrives in onResult. Callers check for null or
     * empty before indexing.
     */
    List<VideoChannelListResponseBody> presetList;
    Handler handler;



    //预置点修改
    @Nullable
    @BindView(R.id.layout_yuzhidian_edit)
    LinearLayout layout_yuzhidian_edit;
    @Nullable
    @BindView(R.id.yuzhidian_edit)
    EditText yuzhidian_edit;
    @Nullable
    @BindView(R.id.yuzhi_diaoyong)
    TextView yuzhiDiaoyong;
    @Nullable
    @BindView(R.id.yuzhi_bianji)
    TextView yuzhiBianji;
    @Nullable
    @BindView(R.id.yuzhi_qingchu)
    TextView yuzhiQingchu;
    @Nullable
    @BindView(R.id.yuzhi_save)
    TextView yuzhi_save;




    /**
     * Supplied through setConfiguration. While it is null, the add and edit actions skip the
     * orientation check.
     */
    Configuration configuration;
    //对于横竖屏方向的设置


    public UI_yuzhidian(Context context,View contentView,VideoListResponseBodyRow row) {
        // Binding has to come first, because the next steps use the bound edit fields.
        ButterKnife.bind(this, contentView);
        this.channelRow = row;
        // This throws ClassCastException unless context implements VideoPlayContract.View.
        this.baseView = (VideoPlayContract.View) context;
        this.context = context;
        handler = new Handler();
        if (ezOpenSdk == null) {
            ezOpenSdk = EZOpenSDK.getInstance();
        }
        // One watcher instance serves both the add field and the rename field.
        yuzhidian_add_edit.addTextChangedListener(presetTextWatcher);
        yuzhidian_edit.addTextChangedListener(presetTextWatcher);
        // Passing this as the ResultCallback routes every presenter result to onResult.
        presenter = new VideoPresetPresenter(baseView, this);

        // The preset list comes back asynchronously through onResult.
        presenter.loadVideoChannels(row.getChannelId());
    }

    /**
     * Only orientation is read from this, and only when the add or edit button is clicked.
     */
    public void setConfiguration(Configuration configuration){
        this.configuration=configuration;
    }

    /**
     * Delegates to presenter.dispose(). It does not request a new list itself.
     */
    public void refreshPresets() {
        presenter.dispose();
    }


    //对于点击后的操作信息
    public void onYuzhidianBtnClicked(View view) {
        // Handles the panel's action buttons. Cancel buttons are handled first. All other buttons
        // pass a two-second throttle and then either open an edit layout or send a preset command.
        int id = view.getId();
        Logger.debug("ddd", "yuzhiIndex = " + presetIndex);
        //取消预置点
        if (id == R.id.yuzhi_add_cancle) {
            // The two cancel buttons return before the throttle, so they work even right after a
            // command.
            layout_yuzhidian.setVisibility(View.VISIBLE);
            layout_yuzhidian_add_edit.setVisibility(View.GONE);
            return;
        } else if (id == R.id.yuzhi_cancle) {
            layout_yuzhidian.setVisibility(View.VISIBLE);
            layout_yuzhidian_edit.setVisibility(View.GONE);
            return;
        }

        // Example: a move is sent at t=10000 ms. A delete at t=11500 gives a gap of 1500, which is
        // under 2000, so it only shows a warning. A delete at t=12000 gives a gap of 2000 and goes
        // through. The throttle also applies to opening the add and edit layouts.
        long now = System.currentTimeMillis();
        if (now - lastCommandTime < 2000L) {
            baseView.showWarningToast(R.string.video_preset_too_fast);
            return;
        }

        if (id == R.id.yuzhi_diaoyong) {
            //调用预置点
            if (presetList == null || presetList.size() <= 0) {
                return;
            }
            // The timestamp is updated only when a command is really sent. Rejected or empty-list
            // clicks do not restart the two-second window.
            lastCommandTime = now;
            // The command carries the entry's own preset index from the response, not its position
            // in the list.
            presenter.movePreset(channelRow.getChannelId(), presetList.get(presetIndex).getPresetIndex());
        } else if (id == R.id.yuzhi_qingchu) {
            if (presetList == null || presetList.size() <= 0) {
                return;
            }
            lastCommandTime = now;
            presenter.deletePreset(channelRow.getChannelId(), presetList.get(presetIndex).getPresetIndex());
            // Set to 0 at once, without waiting for the delete response, so the next list shows
            // its first entry.
            presetIndex = 0;
        }else if (id == R.id.yuzhi_add) {
            //添加预置点
            //判断是否横竖屏的切换
            if(configuration!=null&&configuration.orientation==2){
                // orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Adding and editing are
                // refused in landscape.
                baseView.showWarningToast(R.string.video_preset_full_exit);
                return;
            }

            //最多可以创建12个预置点
            if (presetList != null && presetList.size() >= 12) {
                // The cap is checked against the loaded list. While the list is still null, the
                // add layout opens anyway.
                baseView.showWarningToast(R.string.video_preset_too_more_12);
                return;
            }
            layout_yuzhidian.setVisibility(View.GONE);
            layout_yuzhidian_add_edit.setVisibility(View.VISIBLE);
            // Clears any name left from a previous add.
            yuzhidian_add_edit.setText("");
        } else if (id == R.id.yuzhi_bianji) {
            if(configuration!=null&&configuration.orientation==2){
                baseView.showWarningToast(R.string.video_preset_full_exit);
                return;
            }
            //编辑预置点
            if (presetList == null || presetList.size() <= 0) {
                return;
            }
            layout_yuzhidian.setVisibility(View.GONE);
            layout_yuzhidian_edit.setVisibility(View.VISIBLE);
            // Pre-fills the field with the shown name. yuzhiNo holds the presetName of the entry
            // at presetIndex.
            yuzhidian_edit.setText(yuzhiNo.getText().toString());
        } else if (id == R.id.yuzhi_save) {
            //保存对于预置点的编辑情况，并且进行相应的重置
            if (validateName(yuzhidian_edit)) {
                // validateName returns true when the name is rejected, and it has already shown
                // the reason.
                return;
            }
            lastCommandTime = now;
            layout_yuzhidian.setVisibility(View.VISIBLE);
            layout_yuzhidian_edit.setVisibility(View.GONE);
            // The layouts switch back before the request is sent. The result arrives later in
            // onResult.
            presenter.resetPreset(channelRow.getChannelId(), presetList.get(presetIndex).getPresetIndex(), yuzhidian_edit.getText().toString());
        } else if (id == R.id.yuzhi_add_edit) {
            if (validateName(yuzhidian_add_edit)) {
                return;
            }
            lastCommandTime = now;
            layout_yuzhidian.setVisibility(View.VISIBLE);
            layout_yuzhidian_add_edit.setVisibility(View.GONE);
            // A new preset is sent with only the channel id and the name. The device index comes
            // back in the reloaded list.
            presenter.addPreset(channelRow.getChannelId(), yuzhidian_add_edit.getText().toString());
            presetIndex = 0;
        }
    }

    /**
     * Returns true on rejection, with one toast for the first failing check: empty, then longer
     * than 10 characters, then the character pattern. Example: an 11-character name gets the
     * max-length toast, and "a.b" gets the rule toast because '.' is not allowed.
     */
    private boolean validateName(EditText editText) {
        if (editText.getText().toString().length() <= 0) {
            baseView.showWarningToast(R.string.video_preset_name);
            return true;
        }
        if (editText.getText().toString().length() > 10) {
            baseView.showWarningToast(R.string.video_preset_name_max);
            return true;
        }
        if (!isValidName(editText.getText().toString())) {
            baseView.showWarningToast(R.string.video_preset_name_ruler);
            return true;
        }
        return false;
    }

    private boolean isValidName(String name) {
        // The character class allows ASCII letters and digits, the listed bracket forms, space,
        // hyphen, underscore and backslash, and the 一-龥 range. The + plus the anchors require the
        // whole non-empty name to match.
        String str = "^[a-zA-Z0-9\\\\（）\\\\(\\\\)\\\\ \\-\\\\_一-龥]+$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(name);
        return m.matches();
    }


    /**
     * Steps through the presets and updates the shown name and the arrow images. The "2" drawables
     * mark an end of the list. Example: with 3 presets and index 1, a right click sets index 2,
     * which equals size-1, so the right arrow switches to right2 and the left arrow stays normal.
     */
    public void onYuzhidianClicked(View view) {
        int id = view.getId();
        if (id == R.id.yuzhi_left) {
            //切换到上一个预置点
            if (presetList == null || presetList.size() <= 0) {
                return;
            }
            if (presetIndex > 0) {
                presetIndex--;
                yuzhiNo.setText("" + presetList.get(presetIndex).getPresetName());

                if (presetIndex == 0) {
                    yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left2));
                } else {
                    yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left));
                }
                if (presetIndex == presetList.size() - 1) {
                    yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right2));
                } else {
                    yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right));
                }
            }
        } else if (id == R.id.yuzhi_right) {
            //切换到下一个预置点
            if (presetList == null) {
                return;
            }
            // For an empty list, size-1 is -1, so the index never moves. This is why only null
            // needs the early return.
            if (presetIndex < presetList.size() - 1) {
                presetIndex++;
                yuzhiNo.setText("" + presetList.get(presetIndex).getPresetName());
                if (presetIndex == 0) {
                    yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left2));
                } else {
                    yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left));
                }
                if (presetIndex == presetList.size() - 1) {
                    yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right2));
                } else {
                    yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right));
                }
            }
        }
    }

    @Override
    public void onResult(Object o) {
        // Any List is treated as the preset list.
        if (o instanceof List) {
            //预置点列表
            presetList = (List<VideoChannelListResponseBody>) o;


            int size = presetList.size();
            if (size > 0) {
                // With a single preset, both ends are reached at once, so both arrows show their
                // end drawables.
                if (size == 1) {
                    yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left2));
                    yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right2));
                } else {
                    yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left));
                    yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right));
                    // With several presets, the arrows start as normal, and then the end drawables
                    // are applied for whichever end presetIndex sits on.
                    if (presetIndex == 0) {
                        yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left2));
                    }

                    if (presetIndex == size - 1) {
                        yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right2));
                    }

                }

                yuzhiQingchu.setBackgroundResource(R.drawable.yuntai_yuanjiao);
                yuzhiDiaoyong.setBackgroundResource(R.drawable.yuntai_yuanjiao);
                yuzhiBianji.setBackgroundResource(R.drawable.yuntai_yuanjiao);
                // This reads presetIndex, which was reset to 0 by any add, delete or rename that
                // triggered the reload.
                yuzhiNo.setText("" + presetList.get(presetIndex).getPresetName());

                yuzhiBianji.setTextColor(ContextCompat.getColor(context, R.color.ym_basicres_white));
                yuzhiQingchu.setTextColor(ContextCompat.getColor(context, R.color.ym_basicres_white));
                yuzhiDiaoyong.setTextColor(ContextCompat.getColor(context, R.color.ym_basicres_white));

            } else {
                // With an empty list, both arrows show their end drawables and the three action
                // buttons get the alternate background and text colour.
                yuzhiNo.setText(R.string.stringValue219);
                yuzhiLeft.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_left2));
                yuzhiRight.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.video_yuntai_yuzhidian_right2));

                yuzhiQingchu.setBackgroundResource(R.drawable.yuntai_yuanjiao3);
                yuzhiDiaoyong.setBackgroundResource(R.drawable.yuntai_yuanjiao3);
                yuzhiBianji.setBackgroundResource(R.drawable.yuntai_yuanjiao3);

                yuzhiQingchu.setTextColor(ContextCompat.getColor(context, R.color.Video_ptz_rnable));
                yuzhiDiaoyong.setTextColor(ContextCompat.getColor(context, R.color.Video_ptz_rnable));
                yuzhiBianji.setTextColor(ContextCompat.getColor(context, R.color.Video_ptz_rnable));
            }
        } else if (o instanceof AddPresetResponseBody) {
            // After a successful add, delete or rename, the selection goes back to 0 and the list
            // is requested again so the panel shows the device's current presets.
            presetIndex = 0;
            baseView.showSuccessToast(R.string.video_preset_add_success);
            presenter.loadVideoChannels(channelRow.getChannelId());
        } else if (o instanceof MovePresetResponseBody) {
            // nothing to refresh after moving to a preset
        } else if (o instanceof DeletePresetResponseBody) {
            presetIndex = 0;
            baseView.showSuccessToast(R.string.video_preset_delete_success);
            presenter.loadVideoChannels(channelRow.getChannelId());
        } else if (o instanceof ResetPresetResponseBody) {
            presetIndex = 0;
            baseView.showSuccessToast(R.string.video_preset_update_succssee);
            presenter.loadVideoChannels(channelRow.getChannelId());
        } else if (o == null) {
            // A null result also triggers a reload of the list.
            presenter.loadVideoChannels(channelRow.getChannelId());
        }
    }


    TextWatcher presetTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Warns on every change once the text reaches 10 characters. validateName still
            // accepts a name of exactly 10 and rejects only longer ones.
            if (s.length() >= 10) {
                baseView.showWarningToast(R.string.video_preset_max);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
