/*
 * Shows one alarm's detail and lets the user record how it was handled. initView reads the alarm
 * row from the ALARM_INFO intent extra and asks AlarmDetailPresenter for the detail. The presenter
 * answers through showDetail, which switches the bottom area between the editable result form
 * (status 0) and the read-only handler rows (status 1), then requests the picture. Encrypted
 * pictures come back through showPicFile and plain ones through showPic. Text typed into the
 * result box is filtered by setInputFilter and counted by afterTextChanged against a 255-character
 * limit that also gates the submit button. Submitting needs both the intent row and the loaded
 * detail, and on success the screen closes.
 */
package com.hikvision.minerva.b_ym_alarm.function.alarmdetail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.minerva.b_ym_alarm.R;
import com.hikvision.minerva.b_ym_alarm.base.AlarmMVPActivity;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request.AlarmDetailRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.request.AlarmHandleRequestBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmdetail.bean.response.AlarmDetailResponseBody;
import com.hikvision.minerva.b_ym_alarm.function.alarmrecordlist.bean.response.AlarmRecordListResponseBodyRow;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.YmBasiclibTitleBar;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 报警详情界面
 */
public class AlarmDetailActivity extends AlarmMVPActivity<AlarmDetailPresenter> implements
    AlarmDetailContract.AlarmDetailView, TextWatcher {
  /**
   * The view fields are package-private because AlarmDetailActivity_ViewBinding assigns each one
   * directly from the layout by id and sets them back to null on unbind.
   */
  YmBasiclibTitleBar mTbAlarmDetailActTitle;//标题栏

  TextView mTvAlarmDetailActAlarmTitle;//报警主题

  TextView mTvAlarmDetailActDeviceNameTitle;//设备名称字段名

  TextView mTvAlarmDetailActDeviceName;//设备名称

  TextView mTvAlarmDetailActAlarmTimeTitle;//报警时间字段名

  TextView mTvAlarmDetailActAlarmTime;//报警时间

  TextView mTvAlarmDetailActOrganizationTitle;//所属机构字段名

  TextView mTvAlarmDetailActOrganization;//所属机构

  TextView mTvAlarmDetailActChannelTitle;//通道字段名

  TextView mTvAlarmDetailActChannel;//通道

  ImageView mImgAlarmDetailActPic;//报警图片

  /**
   * Shown in place of mImgAlarmDetailActPic whenever showPic or showPicFile receives null, which
   * includes every presenter error callback.
   */
  LinearLayout mLlAlarmDeatailActHandleNoCrash;//裂屏或无图片提示

  TextView mTvAlarmDetailActHandleResultTitle;//处理结果(若已经处理过显示该字段)

  TextView mTvAlarmDetailActHandleResult;//处理结果(若已经处理过显示该字段)

  TextView mTvAlarmDetailActHandlerTitle;//处理人字段名

  TextView mTvAlarmDetailActHandler;//处理人

  TextView mTvAlarmDetailActHandleTimeTitle;//处理时间字段名

  TextView mTvAlarmDetailActHandleTime;//处理时间

  EditText mEtAlarmDetailActHandleResult;//处理结果(若未处理显示该字段）

  TextView mTvAlarmDetailActHandleResultTextLimit;//处理结果文本长度限制

  ConstraintLayout mClAlarmDetailActHandleResultGroup;//处理结果集合(若未处理显示该字段)

  Button mBtnAlarmDetailActSubmit;//提交按钮

  TextView mTvAlarmDetailActHandleState;//报警处理状态

  /**
   * Row read from the ALARM_INFO intent extra; its row key and date key the detail request, and
   * its date also goes into the handle submission.
   */
  private AlarmRecordListResponseBodyRow alarmRecord;

  // 查询到的报警详情
  private AlarmDetailResponseBody alarmDetail;

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  //文本改变
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  //文本改变后
  @Override
  public void afterTextChanged(Editable s) {
    // Counts the whole edit box rather than only the change in s, so the label matches the full
    // text. For example, 12 characters show "12/255" in black with submit enabled, while 256
    // characters show "256/255" in red, raise the limit prompt and disable submit.
    int textLength = mEtAlarmDetailActHandleResult.getText().length();
    //文本长度在0,255之间
    if (textLength <= 255) {
      mTvAlarmDetailActHandleResultTextLimit
          .setTextColor(AppUtils.getColor(R.color.ym_basicres_black));
      mTvAlarmDetailActHandleResultTextLimit
          .setText(textLength + "/255");
      setSubmitEnabled(true);
    } else {
      // The prompt is raised again on every edit while the text stays over 255, because each
      // change reruns this branch.
      showPrompt(String.format(getResString(R.string.ym_alarm_text_limit_prompt), 255));
      mTvAlarmDetailActHandleResultTextLimit
          .setTextColor(AppUtils.getColor(R.color.ym_basicres_red));
      mTvAlarmDetailActHandleResultTextLimit
          .setText(textLength + "/255");
      setSubmitEnabled(false);
    }
  }

  @Override
  protected void releaseResources() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.ym_alarm_alarmdetail_act;
  }

  @Override
  protected void initComponent() {
    // Lets the component fill the injected presenter field that initView and the click handler
    // call.
    createActivityComponent().injectAlarmDetail(this);
  }

  @Override
  protected void initView() {
    mTvAlarmDetailActHandleResultTextLimit.setText("0/255");
    setInputFilter(mEtAlarmDetailActHandleResult);
    // The caller must supply this extra: the next statement reads its row key and date without a
    // null check, so starting the screen without it throws.
    alarmRecord = (AlarmRecordListResponseBodyRow) getIntent()
        .getSerializableExtra("ALARM_INFO");
    presenter.loadDetail(
        new AlarmDetailRequestBody(alarmRecord.getRowKey(), alarmRecord.getDateLong()));
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    // Called after super.bindListeners so that typing drives afterTextChanged; the input filter
    // installed in initView acts on an insertion before these callbacks see the text.
    mEtAlarmDetailActHandleResult.addTextChangedListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_alarm_detail_act_submit:
        // alarmDetail stays null until showDetail runs, so a tap before the detail has loaded only
        // shows a warning.
        if (alarmDetail == null || alarmRecord == null) {
          showWarningPrompt(R.string.ym_basiclib_not_data_prompt);
        } else {
          // The handle request carries a one-item list built from the detail's picture URL and row
          // key plus the intent row's date. The typed result is sent as entered, even when it is
          // empty.
          List<AlarmHandleRequestBody.ListBean> list = new ArrayList<>();
          list.add(new AlarmHandleRequestBody.ListBean(alarmDetail.getPicUrl(), alarmDetail.getRowKey(),
              alarmRecord.getDateLong()));
          presenter.submitHandle(new AlarmHandleRequestBody(
              mEtAlarmDetailActHandleResult.getText().toString(), list));
        }
        break;
      default:
        break;
    }
  }

  /**
   * 展示处理结果界面或者填写处理结果界面:已经处理过或者没有处理过，请注意选择调用
   */
  private void showHandleStateViews(boolean isHandled) {
    //按钮可以点击
    setSubmitEnabled(true);

    // The submit button is re-enabled before this branch so a disabled state left by
    // afterTextChanged does not carry over. Each branch sets the visibility of both groups, so the
    // input group and the read-only rows never show at the same time.
    if (isHandled) {
      //提交按钮和手填处理结果和相关的字段全部隐藏
      mBtnAlarmDetailActSubmit.setVisibility(View.GONE);
      mClAlarmDetailActHandleResultGroup.setVisibility(View.GONE);
      //系统生成的三个底部字段出现
      mTvAlarmDetailActHandleResultTitle.setVisibility(View.VISIBLE);
      mTvAlarmDetailActHandleResult.setVisibility(View.VISIBLE);
      mTvAlarmDetailActHandlerTitle.setVisibility(View.VISIBLE);
      mTvAlarmDetailActHandler.setVisibility(View.VISIBLE);
      mTvAlarmDetailActHandleTimeTitle.setVisibility(View.VISIBLE);
      mTvAlarmDetailActHandleTime.setVisibility(View.VISIBLE);
    } else {
      //提交按钮和手填处理结果和相关的字段全部显示
      mClAlarmDetailActHandleResultGroup.setVisibility(View.VISIBLE);
      mBtnAlarmDetailActSubmit.setVisibility(View.VISIBLE);
      //系统生成的三个底部字段隐藏
      mTvAlarmDetailActHandleResultTitle.setVisibility(View.GONE);
      mTvAlarmDetailActHandleResult.setVisibility(View.GONE);
      mTvAlarmDetailActHandlerTitle.setVisibility(View.GONE);
      mTvAlarmDetailActHandler.setVisibility(View.GONE);
      mTvAlarmDetailActHandleTimeTitle.setVisibility(View.GONE);
      mTvAlarmDetailActHandleTime.setVisibility(View.GONE);
    }
  }

  @Override
  public void showDetail(AlarmDetailResponseBody alarmDetailBody) {
    // Stored first so that onClick can submit once any status has been shown.
    alarmDetail = alarmDetailBody;
    // Only statuses 0 and 1 change the layout. Any other value leaves the bottom area and the
    // state label as the layout declares them, while the text rows and the picture below still
    // load.
    switch (alarmDetailBody.getStatus()) {
      // 未处理
      case 0:
        showHandleStateViews(false);
        mTvAlarmDetailActHandleState.setVisibility(View.VISIBLE);
        mTvAlarmDetailActHandleState.setText(R.string.ym_alarm_not_handle);
        mTvAlarmDetailActHandleState
            .setTextColor(Color.rgb(250, 50, 57));
        mTvAlarmDetailActHandleState
            .setBackground(AppUtils.getDrawable(R.drawable.ym_alarm_background_not_handle));
        break;
      // 已处理
      case 1:
        showHandleStateViews(true);
        mTvAlarmDetailActHandleState.setVisibility(View.VISIBLE);
        mTvAlarmDetailActHandleState.setText(R.string.ym_alarm_handled);
        // Black at alpha 102 of 255, about 40% opacity, greys out the handled label, in contrast
        // to the opaque red rgb(250, 50, 57) used for unhandled alarms.
        mTvAlarmDetailActHandleState
            .setTextColor(Color.argb(102, 0, 0, 0));
        mTvAlarmDetailActHandleState
            .setBackground(AppUtils.getDrawable(R.drawable.ym_alarm_background_handled));
        mTvAlarmDetailActHandleResult.setText(StringUtils.safeText(alarmDetailBody.getDealDetail()));
        mTvAlarmDetailActHandler.setText(StringUtils.safeText(alarmDetailBody.getDealMan()));
        mTvAlarmDetailActHandleTime.setText(StringUtils.safeText(alarmDetailBody.getDealTime()));
        break;
      default:
        break;
    }

    //报警事件主题等文本加载
    mTvAlarmDetailActAlarmTitle.setText(StringUtils.safeText(alarmDetailBody.getEventName()));
    // The device-name row is filled from getEventContent.
    mTvAlarmDetailActDeviceName.setText(StringUtils.safeText(alarmDetailBody.getEventContent()));
    mTvAlarmDetailActAlarmTime.setText(StringUtils.safeText(alarmDetailBody.getDateTime()));
    mTvAlarmDetailActOrganization.setText(StringUtils.safeText(alarmDetailBody.getDeviceOrgName()));
    // The channel row comes from Default3. Next, Default1 equal to "1" with a non-empty Default2
    // selects the encrypted-picture path, where Default2 already holds the key that the presenter
    // decrypted.
    mTvAlarmDetailActChannel.setText(StringUtils.safeText(alarmDetailBody.getDefault3()));

    //判断图片是否加密
    if (TextUtils.equals(alarmDetailBody.getDefault1(), "1")
        && !TextUtils.isEmpty(alarmDetailBody.getDefault2())) {
      //如果加密，解密后加载
      presenter.loadEncryptedPic(this, alarmDetailBody.getPicUrl(), alarmDetailBody.getDefault2());
    } else {
      //如果不加密，直接加载
      presenter.loadPic(alarmDetailBody.getPicUrl());
    }
  }

  @Override
  public void onHandleSuccess() {
    // Called by the presenter once the handle request succeeds; finish closes the screen right
    // after the prompt.
    showSuccessPrompt(R.string.ym_alarm_handle_success);
    finish();
  }

  /**
   * 展示图片并且消除裂屏提示字样的线性标签
   */
  @Override
  public void showPic(Bitmap bitmap) {
    if (bitmap == null) {
      mLlAlarmDeatailActHandleNoCrash.setVisibility(View.VISIBLE);
      mImgAlarmDetailActPic.setVisibility(View.GONE);
    } else {
      mLlAlarmDeatailActHandleNoCrash.setVisibility(View.GONE);
      mImgAlarmDetailActPic.setVisibility(View.VISIBLE);
      mImgAlarmDetailActPic.setImageBitmap(bitmap);
    }
  }

  @Override
  public void showPicFile(File file) {
    if (file == null) {
      mLlAlarmDeatailActHandleNoCrash.setVisibility(View.VISIBLE);
      mImgAlarmDetailActPic.setVisibility(View.GONE);
    } else {
      mLlAlarmDeatailActHandleNoCrash.setVisibility(View.GONE);
      mImgAlarmDetailActPic.setVisibility(View.VISIBLE);
      // Glide decodes the file itself, sizes the request to the image view's current width and
      // height, and caches the source data on disk.
      Glide.with(this)
          .load(file)
          .override(mImgAlarmDetailActPic.getWidth(), mImgAlarmDetailActPic.getHeight())
          .crossFade()
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into(mImgAlarmDetailActPic);
    }
  }

  /**
   * 指定按钮的状态。
   *
   * @param enabled 按钮是否可用。
   */
  private void setSubmitEnabled(boolean enabled) {
    // Each branch checks the current state first, so repeated calls with the same value change
    // nothing. Enabled uses the primary dark color and disabled uses the submit background color.
    if (enabled) {
      if (!mBtnAlarmDetailActSubmit.isEnabled()) {
        mBtnAlarmDetailActSubmit.setEnabled(true);
        mBtnAlarmDetailActSubmit
            .setBackgroundColor(AppUtils.getColor(R.color.ym_basicres_colorPrimaryDark));
      }
    } else {
      if (mBtnAlarmDetailActSubmit.isEnabled()) {
        mBtnAlarmDetailActSubmit.setEnabled(false);
        mBtnAlarmDetailActSubmit
            .setBackgroundColor(AppUtils.getColor(R.color.ym_basicres_submit_background));
      }
    }
  }

  /**
   * 填写编辑框限制 限制特殊符号 * ' [ ] ? ？ % \
   */
  public static void setInputFilter(EditText editText) {
    //对文本内容进行过滤
    editText.setFilters(new InputFilter[]{
        (source, start, end, dest, dstart, dend) -> {
          // The character class rejects * ' [ ] ? % the full-width ？ and backslash.
          String speChat = "[*'\\[\\]?%*？\\\\]";

          // Only the inserted chunk is matched, and any match drops the whole chunk. For example,
          // pasting "ab%c" inserts nothing, while typing "abc" passes unchanged.
          Pattern pattern = Pattern.compile(speChat);
          Matcher matcher = pattern.matcher(source.toString());
          //若matcher内包含有特殊字符,返回空字符串，return null代表不进行过滤
          if (matcher.find()) {
            return "";
          }
          return null;
        }
    });
  }
}
