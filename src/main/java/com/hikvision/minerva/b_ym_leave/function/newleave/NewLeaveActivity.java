/*
 * Runs the screen where a leave request for a student is created, or edited when the launching
 * intent carries mode 16 and a leave record. initView fills the form, and taps on the time items
 * open a bottom wheel dialog of date, half-day and rest period. onItemSelected and
 * onDatePickerConfirm turn the wheel positions into label text and rest-period fields. submit
 * parses those labels back into dates and half-day indexes and passes a request body to the
 * presenter; its callbacks close the screen or fill allWorkRests. The pickers open only after the
 * rest periods for the student's class have loaded. Several methods cut the labels at fixed
 * offsets: "今天 X" keeps the half-day at 3–5, and "yyyy/MM/dd X" keeps it at 11–13, with the rest
 * name after it.
 */
package com.hikvision.minerva.b_ym_leave.function.newleave;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.b_ym_leave.base.LeaveMVPActivity;
import com.hikvision.minerva.b_ym_leave.function.choosestudent.ChooseStudentActivity;
import com.hikvision.minerva.b_ym_leave.function.leavedetail.bean.response.LeaveDetailResponseBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.EditLeaveRequestBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.NewLeaveRequestBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.request.WorkResInfoRequsetBody;
import com.hikvision.minerva.b_ym_leave.function.newleave.bean.response.WorkRestInfoResponsetBody;
import com.hikvision.minerva.b_ym_leave.ui.widget.YmNewLeaveItme;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.NotificationDialog;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.ToastUtil;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.AppUtils;
import com.hikvision.minerva.c_ym_basiclib.util.DateUtils;
import com.hikvision.minerva.c_ym_basiclib.util.InputUtils;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.SystemUtils;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.AbsWheelView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.view.TextWheelPicker;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewLeaveActivity extends LeaveMVPActivity<NewLeavePresenter> implements NewLeaveContract.IView, YmNewLeaveItme.ItemClickListener,YmNewLeaveItme.TextChangeListener , AbsWheelView.OnWheelItemSelectedListener {


    /**
     * The date wheel entry and label prefix for the current day. The label cutting at offsets 3
     * and 5 assumes these two characters plus one space.
     */
    private static String todayText = "今天";
    /**
     * onActivityResult accepts a chosen student only when the request code is this one and the
     * result code is 129.
     */
    private static final int REQUEST_CODE_CHOOSE_STUDENT = 145;

    TextView mTvLeaveNewLeaveActTitle;//请假申请|修改请假

    TextView cancel;        //取消
    YmNewLeaveItme mTvLeaveNewLeaveActStudentName;  //学生姓名
    YmNewLeaveItme mTvLeaveNewLeaveActStudentClass;         //学生班级
    YmNewLeaveItme mTvLeaveNewLeaveActStudentNum;           //编号
    YmNewLeaveItme mTvLeaveNewLeaveActStartTime;            //开始时间
    TextView sick;          //病假
    TextView something;     //事假
    TextView others;        //其他
    YmNewLeaveItme mTvLeaveNewLeaveActEndTime;              //结束时间
    EditText mEtLeaveNewLeaveActInputSeason;            //填写原因

    TextView mTvLeaveNewLeaveActSeasonTextLimit;        //输入字数
    LinearLayout mLlLeaveNewLeaveActHidden; //隐藏布局
    Button mBtnLeaveNewLeaveActSubmit;                  //提交
    private StudentResponseBodyRow student;
    /**
     * Read from the "LEAVE_TYPE" extra, defaulting to 0. With 16, the title, button, cancel
     * handling and submit work on leaveInfo; with any other value, a new leave is built for
     * student.
     */
    private int mode;           //模式, 16为编辑请假
    /**
     * A clone of leaveInfo taken in initView before any change. Cancel compares the edited record
     * with it to decide between closing and asking to save.
     */
    private LeaveDetailResponseBody originalLeave;
    /**
     * The record being edited. Cancel writes the parsed labels into it, and onActivityResult
     * writes a newly chosen student's ids into it.
     */
    private LeaveDetailResponseBody leaveInfo;
    private DialogPlus dialog,notifyDialog;

    /**
     * dateIndex and timeIndex keep the wheel positions across dialog openings. When no label text
     * matches, the dialog reopens on the last values. workRestIndex -1 means the chosen date and
     * half-day have no rest period.
     */
    private int dateIndex;
    private int timeIndex;
    private int workRestIndex = -1;
    /**
     * Half-day indexes sent in the request: 0 is morning (上午), 1 is afternoon (下午).
     */
    private int startTypeIndex;
    private int endTypeIndex;
    /**
     * 0 sick, 1 personal, 2 other, set by the three type buttons. A new leave starts at 0,
     * matching the sick button that initView highlights.
     */
    private int leaveType;
    /**
     * Set by showDatePicker. It tells the time wheel and the confirm handler whether the start
     * label or the end label is being picked.
     */
    private boolean isStartPick;//开始或结束时间
    /**
     * The rest-period fields below are filled by fillStartRestInfo and fillEndRestInfo and sent in
     * both request bodies. restStartTime and restEndTime hold the opposite bound of a pick, so
     * that one pick can fill both ends.
     */
    private String restStartTime;
    private String restEndTime;
    private String startRestTime;
    private String startRestName;
    private String endRestName;
    private String restTimeRange;
    private String endRestTimeRange;
    private String endRestTime;
    /**
     * The rest periods currently on the rest wheel, in wheel order. workRestIndex indexes this
     * list.
     */
    private List<WorkRestInfoResponsetBody.CommonWorkRest> workRests;
    private DialogViewHolder dialogHolder;
    /**
     * Pieces cut from the current label when the dialog opens. They preselect the date, half-day
     * and rest wheels by substring match.
     */
    private String dateText;
    private String timeText;
    private String workRestText;
    /**
     * Every rest period of the chosen student's class, filled by onWorkRestInfoLoaded. While it is
     * empty, the time items refuse to open the picker.
     */
    private List<WorkRestInfoResponsetBody.WorkRest> allWorkRests = new ArrayList<>();
    //dialog的可用性,确认选择后设置为不可用
    private boolean pickerEnabled =true;
    /**
     * Names shown on the rest wheel, kept parallel to workRests. Cleared and refilled each time
     * the date or half-day changes.
     */
    private ArrayList<String> workRestNames = new ArrayList<>();
    /**
     * Entries from DateUtils.getUpcomingDates. The code reads the last two characters as the
     * weekday (or the today text), and characters 0–1 and 3–4 as month and day.
     */
    private List<String> dateOptions;
    /**
     * 0 means one common schedule, 1 means per-weekday times. Set by onWorkRestInfoLoaded and read
     * by filterWorkRests.
     */
    private int workRestType;

    @Override
    protected void initComponent() {
        createActivityComponent().injectNewLeaveActivity(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ym_leave_newleave_act;
    }

    @Override
    protected void initView() {
        // The reason box checks each insertion for illegal characters, and updates the counter
        // after every change.
        mEtLeaveNewLeaveActInputSeason.addTextChangedListener(new TextWatcher() {
            //限制不能输入特殊字符的判断
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 1为退格键，0为输入键
                 */
                if(before==1&&count==0){
                    return;
                }
                // Only the inserted span [start, start + count) is checked. For example, pasting
                // two characters at offset 3 checks subSequence(3, 5).
                CharSequence temp = s.subSequence(start,count+start);
                boolean isConform = InputUtils.isLegalInput(temp.toString());
                Log.d("输入符合", s + "    "+isConform);
                if (!isConform) {
                    // String.replace removes every occurrence of the rejected span from the whole
                    // text. setText runs this watcher again on the result, and the caret goes back
                    // to where the insertion began.
                    mEtLeaveNewLeaveActInputSeason.setText(s.toString().replace(temp, ""));
                    mEtLeaveNewLeaveActInputSeason.setSelection(start);
                    ToastUtil.show("不能输入特殊字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Text over 255 characters is not cut. The counter turns red and showToast opens
                // its dialog, and submit refuses such a reason later.
                int length = mEtLeaveNewLeaveActInputSeason.getText().length();

                if (length <= 255) {

                    mTvLeaveNewLeaveActSeasonTextLimit
                            .setTextColor(AppUtils.getColor(R.color.ym_basicres_black));
                    mTvLeaveNewLeaveActSeasonTextLimit.setText(length + "/" + 255);
                }else {
                    showToast(String
                            .format(getResString(R.string.ym_basicres_text_input_limit), 255));
                    mTvLeaveNewLeaveActSeasonTextLimit
                            .setTextColor(AppUtils.getColor(R.color.ym_basicres_red));
                    mTvLeaveNewLeaveActSeasonTextLimit.setText(length + "/" + 255);

                }

            }
        });

        // All three type buttons start unselected with grey text (alpha 179). Exactly one is then
        // highlighted below: the record's type when editing, or sick when creating.
        sick.setSelected(false);
        something.setSelected(false);
        others.setSelected(false);
        sick.setTextColor(Color.argb(179, 0, 0, 0));
        something.setTextColor(Color.argb(179, 0, 0, 0));
        others.setTextColor(Color.argb(179, 0, 0, 0));

        Intent intent = getIntent();
        mode = intent.getIntExtra("LEAVE_TYPE", 0);
        if (mode == 16) {
            mTvLeaveNewLeaveActTitle.setText(getString(R.string.ym_leave_edit_leave_text));
            mBtnLeaveNewLeaveActSubmit.setText(getString(R.string.ym_leave_edit_confirm_edit));
            leaveInfo = (LeaveDetailResponseBody) intent.getSerializableExtra("LEAVE_INFO");
            // Cloned before any field is touched, so the clone keeps the values as loaded.
            originalLeave = leaveInfo.clone();
            //请假人姓名
            String name = leaveInfo.getStudentName();
            mTvLeaveNewLeaveActStudentName.setContent(StringUtils.toDisplayText(name));
            //学号
            String studentNumber = leaveInfo.getStudentNumber();
            //年级班级
            String mergeGradeName = leaveInfo.getClassName();
            //班级id
            String classId = leaveInfo.getClassId();

            mLlLeaveNewLeaveActHidden.setVisibility(View.VISIBLE);
            // Rest periods are requested only for a known class. Without them, the time items keep
            // answering with the choose-student toast.
            if(!TextUtils.isEmpty(classId)) {
                presenter.getWorkRestInfo(new WorkResInfoRequsetBody(classId));
            }
            mTvLeaveNewLeaveActStudentNum.setContent(TextUtils.isEmpty(studentNumber) ? "" : studentNumber.toUpperCase());
            mTvLeaveNewLeaveActStudentClass.setContent(TextUtils.isEmpty(mergeGradeName) ? "" : mergeGradeName);
            //请假时间段,开始
            int startTypeIndex = leaveInfo.getStartType();
            // The fields submit sends start from the loaded leave (a local of the same name hid
            // them, so an edit that left the times alone sent morning/morning and sick leave).
            this.startTypeIndex = startTypeIndex;
            this.endTypeIndex = leaveInfo.getEndType();
            this.leaveType = leaveInfo.getLeaveType();
            this.startRestName = leaveInfo.getStartFestivalsName();
            this.endRestName = leaveInfo.getEndFestivalsName();
            //上下午
            String startTypeStr = (startTypeIndex == 0 ? getResString(R.string.ym_basicres_morning) :
                    (startTypeIndex == 1 ? getResString(R.string.ym_basicres_afternoon) : getResString(R.string.ym_basicres_unknow)));
            //开始节假日名字

            String startFestivalsName = leaveInfo.getStartFestivalsName();

            String startDate = leaveInfo.getStartDate();
            //请假开始日期
            startDate = DateUtils.formatDateLabel(startDate);
            // The half-day follows a space, and the rest name is appended with no separator. This
            // is the same shape onDatePickerConfirm builds.
            mTvLeaveNewLeaveActStartTime.setContent(startDate + " " + startTypeStr +
                    (TextUtils.isEmpty(startFestivalsName) ? "" : startFestivalsName));
            //结束时间
            int endTypeIndex = leaveInfo.getEndType();
            String endTypeStr = (endTypeIndex == 0 ? getResString(R.string.ym_basicres_morning) :
                    (endTypeIndex == 1 ? getResString(R.string.ym_basicres_afternoon) : getResString(R.string.ym_basicres_unknow)));
            //请假类型
            int leaveTypeIndex = leaveInfo.getLeaveType();
            // Only types 0, 1 and 2 highlight a button. Any other value leaves all three
            // unselected, and submit then asks for a leave type.
            switch (leaveTypeIndex) {
                case 0:
                    sick.setSelected(true);
                    sick.setBackgroundResource(R.drawable.ym_leave_type_by_selceted);
                    sick.setTextColor(Color.rgb(30, 127, 255));
                    break;
                case 1:
                    something.setSelected(true);
                    something.setBackgroundResource(R.drawable.ym_leave_type_by_selceted);
                    something.setTextColor(Color.rgb(30, 127, 255));
                    break;
                case 2:
                    others.setSelected(true);
                    others.setBackgroundResource(R.drawable.ym_leave_type_by_selceted);
                    others.setTextColor(Color.rgb(30, 127, 255));
                    break;
            }
            String endFestivalsName = leaveInfo.getEndFestivalsName();
            String endDate = leaveInfo.getEndDate();
            endDate = DateUtils.formatDateLabel(endDate);
            mTvLeaveNewLeaveActEndTime.setContent(endDate + " " + endTypeStr +
                    (TextUtils.isEmpty(endFestivalsName) ? "" : endFestivalsName));
            //请假理由
            String leaveReason = leaveInfo.getLeaveReason();
            mEtLeaveNewLeaveActInputSeason.setText(StringUtils.toDisplayText(leaveReason));
            //光标移到末尾
            String inputText = mEtLeaveNewLeaveActInputSeason.getText().toString();
            if (!TextUtils.isEmpty(inputText)) {
                // Moves the caret to the end of the prefilled reason.
                mEtLeaveNewLeaveActInputSeason.setSelection(inputText.length());
            }
        } else {
            //新建请假,默认选择病假
            mTvLeaveNewLeaveActSeasonTextLimit.setText("0/" + 255);
            // leaveType keeps its default of 0, which matches this highlighted sick button.
            sick.setSelected(true);
            sick.setBackgroundResource(R.drawable.ym_leave_type_by_selceted);
            sick.setTextColor(Color.rgb(30, 127, 255));
        }
    }



    /**
     * Date and half-day scrolls rebuild the rest wheel: they filter allWorkRests by the entry's
     * weekday and by timeIndex, then preselect the first name containing workRestText, or index 0.
     * While pickerEnabled is false after a confirm, the setSelectItem calls that follow only store
     * positions here.
     */
    @Override
    public void onItemSelected(AbsWheelView wheelView, int position) {
        int id = wheelView.getId();
        if (id == R.id.twp_leave_dialog_date) {
            dateIndex = position;
            if(pickerEnabled) {
                String selectDateStr = dateOptions.get(dateIndex);
                // The last two characters of the entry are its weekday, or the today text, which
                // filterWorkRests replaces with the current weekday.
                selectDateStr = selectDateStr.substring(selectDateStr.length() - 2);
                workRests = filterWorkRests(allWorkRests, workRestType, selectDateStr, timeIndex);
                workRestNames.clear();
                if (workRests != null && workRests.size() > 0) {
                    for (int i = 0; i < workRests.size(); i++) {
                        WorkRestInfoResponsetBody.CommonWorkRest rest = workRests.get(i);
                        workRestNames.add(rest.getWorkRestNodeName());
                    }
                    dialogHolder.mTwpLeaveDialogWorkRest.setVisibility(View.VISIBLE);
                    // The rest wheel's listener is detached while its list is swapped, and
                    // reattached before the selection is set.
                    dialogHolder.mTwpLeaveDialogWorkRest.setOnWheelItemSelectedListener(null);
                    dialogHolder.mTwpLeaveDialogWorkRest.setTextList(workRestNames);
                    if(!TextUtils.isEmpty(workRestText)){
                        workRestIndex=0;
                        for (int i = 0; i < workRestNames.size(); i++) {
                            if(workRestNames.get(i).contains(workRestText)){
                                workRestIndex =i;
                                break;
                            }
                        }
                    }else{
                        workRestIndex = 0;
                    }
                    dialogHolder.mTwpLeaveDialogWorkRest.setOnWheelItemSelectedListener(this);
                    //重新设置workRestIndex
                    dialogHolder.mTwpLeaveDialogWorkRest.setSelectItem(workRestIndex);

                } else {
                    //如果没有数据需要处理
                    dialogHolder.mTwpLeaveDialogWorkRest.setVisibility(View.INVISIBLE);
                    workRestIndex = -1;
                    endRestTime = "";
                    endRestName = "";
                    endRestTimeRange = "";
                }
            }
        } else if (id == R.id.twp_leave_dialog_time) {
            // The same wheel serves both labels, so the position goes to the start or end half-day
            // depending on isStartPick.
            timeIndex = position;
            if (isStartPick) {
                startTypeIndex = position;
            } else {
                endTypeIndex = position;
            }
            if(pickerEnabled) {
                String selectDateStr = dateOptions.get(dateIndex);
                selectDateStr = selectDateStr.substring(selectDateStr.length() - 2);
                workRests = filterWorkRests(allWorkRests, workRestType, selectDateStr, timeIndex);
                workRestNames.clear();
                if (workRests != null && workRests.size() > 0) {
                    for (int i = 0; i < workRests.size(); i++) {
                        WorkRestInfoResponsetBody.CommonWorkRest rest = workRests.get(i);
                        workRestNames.add(rest.getWorkRestNodeName());
                    }
                    dialogHolder.mTwpLeaveDialogWorkRest.setVisibility(View.VISIBLE);
                    dialogHolder.mTwpLeaveDialogWorkRest.setOnWheelItemSelectedListener(null);
                    dialogHolder.mTwpLeaveDialogWorkRest.setTextList(workRestNames);
                    if(!TextUtils.isEmpty(workRestText)){
                        workRestIndex=0;
                        for (int i = 0; i < workRestNames.size(); i++) {
                            if(workRestNames.get(i).contains(workRestText)){
                                workRestIndex =i;
                                break;
                            }
                        }
                    }else{
                        workRestIndex = 0;
                    }
                    dialogHolder.mTwpLeaveDialogWorkRest.setOnWheelItemSelectedListener(this);
                    //重新设置workRestIndex
                    dialogHolder.mTwpLeaveDialogWorkRest.setSelectItem(workRestIndex);

                } else {
                    //如果没有数据需要处理
                    dialogHolder.mTwpLeaveDialogWorkRest.setVisibility(View.INVISIBLE);
                    workRestIndex = -1;
                    endRestTime = "";
                    endRestName = "";
                    endRestTimeRange = "";
                }
            }
        } else if (id == R.id.twp_leave_dialog_workrest) {
            // A rest scroll only records the position. Confirm reads the name and the times
            // through it.
            workRestIndex = position;
        }
    }

    /**
     * Prefills the wheels from the label being edited, builds a fresh dialog and holder, shows the
     * rest periods for the selected date and half-day, and routes confirm and cancel to
     * onDatePickerConfirm.
     */
    private void showDatePicker(boolean isStartPick) {
        String title;
        String content;
        if (isStartPick) {
            title = getResString(R.string.ym_leave_choose_start_time_title);
            content = mTvLeaveNewLeaveActStartTime.getText();
        } else {
            title = getResString(R.string.ym_leave_choose_end_time_title);
            content = mTvLeaveNewLeaveActEndTime.getText();
        }
        if (!TextUtils.isEmpty(content)) {
            // Only labels longer than 13 characters are split. For "yyyy/MM/dd 上午X", the pieces
            // are the date, "上午" and "X".
            if (content.length() > 13){
                String date = content.substring(0, 10);
                String time = content.substring(11, 13);
                String workRest = content.substring(13);
                // Dropping "yyyy/" and turning the slash into 月 gives "MM月dd", which matches a
                // date entry by contains.
                dateText =date.substring(5).replace("/","月");
                timeText =time;
                workRestText =workRest;
            }
        }
        this.isStartPick = isStartPick;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        ViewGroup layoutWorkRest = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup containerView =(ViewGroup) inflater.inflate(com.orhanobut.dialogplus.R.layout.base_container, layoutWorkRest, false);
        View head = inflater.inflate(R.layout.ym_leave_dialog_date, containerView, false);
        dialogHolder = new DialogViewHolder(head);
        dialogHolder.mTvLeaveDialogTitle.setText(title);
        int currentYear = DateUtils.getCurrentYear();
        // onDatePickerConfirm reads the first four characters of this subtitle back as the year.
        dialogHolder.mTvLeaveDialogSubtitle.setText(currentYear + "年");
        //获取date
        dateOptions = DateUtils.getUpcomingDates(currentYear);
        dialogHolder.mTwpLeaveDialogDate.setTextList(dateOptions);
        // There is no break, so the last entry containing dateText wins. Without a match,
        // dateIndex keeps its earlier value, which is 0 on the first opening.
        if (!TextUtils.isEmpty(dateText)) {
            for (int i = 0; i < dateOptions.size(); i++) {
                if(dateOptions.get(i).contains(dateText)){
                    dateIndex =i;
                }
            }

        }
        dialogHolder.mTwpLeaveDialogDate.setSelectItem(dateIndex);
        String sysCurDateStr = DateUtils.getChineseWeekday();
        ArrayList<String> times = new ArrayList<>();
        times.add(getResString(R.string.ym_basicres_morning));
        times.add(getResString(R.string.ym_basicres_afternoon));
        if (!TextUtils.isEmpty(timeText)) {
            for (int i = 0; i < times.size(); i++) {
                if(times.get(i).contains(timeText)){
                    timeIndex =i;
                }
            }
        }
        dialogHolder.mTwpLeaveDialogTime.setTextList(times);
        // Without a prefilled half-day, the half-day wheel opens on the current half of the day.
        if (TextUtils.isEmpty(timeText)) {
            timeIndex = DateUtils.getAmPmIndex();
        }
        dialogHolder.mTwpLeaveDialogTime.setSelectItem(timeIndex);
        //设置滚动的时候监听
        dialogHolder.mTwpLeaveDialogDate.setOnWheelItemSelectedListener(this);
        dialogHolder.mTwpLeaveDialogTime.setOnWheelItemSelectedListener(this);
        // The initial rest list uses the selected date's weekday and the selected half-day.
        String selectDateStr = dateOptions.get(dateIndex);
        workRests = filterWorkRests(allWorkRests, workRestType, selectDateStr.substring(selectDateStr.length() - 2), timeIndex);

        workRestNames.clear();
        if (workRests != null && workRests.size() > 0) {
            for (int i = 0; i < workRests.size(); i++) {
                WorkRestInfoResponsetBody.CommonWorkRest rest = workRests.get(i);
                workRestNames.add(rest.getWorkRestNodeName());
            }
            layoutWorkRest.setVisibility(View.VISIBLE);
            dialogHolder.mTwpLeaveDialogWorkRest.setTextList(workRestNames);
            if(!TextUtils.isEmpty(workRestText)){
                workRestIndex=0;
                for (int i = 0; i < workRestNames.size(); i++) {
                    if(workRestNames.get(i).contains(workRestText)){
                        workRestIndex =i;
                        break;
                    }
                }
            }else{
                workRestIndex = 0;
            }
            dialogHolder.mTwpLeaveDialogWorkRest.setOnWheelItemSelectedListener(this);
            //重新设置workRestIndex
            dialogHolder.mTwpLeaveDialogWorkRest.setSelectItem(workRestIndex);
        } else {
            //如果没有数据需要处理
            dialogHolder.mTwpLeaveDialogWorkRest.setVisibility(View.INVISIBLE);
            workRestIndex = -1;
            endRestTime = "";
            endRestName = "";
            endRestTimeRange = "";
        }

        ViewHolder holder = new ViewHolder(head);
        // setCancelable(true) lets the dialog close without confirm. In that case the indexes and
        // isStartPick keep whatever the wheels last reported.
        dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog, view) -> onDatePickerConfirm(times, isStartPick, dialog, view))
                .create();
        // Reopening turns scroll handling back on after a previous confirm switched it off.
        if (!isFinishing()) {
            pickerEnabled = true;
            dialog.show();
        }
    }

    /**
     * Builds the label from the wheel positions, validates it against the other label, and on
     * success writes it, closes the dialog and fills the rest-period fields for the end that was
     * picked.
     */
    private void onDatePickerConfirm(ArrayList<String> times, boolean isStartPick, DialogPlus dialog, View view) {
        int id = view.getId();
        if (id == R.id.tv_leave_dialog_confirm) {
            String selectPickedDateStr = dateOptions.get(dateIndex);
            // Non-today entries become yyyy/MM/dd, with the year from the subtitle and the month
            // and day from characters 0–1 and 3–4 of the entry.
            if (!todayText.equals(selectPickedDateStr)) {
                String year = dialogHolder.mTvLeaveDialogSubtitle.getText().toString();
                String selectedYear = year.substring(0, 4);
                selectPickedDateStr = selectedYear + "/" + selectPickedDateStr.substring(0, 2) + "/" + selectPickedDateStr.substring(3, 5);
            }
            String workRestName = "";
            if (workRestNames != null && workRestNames.size() > 0) {
                workRestName = workRestNames.get(workRestIndex);
            }
            // The resulting layout is date or today text, a space, the half-day, and then the rest
            // name with no separator.
            String tempDate = selectPickedDateStr + " " +
                    times.get(timeIndex) + workRestName;
            String startTimeStr = mTvLeaveNewLeaveActStartTime.getText();
            String endTimeStr = mTvLeaveNewLeaveActEndTime.getText();
            if (isStartPick) {
                // When the end label is empty, or equals today plus this half-day with no rest
                // name, one pick fills both labels, checked only by checkStartTime.
                if (TextUtils.isEmpty(endTimeStr) ||
                        endTimeStr.equals(todayText + " " + times.get(timeIndex))) {
                    //判断时间点: 没有选结束时间
                    if (checkStartTime(tempDate)) {
                        mTvLeaveNewLeaveActStartTime.setContent(tempDate);
                        mTvLeaveNewLeaveActEndTime.setContent(tempDate);
                        dismissDialog();
                        // Scroll handling is switched off before the setSelectItem calls, so they
                        // do not rebuild the rest list.
                        pickerEnabled =false;
                        dialogHolder.mTwpLeaveDialogTime.setSelectItem(timeIndex);
                        dialogHolder.mTwpLeaveDialogDate.setSelectItem(dateIndex);
                        dialogHolder.mTwpLeaveDialogWorkRest.setSelectItem(workRestIndex);
                        fillStartRestInfo();
                        // Both labels now hold the same value, so the end rest fields and end
                        // half-day copy the start ones that fillStartRestInfo just set.
                        endRestTime = restEndTime;
                        endRestName = startRestName;
                        endRestTimeRange = restTimeRange;
                        endTypeIndex = startTypeIndex;
                    }
                } else {
                    // Besides validating, checkTimeRange overwrites startTypeIndex and
                    // endTypeIndex from both labels.
                    if (checkTimeRange(tempDate, endTimeStr, workRestNames)) {
                        mTvLeaveNewLeaveActStartTime.setContent(tempDate);
                        dismissDialog();
                        pickerEnabled =false;
                        dialogHolder.mTwpLeaveDialogTime.setSelectItem(timeIndex);
                        dialogHolder.mTwpLeaveDialogDate.setSelectItem(dateIndex);
                        dialogHolder.mTwpLeaveDialogWorkRest.setSelectItem(workRestIndex);
                        fillStartRestInfo();

                    }
                }
            } else {
                if (TextUtils.isEmpty(startTimeStr) ||
                        startTimeStr.equals(todayText + " " + times.get(timeIndex))) {
                    //没有选开始时间
                    if (checkStartTime(tempDate)) {
                        mTvLeaveNewLeaveActStartTime.setContent(tempDate);
                        mTvLeaveNewLeaveActEndTime.setContent(tempDate);
                        dismissDialog();
                        pickerEnabled =false;
                        dialogHolder.mTwpLeaveDialogTime.setSelectItem(timeIndex);
                        dialogHolder.mTwpLeaveDialogDate.setSelectItem(dateIndex);
                        dialogHolder.mTwpLeaveDialogWorkRest.setSelectItem(workRestIndex);
                        fillEndRestInfo();
                        // This mirrors the start branch: the end pick fills both labels, and the
                        // start fields copy the end ones.
                        startRestTime    = restStartTime       ;
                        startRestName= endRestName     ;
                        restTimeRange= endRestTimeRange ;
                        startTypeIndex  = endTypeIndex;

                    }
                } else {
                    if (checkTimeRange(startTimeStr, tempDate, workRestNames)) {
                        mTvLeaveNewLeaveActEndTime.setContent(tempDate);
                        dismissDialog();
                        pickerEnabled =false;
                        dialogHolder.mTwpLeaveDialogTime.setSelectItem(timeIndex);
                        dialogHolder.mTwpLeaveDialogDate.setSelectItem(dateIndex);
                        dialogHolder.mTwpLeaveDialogWorkRest.setSelectItem(workRestIndex);
                        fillEndRestInfo();

                    }
                }
            }

        } else if (id == R.id.tv_leave_dialog_cancel) {
            // Cancel only closes the dialog. The positions already reported stay in the fields,
            // and submit re-reads the half-days from the labels.
            dismissDialog();
        }
    }

    /**
     * With index -1, the start fields become empty strings. Otherwise they take the chosen
     * period's start, name and range "start~end", for example 08:00 and 08:45 give "08:00~08:45".
     * restEndTime keeps its end for copying to the end side.
     */
    private void fillStartRestInfo() {
        if (workRestIndex == -1) {
            startRestTime = "";
            startRestName = "";
            restTimeRange = "";
        } else {
            WorkRestInfoResponsetBody.CommonWorkRest rest = workRests.get(workRestIndex);
            startRestTime = rest.getStartTime();
            restEndTime = rest.getEndTime();
            startRestName = rest.getWorkRestNodeName();
            restTimeRange = rest.getStartTime() + "~" + rest.getEndTime();
        }
    }
    /**
     * The counterpart of fillStartRestInfo for the end side. restStartTime keeps the chosen
     * period's start, so an end-first pick can seed the start.
     */
    private void fillEndRestInfo() {
        if (workRestIndex == -1) {
            endRestTime = "";
            endRestName = "";
            endRestTimeRange = "";
        } else {
            WorkRestInfoResponsetBody.CommonWorkRest rest = workRests.get(workRestIndex);
            endRestTime = rest.getEndTime();
            restStartTime = rest.getStartTime();
            endRestName = rest.getWorkRestNodeName();
            endRestTimeRange = rest.getStartTime() + "~" + rest.getEndTime();
        }
    }

    /**
     * Turns the loaded periods into the list for one weekday and half-day. Index 0 keeps periods
     * whose start time DateUtils.isAm reports as morning. For type 0, any other index keeps the
     * rest; for type 1, only index 1 does. A workRestType other than 0 or 1 yields an empty list.
     */
    private List<WorkRestInfoResponsetBody.CommonWorkRest> filterWorkRests(List<WorkRestInfoResponsetBody.WorkRest> oriWorkRests,
                                                                           int workRestType, String selectDateStr, int index) {
        List<WorkRestInfoResponsetBody.CommonWorkRest> result = new ArrayList<>();
        if (selectDateStr != null && selectDateStr.equals(todayText)) {
            // The today entry carries no weekday of its own, so the current weekday stands in for
            // it.
            selectDateStr = DateUtils.getChineseWeekday();
        }
        for (WorkRestInfoResponsetBody.WorkRest restTemp : oriWorkRests) {
            if (workRestType == 0) {
                WorkRestInfoResponsetBody.CommonWorkRest commonWorkRes = new WorkRestInfoResponsetBody.CommonWorkRest(restTemp.getWorkRestNodeId(), restTemp.getTenantId()
                        , restTemp.getWorkRestId(), restTemp.getWorkRestNodeName(), restTemp.getStartTime(), restTemp.getEndTime(), restTemp.getNodeIndex());
                // Common schedules use the same start and end times every day, so only the
                // half-day filters them.
                boolean curRestIsAm = DateUtils.isAm(restTemp.getStartTime());
                if (index == 0) {
                    if (curRestIsAm) {
                        result.add(commonWorkRes);
                    }
                } else {
                    if (!curRestIsAm) {
                        result.add(commonWorkRes);
                    }
                }
            } else if (workRestType == 1) {
                WorkRestInfoResponsetBody.CommonWorkRest commonWorkRes = null;
                //周一~周日
                switch (selectDateStr) {
                    case "周一":
                        commonWorkRes = new WorkRestInfoResponsetBody.CommonWorkRest(restTemp.getWorkRestNodeId(), restTemp.getTenantId()
                                , restTemp.getSpecialWorkRestNodeId(), restTemp.getSpecialWorkRestNodeName(), restTemp.getWeek1StartTime(), restTemp.getWeek1EndTime(), restTemp.getNodeIndex());
                        break;
                    case "周二":
                        commonWorkRes = new WorkRestInfoResponsetBody.CommonWorkRest(restTemp.getWorkRestNodeId(), restTemp.getTenantId()
                                , restTemp.getSpecialWorkRestNodeId(), restTemp.getSpecialWorkRestNodeName(), restTemp.getWeek2StartTime(), restTemp.getWeek2EndTime(), restTemp.getNodeIndex());
                        break;
                    case "周三":
                        commonWorkRes = new WorkRestInfoResponsetBody.CommonWorkRest(restTemp.getWorkRestNodeId(), restTemp.getTenantId()
                                , restTemp.getSpecialWorkRestNodeId(), restTemp.getSpecialWorkRestNodeName(), restTemp.getWeek3StartTime(), restTemp.getWeek3EndTime(), restTemp.getNodeIndex());
                        break;
                    case "周四":
                        commonWorkRes = new WorkRestInfoResponsetBody.CommonWorkRest(restTemp.getWorkRestNodeId(), restTemp.getTenantId()
                                , restTemp.getSpecialWorkRestNodeId(), restTemp.getSpecialWorkRestNodeName(), restTemp.getWeek4StartTime(), restTemp.getWeek4EndTime(), restTemp.getNodeIndex());
                        break;
                    case "周五":
                        commonWorkRes = new WorkRestInfoResponsetBody.CommonWorkRest(restTemp.getWorkRestNodeId(), restTemp.getTenantId()
                                , restTemp.getSpecialWorkRestNodeId(), restTemp.getSpecialWorkRestNodeName(), restTemp.getWeek5StartTime(), restTemp.getWeek5EndTime(), restTemp.getNodeIndex());
                        break;
                    case "周六":
                        commonWorkRes = new WorkRestInfoResponsetBody.CommonWorkRest(restTemp.getWorkRestNodeId(), restTemp.getTenantId()
                                , restTemp.getSpecialWorkRestNodeId(), restTemp.getSpecialWorkRestNodeName(), restTemp.getWeek6StartTime(), restTemp.getWeek6EndTime(), restTemp.getNodeIndex());
                        break;
                    case "周日":
                        commonWorkRes = new WorkRestInfoResponsetBody.CommonWorkRest(restTemp.getWorkRestNodeId(), restTemp.getTenantId()
                                , restTemp.getSpecialWorkRestNodeId(), restTemp.getSpecialWorkRestNodeName(), restTemp.getWeek7StartTime(), restTemp.getWeek7EndTime(), restTemp.getNodeIndex());
                        break;
                }
                if (commonWorkRes != null) {
                    boolean curRestIsAm = DateUtils.isAm(commonWorkRes.getStartTime());
                    if (index == 0) {
                        if (curRestIsAm) {
                            result.add(commonWorkRes);
                        }
                    } else if (index == 1) {
                        if (!curRestIsAm) {
                            result.add(commonWorkRes);
                        }
                    }
                }

            }
        }
        return result;
    }


    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The three items report taps to OnClick and text changes to onEdited.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mTvLeaveNewLeaveActStudentName.setClickListener(this);
        mTvLeaveNewLeaveActStartTime.setClickListener(this);
        mTvLeaveNewLeaveActEndTime.setClickListener(this);
        mTvLeaveNewLeaveActStudentName.setTextChangedListener(this);
        mTvLeaveNewLeaveActStartTime.setTextChangedListener(this);
        mTvLeaveNewLeaveActEndTime.setTextChangedListener(this);
    }

    /**
     * Handles the page cancel button, the three leave-type buttons and submit.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_new_leave_cancel) {//取消
            // When editing, the labels and reason are written into leaveInfo, which is then
            // compared with originalLeave. An unchanged record closes the screen; a changed one
            // asks whether to save. In create mode, cancel always closes.
            if (mode == 16 && leaveInfo != null) {
                //请假理由
                String leaveReason = mEtLeaveNewLeaveActInputSeason.getText().toString();
                //请假时间
                String startInfo = mTvLeaveNewLeaveActStartTime.getText();
                String endInfo = mTvLeaveNewLeaveActEndTime.getText();
                if (mode == 16) {
                    if (leaveInfo == null) {
                        ToastUtil.show(R.string.ym_basiclib_not_data_prompt);
                        return;
                    }
                } else {
                    if (student == null) {
                        ToastUtil.show(R.string.ym_leave_choose_student_prompt);
                        return;
                    }
                }

                // An emptied time label counts as a change and brings up the save question.
                if (TextUtils.isEmpty(startInfo)) {
                    showSaveDialog();
                    return;
                }
                if (TextUtils.isEmpty(endInfo)) {
                    showSaveDialog();
                    return;
                }
                long start = 0L;
                long end = 0L;
                String startTime = "";
                String endTime = "";
                // Today labels take today's date, the half-day at 3–5 and the rest after 5. Dated
                // labels take 0–10, 11–13 and the rest after 13.
                if (startInfo.startsWith(todayText)) {
                    /**
                     * 今天xx点
                     */

                    start = DateUtils.parseDateToMillis(DateUtils.getTodayDateString());
                    startTime = DateUtils.getTodayDateString();
                    String str = startInfo.substring(3, 5);
                    if (str.equals("上午")) {
                        startTypeIndex = 0;
                    } else if (str.equals("下午")) {
                        startTypeIndex = 1;
                    }
                    if (startInfo.length() > 5) {
                        startRestName = startInfo.substring(5);
                    }
                } else {
                    /**
                     * yyyy/mm/dd 上午
                     *
                     */
                    startTime = startInfo.substring(0, 10);
                    start = DateUtils.parseDateToMillis(startTime);
                    String str = startInfo.substring(11, 13);
                    if (str.equals("上午")) {
                        startTypeIndex = 0;
                    } else if (str.equals("下午")) {
                        startTypeIndex = 1;
                    }
                    if (startInfo.length() > 13) {
                        startRestName = startInfo.substring(13);
                    }
                }
                if (endInfo.startsWith(todayText)) {
                    /**
                     * 今天xx点
                     */

                    end = DateUtils.parseDateToMillis(DateUtils.getTodayDateString());
                    endTime = DateUtils.getTodayDateString();
                    String str = endInfo.substring(3, 5);
                    if (str.equals("上午")) {
                        endTypeIndex = 0;
                    } else if (str.equals("下午")) {
                        endTypeIndex = 1;
                    }
                    if (endInfo.length() > 5) {
                        endRestName = endInfo.substring(5);
                    }
                } else {
                    /**
                     * yyyy/mm/dd 上午
                     *
                     */

                    endTime = endInfo.substring(0, 10);
                    end = DateUtils.parseDateToMillis(endTime);
                    String str = endInfo.substring(11, 13);
                    if (str.equals("上午")) {
                        endTypeIndex = 0;
                    } else if (str.equals("下午")) {
                        endTypeIndex = 1;
                    }
                    if (endInfo.length() > 13) {
                        endRestName = endInfo.substring(13);
                    }
                }

                // Slashes become dashes, the separator submit also sends, before the dates go into
                // the record.
                startTime = startTime.replaceAll("/", "-");
                endTime = endTime.replaceAll("/", "-");

                leaveInfo.setStartDate(startTime);
                leaveInfo.setEndDate(endTime);
                leaveInfo.setStartType(startTypeIndex);
                leaveInfo.setEndType(endTypeIndex);
                leaveInfo.setLeaveType(leaveType);
                leaveInfo.setLeaveReason(leaveReason);
                leaveInfo.setStartFestivalsName(startRestName);
                leaveInfo.setEndFestivalsName(endRestName);

                // The result depends on LeaveDetailResponseBody.equals, comparing the record with
                // its clone from initView.
                if (!originalLeave.equals(leaveInfo)) {
                    showSaveDialog();
                } else {
                    finish();
                }
            }else {
                finish();
            }
        } else if (vid == R.id.tv_leave_type_sick) {//病假
            // Each type button highlights itself, resets the other two, and sets leaveType to its
            // own code.
            sick.setBackgroundResource(R.drawable.ym_leave_type_by_selceted);
            something.setBackgroundResource(R.drawable.ym_leave_type_by_common);
            others.setBackgroundResource(R.drawable.ym_leave_type_by_common);
            sick.setSelected(true);
            something.setSelected(false);
            others.setSelected(false);
            sick.setTextColor(Color.rgb(30, 127, 255));
            something.setTextColor(Color.argb(179, 0, 0, 0));
            others.setTextColor(Color.argb(179, 0, 0, 0));
            leaveType = 0;
        } else if (vid == R.id.tv_leave_type_something) {//事假

            something.setBackgroundResource(R.drawable.ym_leave_type_by_selceted);
            sick.setBackgroundResource(R.drawable.ym_leave_type_by_common);
            others.setBackgroundResource(R.drawable.ym_leave_type_by_common);

            something.setSelected(true);
            sick.setSelected(false);
            others.setSelected(false);

            something.setTextColor(Color.rgb(30, 127, 255));
            sick.setTextColor(Color.argb(179, 0, 0, 0));
            others.setTextColor(Color.argb(179, 0, 0, 0));
            leaveType = 1;
        } else if (vid == R.id.tv_leave_type_others) {//其他

            others.setBackgroundResource(R.drawable.ym_leave_type_by_selceted);
            something.setBackgroundResource(R.drawable.ym_leave_type_by_common);
            sick.setBackgroundResource(R.drawable.ym_leave_type_by_common);

            others.setSelected(true);
            something.setSelected(false);
            sick.setSelected(false);

            others.setTextColor(Color.rgb(30, 127, 255));
            sick.setTextColor(Color.argb(179, 0, 0, 0));
            something.setTextColor(Color.argb(179, 0, 0, 0));
            leaveType = 2;
        } else if (vid == R.id.btn_leave_new_leave_act_submit) {
            submit();
        }
    }

    /**
     * Validates in order: record or student, both labels, date order, half-day order on the same
     * date, a selected type, a non-blank reason, at most 255 characters. It then sends an edit or
     * a create request through the presenter. A failed check shows a toast and sends nothing.
     */
    private void submit() {
        String startInfo = mTvLeaveNewLeaveActStartTime.getText();
        String endInfo = mTvLeaveNewLeaveActEndTime.getText();
        if (mode == 16) {
            if (leaveInfo == null) {
                ToastUtil.show(R.string.ym_basiclib_not_data_prompt);
                return;
            }
        } else {
            if (student == null) {
                ToastUtil.show(R.string.ym_leave_choose_student_prompt);
                return;
            }
        }
        if (TextUtils.isEmpty(startInfo)) {
            ToastUtil.show("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endInfo)) {
            ToastUtil.show("请选择结束时间");
            return;
        }
        long start = 0L;
        long end = 0L;
        String startTime = "";
        String endTime = "";
        // The half-days are read from the labels shown too: a refused or cancelled pick leaves
        // startTypeIndex and endTypeIndex at the value it tried.
        if (startInfo.startsWith(todayText)) {
            /**
             * 今天xx点
             */
            start = DateUtils.parseDateToMillis(DateUtils.getTodayDateString());
            startTime = DateUtils.getTodayDateString();
            // The half-day sits at offset 3 in today labels and 11 in dated ones. halfDayOf keeps
            // the current index when neither word is there.
            startTypeIndex = halfDayOf(startInfo, 3, startTypeIndex);
        } else {
            /**
             * yyyy/mm/dd 上午
             *
             */
            startTime = startInfo.substring(0, 10);
            start = DateUtils.parseDateToMillis(startTime);
            startTypeIndex = halfDayOf(startInfo, 11, startTypeIndex);
        }
        if (endInfo.startsWith(todayText)) {
            /**
             * 今天xx点
             */
            end = DateUtils.parseDateToMillis(DateUtils.getTodayDateString());
            endTime = DateUtils.getTodayDateString();
            endTypeIndex = halfDayOf(endInfo, 3, endTypeIndex);
        } else {
            /**
             * yyyy/mm/dd 上午
             *
             */
            endTime = endInfo.substring(0, 10);
            end = DateUtils.parseDateToMillis(endTime);
            endTypeIndex = halfDayOf(endInfo, 11, endTypeIndex);
        }


        // Dates are compared at day level first. On the same day, a morning end after an afternoon
        // start is refused, while equal half-days pass.
        if (start > end) {
            ToastUtil.show(R.string.ym_leave_choose_time_error_prompt);
            return;
        }
        if (start == end && startTypeIndex > endTypeIndex) {
            ToastUtil.show(R.string.ym_leave_choose_time_error_prompt);
            return;
        }

        startTime = startTime.replaceAll("/", "-");
        endTime = endTime.replaceAll("/", "-");

        if (!sick.isSelected() && !something.isSelected() && !others.isSelected()) {
            ToastUtil.show("请选择请假类型");
            return;
        }
        String leaveReason = mEtLeaveNewLeaveActInputSeason.getText().toString();
        //请假理由
        if (!isReasonValid(leaveReason)) {
            ToastUtil.show("请填写请假原因");
            return;
        }
        // The watcher lets longer text be typed, so the limit is enforced here.
        if (mEtLeaveNewLeaveActInputSeason.getText().length() > 255) {
            ToastUtil.show("请假原因字数超出了最大限制");
            return;
        }

        if (mode == 16) {
            if (leaveInfo == null) {
                ToastUtil.show(R.string.ym_basiclib_not_data_prompt);
                return;
            }

            String studentId = leaveInfo.getStudentId();
            // The edit sends the record's studentId, which onActivityResult replaces when another
            // student is chosen.
            presenter.editLeave(leaveInfo.getLeaveId(), new EditLeaveRequestBody(studentId, startTime,
                    startTypeIndex, endTime, endTypeIndex, leaveType, leaveReason,startRestTime, endRestTime,
                    this.startRestName, endRestName, restTimeRange,endRestTimeRange));

        } else {
            if (student == null) {
                return;
            }
            String studentId = student.getStudentId();
            presenter.submitLeave(new NewLeaveRequestBody(studentId, startTime,
                    startTypeIndex, endTime, endTypeIndex, leaveType, leaveReason, startRestTime, endRestTime,
                    startRestName, endRestName, restTimeRange,endRestTimeRange));
        }
    }

    /**
     * A centred, non-cancelable dialog at 90% of the screen width. Only its two buttons can close
     * it.
     */
    private void showSaveDialog() {
        final ViewHolder holder = new ViewHolder(R.layout.ym_basiclib_dialog_notification_layout);
        notifyDialog = DialogPlus.newDialog(getContext())
                .setContentHolder(holder)
                .setCancelable(false)
                .setContentBackgroundResource(AppUtils.getColor(android.R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setContentWidth((int) (SystemUtils.getScreenWidth() * .9))
                .setOnClickListener((dialog, view) -> onSaveDialogClick(dialog, view))
                .create();
        // The title and message are set on the inflated content after create.
        fillSaveDialogText(holder.getInflatedView());
        notifyDialog.show();
    }

    private void onSaveDialogClick(DialogPlus dialog, View view) {
        onSaveDialogButton(view);
    }

    private void fillSaveDialogText(View view) {
        int tv = R.id.tv_title;
        TextView title = (TextView) view.findViewById(tv);
        title.setText("提示");
        TextView message = (TextView) view.findViewById(R.id.tv_message);
        message.setText("是否保存此次编辑?");
    }

    private void onSaveDialogButton(View view) {
        int id = view.getId();
        // The negative button closes the dialog and the screen only while the dialog is showing,
        // so a repeated tap does nothing.
        if (id == R.id.btn_negative) {
            if (notifyDialog != null && notifyDialog.isShowing()) {
                notifyDialog.dismiss();
                finish();
            }
        } else if (id == R.id.btn_positive) {
            // submit runs first. If its checks fail, the dialog still closes and the screen stays
            // open with a toast. A successful request finishes the screen through onLeaveCreated
            // or onLeaveEdited.
            submit();
            if (notifyDialog != null && notifyDialog.isShowing()) {
                notifyDialog.dismiss();
            }
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored before the codes are checked.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_STUDENT
                && resultCode == 129) {

            // In create mode the old class id is "", so any chosen student with a class id reloads
            // the rest periods.
            String classId = leaveInfo != null ? leaveInfo.getClassId() : "";
            student = (StudentResponseBodyRow) data.getSerializableExtra("STUDENT_INFO");
            if (student == null) {
                ToastUtil.show("学生信息为空,请重新选择");
                return;
            }
            mLlLeaveNewLeaveActHidden.setVisibility(View.VISIBLE);
            String curClassId = student.getClassId();
            // A different class reloads the rest periods and clears both time labels, because
            // their rest names belong to the old class.
            if(!curClassId.equals(classId)) {
                presenter.getWorkRestInfo(new WorkResInfoRequsetBody(curClassId));
                mTvLeaveNewLeaveActStartTime.setContent("");
                mTvLeaveNewLeaveActEndTime.setContent("");
            }

            //学号
            String studentNumber = student.getStudentNumber();
            studentNumber = StringUtils.nullToEmpty(studentNumber);
            //班级
            String clazz = student.getClassName();

            String gradeName = student.getGradeName();
            //学段
            String secName = student.getStudySectionName();


            // Section, grade and class are joined with nothing between them; missing parts add
            // nothing.
            String info = StringUtils.defaultIfEmpty(secName, "");
            info += StringUtils.defaultIfEmpty(gradeName, "");
            info += StringUtils.defaultIfEmpty(clazz, "");

            mTvLeaveNewLeaveActStudentNum.setContent(StringUtils.defaultIfEmpty(studentNumber.toUpperCase(), ""));
            mTvLeaveNewLeaveActStudentClass.setContent(info);
            //名字
            mTvLeaveNewLeaveActStudentName.setContent(StringUtils.toDisplayText(StringUtils.nullToEmpty(student.getStudentName())));
            // When editing, the record takes the chosen student's ids. The next pick of the same
            // class therefore skips the reload above.
            if (leaveInfo != null) {
                //当前学生的studentId
                leaveInfo.setStudentId(student.getStudentId());
                leaveInfo.setClassId(student.getClassId());
                leaveInfo.setClassName(student.getClassName());
                leaveInfo.setStudentNumber(student.getStudentNumber());

            }

        }
    }

    @Override
    public void onNavigationLeftClick(View view) {
        finish();
    }


    @Override
    public void onEdited(Editable s) {

    }

    @Override
    public void onLeaveCreated() {
        showMessage(R.string.ym_basicres_submit_success);
        finish();
    }

    @Override
    public void onLeaveEdited() {
        showMessage(R.string.ym_basicres_update_success);
        // Result code 133 goes back to the caller after an edit. Creating a leave finishes without
        // setting a result.
        setResult(133);
        finish();
    }

    /**
     * Rebuilds allWorkRests from the response, wrapping common or special entries according to the
     * schedule type. Any other type leaves the list empty, so the time items keep refusing to open
     * the picker.
     */
    @Override
    public void onWorkRestInfoLoaded(WorkRestInfoResponsetBody responseBody) {
        allWorkRests.clear();
        workRestType = responseBody.getWorkrestType();
        if (workRestType == 0) {
            List<WorkRestInfoResponsetBody.CommonWorkRest> workRests = responseBody.getCommonWorkRes();
            if (workRests != null && workRests.size() > 0) {
                for (WorkRestInfoResponsetBody.CommonWorkRest commonWorkRes : workRests) {
                    allWorkRests.add(new WorkRestInfoResponsetBody.WorkRest(commonWorkRes));
                }
            }
        } else if (1 == workRestType) {
            List<WorkRestInfoResponsetBody.SpcialWorkRest> workRests = responseBody.getSpecialWorkRes();
            if (workRests != null && workRests.size() > 0) {
                for (WorkRestInfoResponsetBody.SpcialWorkRest commonWorkRes : workRests) {
                    allWorkRests.add(new WorkRestInfoResponsetBody.WorkRest(commonWorkRes));
                }
            }
        }

    }

    @Override
    public void onWorkRestInfoFailed() {
        // Emptying the list makes the time items show the choose-student toast until a later load
        // succeeds.
        allWorkRests.clear();
    }

    /**
     * The half-day a time label shows at offset (上午 0, 下午 1); index when it shows neither.
     */
    private static int halfDayOf(String label, int offset, int index) {
        // startsWith with an offset returns false past the end instead of throwing. For example,
        // "今天 下午" at offset 3 gives 1.
        return label.startsWith("上午", offset) ? 0 : label.startsWith("下午", offset) ? 1 : index;
    }

    /**
     * A reason must hold more than blanks.
     */
    private boolean isReasonValid(String reason) {
        return reason != null && reason.trim().length() > 0;
    }

    /**
     * Replaces the plain toast with a non-cancelable dialog titled "请假时间冲突" that has one button.
     * Empty messages show nothing. The 255-character warning and the time checks also go through
     * here.
     */
    @Override
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            NotificationDialog dialog = new NotificationDialog.Builder(this)
                    .setTitle("请假时间冲突")
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("确定", NewLeaveActivity::onAlertConfirm)
                    .create();
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Tapping the name opens the student chooser, whose result onActivityResult handles. The time
     * items open the picker only after rest periods have loaded.
     */
    @Override
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_leave_new_leave_act_student_name) {
            ActivityLauncher.startActivityForResult(this, ChooseStudentActivity.class, REQUEST_CODE_CHOOSE_STUDENT);
            overridePendingTransition(R.anim.ym_basicres_act_anim_from_right_to_left, R.anim.ym_basicres_act_anim_alpha);
        } else if (view.getId() == R.id.tv_leave_new_leave_act_start_time) {
            if(allWorkRests.size()==0){
                ToastUtil.show("请先选择学生");
            }else{
                showDatePicker(true);
            }
        } else if (view.getId() == R.id.tv_leave_new_leave_act_end_time) {
            if(allWorkRests.size()==0){
                ToastUtil.show("请先选择学生");
            }else{
                showDatePicker(false);
            }

        }
    }

    /**
     * The positive button of showToast's dialog points here; this method itself does nothing.
     */
    private static void onAlertConfirm(DialogInterface dialogInterface, int i) {
    }

    /**
     * Holds the views of ym_leave_dialog_date. showDatePicker creates a new holder for each
     * dialog, and ButterKnife fills the fields in the constructor.
     */
    static class DialogViewHolder {
        @BindView(R.id.tv_leave_dialog_cancel)
        TextView mTvLeaveDialogCancel;
        @BindView(R.id.tv_leave_dialog_title)
        TextView mTvLeaveDialogTitle;
        @BindView(R.id.tv_leave_dialog_subtitle)
        TextView mTvLeaveDialogSubtitle;
        @BindView(R.id.tv_leave_dialog_confirm)
        TextView mTvLeaveDialogConfirm;
        @BindView(R.id.twp_leave_dialog_date)
        TextWheelPicker mTwpLeaveDialogDate;
        @BindView(R.id.twp_leave_dialog_time)
        TextWheelPicker mTwpLeaveDialogTime;
        @BindView(R.id.twp_leave_dialog_workrest)
        TextWheelPicker mTwpLeaveDialogWorkRest;

        DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only labels that start with the today text are checked. From 13:00 on, "上午" is refused; at
     * 12:xx, morning is still accepted. For example, at 14:10, "今天 上午" fails with a dialog.
     */
    public boolean checkStartTime(String startTime) {
        boolean result = true;
        String today = "今天";
        if (startTime.startsWith(today)) {
            //超过12点,不能选上午
            Date date = new Date();
            int hours = date.getHours();
            if (hours > 12 && startTime.contains("上午")) {
                showToast("开始时间不能早于现在时间");
                return false;
            }
        }
        return result;
    }


    /**
     * Parses both labels the way submit does, writing startTypeIndex and endTypeIndex as a side
     * effect. It refuses an end before the start, and it refuses a today morning after 12 o'clock.
     * On the same date and half-day, the rest names are compared by position in the given list,
     * which here is the wheel's names, not the field of the same name.
     */
    public boolean checkTimeRange(String startTime, String endTime, List<String> allWorkRests) {
        long start = 0L;
        long end = 0L;
        String today = "今天";

        if (startTime.startsWith(today)) {
            start = DateUtils.parseDateToMillis(DateUtils.getTodayDateString());
            String date = DateUtils.getTodayDateString();
            Date date1 = new Date();
            int hours = date1.getHours();

            if (hours > 12 && startTime.contains("上午")) {
                showToast("开始时间不能早于现在时间");
                return false;
            }
            String section = startTime.substring(3, 5);
            if (section.equals("上午")) {
                startTypeIndex = 0;
            } else if (section.equals("下午")) {
                startTypeIndex = 1;
            }
        } else {
            String startTimeStr = startTime.substring(0, 10);
            start = DateUtils.parseDateToMillis(startTimeStr);
            String startSection = startTime.substring(11, 13);
            if (startSection.equals("上午")) {
                startTypeIndex = 0;
            } else if (startSection.equals("下午")) {
                startTypeIndex = 1;
            }
        }
        if (endTime.startsWith(today)) {
            //超过12点,不能选上午
            end = DateUtils.parseDateToMillis(DateUtils.getTodayDateString());
            String date = DateUtils.getTodayDateString();
            Date date1 = new Date();
            int hours = date1.getHours();
            if (hours > 12 && endTime.contains("上午")) {
                showToast("结束时间不能早于现在时间");
                return false;
            }
            String section = endTime.substring(3, 5);
            if (section.equals("上午")) {
                endTypeIndex = 0;
            } else if (section.equals("下午")) {
                endTypeIndex = 1;
            }
        } else {
            String endTimeStr = endTime.substring(0, 10);
            end = DateUtils.parseDateToMillis(endTimeStr);
            String endSection = endTime.substring(11, 13);
            if (endSection.equals("上午")) {
                endTypeIndex = 0;
            } else if (endSection.equals("下午")) {
                endTypeIndex = 1;
            }
        }
        if (start > end) {
            //开始日期大于结束日期
            showPrompt(R.string.ym_leave_choose_time_error_prompt);
            return false;
        }
        if (start == end) {
            if (startTypeIndex > endTypeIndex) {
                //上午 0 下午 1
                showPrompt(R.string.ym_leave_choose_time_error_prompt);
                return false;
            }

            if (startTypeIndex == endTypeIndex) {
                String startRest = null;
                //作息时间
                if (startTime.length() > 13) {
                    startRest = startTime.substring(13);
                } else if (startTime.length() > 5) {
                    startRest = startTime.substring(5);
                }
                String endRest = null;
                if (endTime.length() > 13) {
                    endRest = endTime.substring(13);
                } else if (endTime.length() > 5) {
                    endRest = endTime.substring(5);
                }
                if (startTime != null && endTime != null) {
                    //取对应的index,比较大小
                    int startIndex = 0;
                    int endIndex = 0;
                    // A name not found leaves its index at 0. For names [A, B, C], a start at C
                    // and an end at A give 2 > 0, which is refused.
                    for (int i = 0; i < allWorkRests.size(); i++) {
                        if (allWorkRests.get(i).equals(startRest)) {
                            startIndex = i;
                        }
                        if (allWorkRests.get(i).equals(endRest)) {
                            endIndex = i;
                        }
                    }
                    if (startIndex > endIndex) {
                        showPrompt(R.string.ym_leave_choose_time_error_prompt);
                        return false;
                    }
                }
            }

        }
        return true;
    }
}
