/*
 * Lets the user pick classes as publish targets and hands them back to the launching screen as an
 * activity result. initView reads the module name, auth flag, earlier selection and result code
 * from the launching intent and asks the presenter for the class list. showClasses sorts and
 * groups that list by section and grade, fills the main list, restores the earlier selection, and
 * only then requests the recently used class ids. showLastClasses resolves those ids through the
 * map built while grouping. Confirming, here or on the selected-list screen, converts the
 * selection to ClassInfoDTO objects and finishes with them.
 */
package com.hikvision.minerva.b_ym_publish.function.publishobj;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.minerva.b_ym_publish.R;
import com.hikvision.minerva.b_ym_publish.base.PublishMVPActivity;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfo;
import com.hikvision.minerva.b_ym_publish.bean.ClassInfoDTO;
import com.hikvision.minerva.b_ym_publish.bean.ObjectSelection;
import com.hikvision.minerva.b_ym_publish.function.publishobj.PublishObjectContract.PublishObjectView;
import com.hikvision.minerva.b_ym_publish.function.publishobj.adapter.ClassFlagAdapter;
import com.hikvision.minerva.b_ym_publish.function.publishobj.adapter.PublishObjectChooseAdapter;
import com.hikvision.minerva.b_ym_publish.function.publishobj.search.PublishObjectChooseSearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PublishObjectChooseActivity extends PublishMVPActivity<PublishObjectPresenter>
        implements PublishObjectView {

    /**
     * View fields from here to mAllChooseLL are assigned by
     * PublishObjectChooseActivity_ViewBinding, so they must stay non-private and keep these names.
     */
    LinearLayout mSearchLL;
    RecyclerView mAddDataRV;
    RecyclerView mAddSelectNowRV;
    RecyclerView mAddSelectLastTimeRV;
    ImageView mAllChooseIV;
    TextView mConfirmTV;
    LinearLayout mLastDataLL;
    LinearLayout mCurrentDataLL;
    TextView mCurrentMoreTV;
    ImageView mLastMoreIV;
    LinearLayout mAllChooseLL;

    private PublishObjectChooseAdapter classAdapter;
    private ClassFlagAdapter currentAdapter;
    private ClassFlagAdapter lastAdapter;

    /**
     * Full class list from the presenter, sorted in place by groupClasses; null until showClasses
     * runs, which also makes the search button do nothing.
     */
    private List<ClassInfo> allClassInfos;
    /**
     * One ObjectSelection per section-and-grade pair, in sorted order; stays null when no class
     * could be grouped.
     */
    private List<ObjectSelection> sectionGroups;
    /**
     * Sort weight per study section name: primary 0, middle 5, high 10, and each unknown section
     * the next multiple of 5 after the highest so far.
     */
    private Map<String, Integer> sectionSortMap;
    /**
     * Highest section weight handed out so far; groupClasses raises it by 5 for each new section
     * name.
     */
    private int sectionSortBase = 0;

    /**
     * Selection passed in by the caller, re-applied to the list once classes arrive.
     */
    private List<ClassInfoDTO> memoryClassInfos;
    /**
     * Result code from the launching intent (0 if absent), returned through setResult rather than
     * a fixed constant.
     */
    private int resultCode;
    private String authFlag;
    private String moduleName;

    /**
     * Classes ticked in the main list, kept sorted; null when nothing is ticked.
     */
    private List<ClassInfo> currentSelected;
    /**
     * Recently used classes resolved from lastClassIds; stays null if the server returned no ids.
     */
    private List<ClassInfo> lastSelected;
    private List<String> lastClassIds;
    /**
     * Tracks whether every class is ticked; flipped by the select-all button and recomputed on
     * each selection change.
     */
    private boolean allSelected = false;
    /**
     * Size of allClassInfos, compared with the selection size to decide the select-all icon.
     */
    private int totalClassCount;
    /**
     * Class id to ClassInfo, filled by groupClasses and read by showLastClasses; a repeated id
     * keeps the later entry.
     */
    private Map<String, ClassInfo> classInfoMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ym_publish_activity_add_publish_object;
    }

    @Override
    protected void initComponent() {
        createComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Known sections get fixed, spaced weights so they sort primary, then middle, then high,
        // with room after them for sections not listed here.
        sectionSortMap = new HashMap<>();
        sectionSortMap.put(getStringRes(R.string.ym_publish_primary_school), sectionSortBase);
        sectionSortBase = sectionSortBase + 5;
        sectionSortMap.put(getStringRes(R.string.ym_publish_primary_middle_school), sectionSortBase);
        sectionSortBase = sectionSortBase + 5;
        sectionSortMap.put(getStringRes(R.string.ym_publish_primary_high_school), sectionSortBase);

        Intent intent = getIntent();
        // A missing or empty auth flag falls back to "class" before it is sent to the presenter.
        authFlag = intent.getStringExtra("_auth_Flag");
        if (TextUtils.isEmpty(authFlag)){
            authFlag = "class";
        }
        moduleName = intent.getStringExtra("_classrel_module");
        memoryClassInfos = (List<ClassInfoDTO>) intent.getSerializableExtra("_memory_class_info_data");
        resultCode = intent.getIntExtra("_activity_response_code", 0);

        // The module name is required for the recent-class query, so without it the screen closes
        // and the load below is skipped.
        if(TextUtils.isEmpty(moduleName)){
            finish();
        }
        // Adapters start with no data; showClasses and showLastClasses fill them after the network
        // calls return.
        classAdapter = new PublishObjectChooseAdapter(this, null);
        mAddDataRV.setLayoutManager(new LinearLayoutManager(this));
        mAddDataRV.setHasFixedSize(true);
        mAddDataRV.setAdapter(classAdapter);
        // Two horizontal strips use the same adapter type: one for the current selection, one for
        // recent classes.
        currentAdapter = new ClassFlagAdapter(this, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAddSelectNowRV
                .setLayoutManager(layoutManager);
        mAddSelectNowRV
                .setHasFixedSize(true);
        mAddSelectNowRV.setAdapter(currentAdapter);
        lastAdapter = new ClassFlagAdapter(this, null);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAddSelectLastTimeRV
                .setLayoutManager(layoutManager2);
        mAddSelectLastTimeRV
                .setHasFixedSize(true);
        mAddSelectLastTimeRV.setAdapter(lastAdapter);
        // Loading starts only with a module name, since finish() above does not stop the rest of
        // this method.
        if (!TextUtils.isEmpty(moduleName)) {
            presenter.loadClasses(authFlag);
        }
    }

    @Override
    protected void initListener() {
        mSearchLL.setOnClickListener(this::onSearchClick);
        mAllChooseIV.setOnClickListener(this::onAllChooseClick);
        classAdapter.setOnSelectDataChangedListener(this::onClassSelected);
        mConfirmTV.setOnClickListener(this::onConfirmClick);
        mCurrentMoreTV.setOnClickListener(this::onCurrentMoreClick);
        mLastMoreIV.setOnClickListener(this::onLastMoreClick);
    }

    /**
     * Opens the search screen with the full list; its single picked class comes back in
     * onActivityResult under request 2049.
     */
    private void onSearchClick(View view) {
        if (allClassInfos == null) {
            return;
        }
        Intent intent = new Intent(this, PublishObjectChooseSearchActivity.class);
        ArrayList list = (ArrayList)allClassInfos;
        intent.putExtra("_class_info_data_list", list);
        startActivityForResult(intent, 2049);
        overridePendingTransition(R.anim.ym_basicres_act_anim_from_bottom_to_top, R.anim.ym_basicres_act_anim_alpha);
    }

    /**
     * Toggles the select-all state; the adapter then reports the new selection through
     * onClassSelected, which recomputes allSelected.
     */
    private void onAllChooseClick(View view) {
        allSelected = !allSelected;
        if (allSelected) {
            mAllChooseIV
                    .setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic));
            classAdapter.selectAll();
        } else {
            mAllChooseIV
                    .setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic));
            classAdapter.deselectAll();
        }
    }

    /**
     * Selection callback from the main adapter. An empty or null list resets the confirm label,
     * hides the current strip and clears the select-all icon.
     */
    private void onClassSelected(boolean isSelect, int selectedCount, int position, List datas) {
        if (datas == null || datas.size() == 0) {
            currentSelected = null;
            mConfirmTV.setText(getResources().getString(R.string.ym_basiclib_confirm));
            currentAdapter.setData((List<ClassInfo>) null);
            mCurrentDataLL.setVisibility(View.GONE);
            mAllChooseIV.setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic));
        } else {
            currentSelected = datas;
            // Sorts the adapter's list in place by totalSortVal so the strip shows classes in
            // section, grade, list order.
            sortByTotalSortVal(currentSelected);
            mConfirmTV.setText(String.format(getResources().getString(R.string.ym_basiclib_confirm_format), datas.size()));
            currentAdapter.setData(datas);
            mCurrentDataLL.setVisibility(View.VISIBLE);
            // The select-all icon is on only when every class is ticked, e.g. 12 of 12, and off
            // for 11 of 12.
            if (datas.size() == totalClassCount){
                allSelected = true;
                mAllChooseIV.setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_selected_ic));
            } else {
                allSelected = false;
                mAllChooseIV.setImageDrawable(getResources().getDrawable(R.mipmap.ym_publish_check_normal_ic));
            }

        }
    }

    /**
     * Copies each selected class into a ClassInfoDTO and finishes. With nothing selected the
     * result list extra is null.
     */
    private void onConfirmClick(View view) {
        List<ClassInfoDTO> dto = null;
        if (currentSelected != null) {
            dto = new ArrayList<>();
            for (ClassInfo cls : currentSelected) {
                ClassInfoDTO dto1 = new ClassInfoDTO();
                dto1.setCode(cls.getCode());
                dto1.setClassRoomId(cls.getClassRoomId());
                dto1.setClassId(cls.getClassId());
                dto1.setClassName(cls.getName());
                dto1.setGradeId(cls.getGradeId());
                dto1.setGradeName(cls.getGradeName());
                dto1.setClassAdviserId(cls.getClassAdviserId());
                dto1.setRemark(cls.getRemark());
                dto1.setClassAdviserName(cls.getClassAdviserName());
                dto1.setStudySectionId(cls.getStudySectionId());
                dto1.setStudySectionName(cls.getStudySectionName());
                dto.add(dto1);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("_publish_obj_result_data", (ArrayList) dto);
        // Tells the caller whether the selection covered every class.
        intent.putExtra("_is_result_all_selected", allSelected);
        setResult(resultCode, intent);
        finish();

    }

    /**
     * Shows the full current selection; a confirm there returns 8193 under request 4097 and ends
     * this screen too.
     */
    private void onCurrentMoreClick(View view) {
        Intent intent = new Intent(this, ObjectSelectedActivity.class);
        intent.putExtra("_act_title", getStringRes(R.string.ym_publish_already_choose));
        intent.putExtra("_type", "_current_history");
        intent.putExtra("_data", (ArrayList) currentSelected);
        startActivityForResult(intent, 4097);
    }

    /**
     * Shows the full recent list; choosing from it returns 8194 under request 4098 and replaces
     * the current selection.
     */
    private void onLastMoreClick(View view) {
        Intent intent = new Intent(this, ObjectSelectedActivity.class);
        intent.putExtra("_act_title", getStringRes(R.string.ym_publish_recent_choose));
        intent.putExtra("_type", "_last_history");
        intent.putExtra("_data", (ArrayList) lastSelected);
        startActivityForResult(intent, 4098);
    }

    // Presenter callback  ****************************************************

    @Override
    public void showClasses(List<ClassInfo> classInfos) {
        // Presenter callback with the class list; a null list counts as zero classes and hides the
        // select-all row.
        this.allClassInfos = classInfos;
        totalClassCount = classInfos == null ? 0 : allClassInfos.size();
        if (totalClassCount == 0){
            mAllChooseLL.setVisibility(View.GONE);
        } else {
            mAllChooseLL.setVisibility(View.VISIBLE);
        }
        // Grouping must run before setData, since it builds sectionGroups and classInfoMap.
        groupClasses();
        classAdapter.setData(sectionGroups);
        // Recent classes are fetched only after classInfoMap exists, because showLastClasses looks
        // ids up in it.
        if (totalClassCount > 0) {
            presenter.loadLastClasses(moduleName);
        }
        // Rebuilds the caller's earlier selection from DTOs, copying only id, name, grade and
        // section name, and re-applies it to the list.
        List<ClassInfo> clsInfos = new ArrayList<>();
        if (memoryClassInfos != null) {
            for (ClassInfoDTO dto : memoryClassInfos) {
                ClassInfo class1 = new ClassInfo();
                class1.setClassId(dto.getClassId());
                class1.setName(dto.getClassName());
                class1.setGradeId(dto.getGradeId());
                class1.setGradeName(dto.getGradeName());
                class1.setStudySectionName(dto.getStudySectionName());
                clsInfos.add(class1);
            }
        }
        classAdapter.restoreSelection(clsInfos);
    }

    @Override
    public void showClassListError(String error) {
        showMessage(error);
    }

    /**
     * 分组
     */
    private void groupClasses() {
        // Sorts allClassInfos, fills classInfoMap and builds sectionGroups; with no classes it
        // leaves sectionGroups unchanged.
        if (allClassInfos == null || allClassInfos.size() == 0){
            return;
        }
        for (int i = 0; i < allClassInfos.size(); i++) {
            ClassInfo c = allClassInfos.get(i);
            // Classes lacking a section, grade or name keep whatever sort values they already had,
            // but are still sorted, mapped and grouped below.
            if (TextUtils.isEmpty(c.getStudySectionName()) || TextUtils.isEmpty(c.getGradeName()) || TextUtils.isEmpty(c.getName())) {
                continue;
            }
            int sectionSortVal;
            // Example: "high school" maps to 10; the first unknown section gets 15 and the next
            // new one 20.
            if (sectionSortMap.containsKey(c.getStudySectionName())) {
                sectionSortVal = sectionSortMap.get(c.getStudySectionName());
            } else {
                sectionSortBase = sectionSortBase + 5;
                sectionSortVal = sectionSortBase;
                sectionSortMap.put(c.getStudySectionName(), sectionSortBase);
            }
            c.sectionSortVal = sectionSortVal;
            c.gradeSortVal = c.getGradeIndex() == null ? 0 : c.getGradeIndex();
            // Position in the server list breaks ties inside a grade, keeping the server's order
            // there.
            c.classSortVal = i;
            c.refreshTotalVal();
        }
        // Sorting by totalSortVal, which refreshTotalVal computes from the three values set above,
        // must happen before grouping so groups come out in order.
        Collections.sort(allClassInfos, (o1, o2) -> ((int)(o1.totalSortVal - o2.totalSortVal)));
        for (ClassInfo c : allClassInfos) {
            classInfoMap.put(c.getClassId(), c);
        }
        LinkedHashMap<String, List<ClassInfo>> linkedHashMap = new LinkedHashMap<>();
        for (ClassInfo cls : allClassInfos) {
            // Key joins section and grade names, e.g. "A" + "B1" gives "AB1"; LinkedHashMap keeps
            // groups in the sorted order of their first class.
            String key = cls.getStudySectionName() + cls.getGradeName();
            List<ClassInfo> clss = linkedHashMap.get(key);
            if (clss == null) {
                clss = new ArrayList<>();
                clss.add(cls);
                linkedHashMap.put(key, clss);
            } else {
                clss.add(cls);
            }
        }
        if (linkedHashMap.size() == 0) {
            return;
        }
        sectionGroups = new ArrayList<>();
        Set<Map.Entry<String, List<ClassInfo>>> entries = linkedHashMap.entrySet();
        for (Map.Entry<String, List<ClassInfo>> entry : entries) {
            ObjectSelection s = new ObjectSelection();
            String groupId = null;
            String groupName = null;
            // Group id and name come from the first class with a non-empty section name and grade
            // name; the loop stops once both are found.
            for (ClassInfo cls : entry.getValue()) {
                if (!TextUtils.isEmpty(cls.getStudySectionName()) && TextUtils.isEmpty(groupId)) {
                    groupId = cls.getStudySectionName();
                }
                if (!TextUtils.isEmpty(cls.getGradeName()) && TextUtils.isEmpty(groupName)) {
                    groupName = cls.getGradeName();
                }
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
                    break;
                }
            }
            s.setId(groupId);
            s.setName(groupName);
            s.setClasses(entry.getValue());
            sectionGroups.add(s);
        }
    }

    /**
     * Copies each ClassInfo into a ClassInfoDTO, including gradeIndex; null input returns null and
     * an empty list returns an empty list.
     */
    public static List<ClassInfoDTO> toClassInfoDTOs(List<ClassInfo> clsInfos) {
        if (clsInfos == null) {
            return null;
        }
        List<ClassInfoDTO> dtoClss = new ArrayList<>();
        for (ClassInfo cls : clsInfos) {
            ClassInfoDTO dto = new ClassInfoDTO();
            dto.setClassId(cls.getClassId());
            dto.setCode(cls.getCode());
            dto.setClassName(cls.getName());
            dto.setGradeIndex(cls.getGradeIndex());
            dto.setGradeId(cls.getGradeId());
            dto.setClassAdviserId(cls.getClassAdviserId());
            dto.setRemark(cls.getRemark());
            dto.setClassRoomId(cls.getClassRoomId());
            dto.setClassAdviserName(cls.getClassAdviserName());
            dto.setGradeName(cls.getGradeName());
            dto.setStudySectionName(cls.getStudySectionName());
            dto.setStudySectionId(cls.getStudySectionId());
            dtoClss.add(dto);
        }
        return dtoClss;
    }

    /**
     * Sorts in place by totalSortVal; null is ignored.
     */
    private void sortByTotalSortVal(List<ClassInfo> clss) {
        if (clss == null) {
            return;
        }
        Collections.sort(clss, (o1, o2) -> (int)(o1.totalSortVal - o2.totalSortVal));
    }

    /**
     * Presenter callback with recently used class ids. An empty or null list hides the recent
     * strip; otherwise ids are resolved through classInfoMap.
     */
    @Override
    public void showLastClasses(List<String> classIds) {
        this.lastClassIds = classIds;
        if (lastClassIds == null || lastClassIds.size() <= 0) {
            mLastDataLL.setVisibility(View.GONE);
        } else {
            mLastDataLL.setVisibility(View.VISIBLE);
            lastSelected = new ArrayList<>();
            // Ids with no matching class in the current list are dropped, so the strip can show
            // fewer entries than ids returned.
            for (String id : lastClassIds) {
                ClassInfo clsInfo = classInfoMap.get(id);
                if (clsInfo != null) {
                    lastSelected.add(clsInfo);
                }
            }
            sortByTotalSortVal(lastSelected);
            lastAdapter.setData(lastSelected);
        }
    }

    @Override
    public void showLastListError(String error) {
        showMessage(error);
    }

    /**
     * Handles the three child screens, matching each request code with its expected result code;
     * other combinations are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selected-list screen confirmed: its list is converted to DTOs and returned straight to
        // this activity's caller, which closes this screen.
        if (requestCode == 4097 && resultCode == 8193) {
            List<ClassInfo> objects = (List<ClassInfo>) data.getSerializableExtra("_data");
            List<ClassInfoDTO> rets = null;
            if (objects != null) {
                rets = new ArrayList<>();
                for (ClassInfo cls : objects) {
                    ClassInfoDTO dto = new ClassInfoDTO();
                    dto.setCode(cls.getCode());
                    dto.setClassRoomId(cls.getClassRoomId());
                    dto.setClassId(cls.getClassId());
                    dto.setClassName(cls.getName());
                    dto.setGradeId(cls.getGradeId());
                    dto.setGradeName(cls.getGradeName());
                    dto.setClassAdviserId(cls.getClassAdviserId());
                    dto.setRemark(cls.getRemark());
                    dto.setClassAdviserName(cls.getClassAdviserName());
                    dto.setStudySectionId(cls.getStudySectionId());
                    dto.setStudySectionName(cls.getStudySectionName());
                    rets.add(dto);
                }
            }
            Intent intent1 = new Intent();
            intent1.putExtra("_publish_obj_result_data", (ArrayList) rets);
            intent1.putExtra("_is_result_all_selected",
                    (rets != null && allClassInfos != null && rets.size() == allClassInfos.size()));
            setResult(this.resultCode, intent1);
            finish();
        } else if (requestCode == 4098 && resultCode == 8194) {
            List<ClassInfo> objects = (List<ClassInfo>) data.getSerializableExtra("_data");
            if (objects != null && objects.size() > 0) {
                mCurrentDataLL.setVisibility(View.VISIBLE);
            } else {
                mCurrentDataLL.setVisibility(View.GONE);
            }
            classAdapter.deselectAll();
            classAdapter.restoreSelection(objects);
            currentAdapter.setData(objects);
        } else if (requestCode == 2049 && resultCode == 2050) {
            ClassInfo obj = (ClassInfo) data.getSerializableExtra("_class_info_data");
            List<ClassInfo> objs = new ArrayList<>();
            objs.add(obj);
            classAdapter.restoreSelection(objs);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
