/*
 * Runs a search screen that finds students by name or student number and opens their face photo.
 * doSearch stores the keyword and asks SearchFaceInfoPresenter for results, and the presenter
 * passes the reply back through the base search screen. showSearchResult keeps only the rows whose
 * name or number contains the stored keyword. updateKeyword wraps matches in colored font tags,
 * which openStudentPhoto strips again for the photo title. History load, save, delete and clear
 * are forwarded to the presenter, with search type 84 where a type is passed.
 */
package com.hikvision.minerva.b_ym_face.function.searchfaceinfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_face.R;
import com.hikvision.minerva.b_ym_face.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_face.function.facelist.adapter.FaceListAdapter;
import com.hikvision.minerva.b_ym_face.function.photo.PhotoResultActivity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikPageResponseBody;
import com.hikvision.minerva.c_ym_basiclib.ui.activity.photo.PhotoActivity;
import com.hikvision.minerva.c_ym_basiclib.util.ActivityLauncher;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFaceInfoActivity extends SearchMvpActivity {

    /**
     * Wraps faceListAdapter for the list view and is replaced on each onSearchStart.
     */
    private LRecyclerViewAdapter recyclerAdapter;

    /**
     * Last keyword given to doSearch. showSearchResult filters with it and updateKeyword
     * highlights it, whatever keyword later callers pass in.
     */
    private String keyword;


    /**
     * Created in onSearchStart. updateKeyword reads it without a null check, so onSearchStart must
     * run first.
     */
    private FaceListAdapter faceListAdapter;

    @Override
    protected void initView() {
        buildComponent().inject(this);
    }

    @Override
    protected void showResult(Object result) {
        // Unchecked cast: the result must be the student page body that the presenter's
        // searchStudents produces, or null.
        showSearchResult((HikPageResponseBody<StudentResponseBodyRow>) result);

    }

    @Override
    protected void onItemSelected(Object row) {
        StudentResponseBodyRow studentInfo = (StudentResponseBodyRow) row;
        openStudentPhoto(studentInfo);
    }


    /**
     * Passes the whole row under STUDENT_INFO plus a title. With a face URL it opens
     * PhotoResultActivity directly with that URL. Without one it opens PhotoActivity, and
     * PHOTO_ACTIVITY_TOGO_CLASS names PhotoResultActivity as the next screen. Both branches use
     * request code 10001.
     */
    protected void openStudentPhoto(StudentResponseBodyRow studentInfo) {
        String facePicUrl = studentInfo.getStudentFacepicUrl();
        Bundle bundle = new Bundle();
        bundle.putSerializable("STUDENT_INFO", studentInfo);
        String studentName = studentInfo.getStudentName();
        // the name may still carry the highlight tags of the search list
        bundle.putString("PHOTO_SHOW_TITLE", isNotEmptyText(studentName)
                ? studentName.replace("<font color='#1E7FFF'>", "")
                        .replace("<font color='#000000'>", "").replace("</font>", "")
                : studentName);
        bundle.putString("PHOTO_ACTIVITY_TOGO_CLASS", PhotoResultActivity.class.getName());
        if (isNotEmptyText(facePicUrl)) {
            bundle.putString("PHOTO_PIC_URL", facePicUrl);
            ActivityLauncher.startActivityForResultWithBundle(this, PhotoResultActivity.class
                    , 10001, bundle);
        } else {
            ActivityLauncher.startActivityForResultWithBundle(this, PhotoActivity.class
                    , 10001, bundle);
        }
    }

    /**
     * Re-runs the stored keyword and does nothing before the first doSearch has set it.
     */
    protected void triggerSearch() {
        if (!TextUtils.isEmpty(keyword)) {
            doSearch(keyword);

        }
    }

    /**
     * The server page is filtered again locally against the stored keyword, which doSearch
     * sets before the request. A null page, null rows or no matching row all show the empty view.
     */
    protected void showSearchResult(HikPageResponseBody<StudentResponseBodyRow> responseBodyHikPageResponseBody) {
        if (responseBodyHikPageResponseBody != null && responseBodyHikPageResponseBody.getRows() != null
                && responseBodyHikPageResponseBody.getRows().size() != 0) {
            List<StudentResponseBodyRow> studentDatas = new ArrayList<>();
            for (int i = 0; i < responseBodyHikPageResponseBody.getRows().size(); i++) {
                StudentResponseBodyRow student = responseBodyHikPageResponseBody.getRows().get(i);
                String studentName = student.getStudentName();
                String studentNum = student.getStudentNumber();
                // Substring match on either field. With keyword "12", a row with number "2019123"
                // is kept even when the name has no "12".
                if ((studentName != null && studentName.contains(keyword))
                        || (studentNum != null && studentNum.contains(keyword))) {
                    studentDatas.add(student);
                }
            }
            // Only matched rows replace the adapter data. A page that has rows but no match goes
            // to showEmpty, the same as a null page.
            if (studentDatas.size() > 0) {
                faceListAdapter.setData(studentDatas);
                mSearchListShow.refreshComplete();
            } else {
                showEmpty();

            }
        } else {
            showEmpty();
        }
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onSearchStart() {
        // Each search starts with a fresh adapter that has no data, so rows from an earlier search
        // are not reused.
        faceListAdapter = new FaceListAdapter(
                getActivityContext(), R.layout.ym_face_item_info, null);
        recyclerAdapter = new LRecyclerViewAdapter(faceListAdapter);
        mSearchListShow.setAdapter(recyclerAdapter);
        // The inner adapter is also stored as the list's tag, and FaceListAdapter is the type
        // filterSearchResults checks for.
        mSearchListShow.setTag(faceListAdapter);
    }

    /**
     * Acts only when the adapter already holds rows: a non-empty keyword re-highlights them and an
     * empty one clears the list. The keyword argument is only tested for text, because
     * updateKeyword highlights with the stored field.
     */
    @Override
    protected void filterSearchResults(Object adapter, String keyword) {
        if (adapter instanceof FaceListAdapter) {
            FaceListAdapter thisAdapter = (FaceListAdapter) adapter;
            if (thisAdapter != null) {
                List<StudentResponseBodyRow> dataList = thisAdapter.getData();
                if (dataList != null && dataList.size() > 0) {
                    if (isNotEmptyText(keyword)) {
                        updateKeyword(keyword);
                    } else {
                        clearSearchContent();
                    }

                }
            }
        }
    }

    @Override
    protected void updateKeyword(String keyword) {
        // Highlights with the stored search keyword, not with the parameter.
        String stud_name = this.keyword;
        List<StudentResponseBodyRow> dataList = faceListAdapter.getData();
        int length = dataList.size();
        // wrap the searched text in colored font tags
        for (int i = 0; i < length; i++) {
            StudentResponseBodyRow studentInfo = dataList.get(i);
            String studentName = studentInfo.getStudentName();
            String studentNo = studentInfo.getStudentNumber();
            // Stripping tags first stops repeated calls from nesting them. A name already marked
            // as a<font color='#1E7FFF'>b</font>c goes back to abc before it is marked again.
            studentName = StringUtils.stripHtmlTags(studentName);
            studentNo = StringUtils.stripHtmlTags(studentNo);
            if (isNotEmptyText(studentName) ||
                    isNotEmptyText(studentNo)) {
                // The name wins: when both fields contain the keyword, only the name is marked.
                // With keyword b, the name abc becomes a<font color='#1E7FFF'>b</font>c.
                if (studentName.contains(stud_name)) {
                    studentInfo.setStudentName(studentName.replace(stud_name,
                            "<font color='#1E7FFF'>".concat(stud_name).concat("</font>")));
                } else if (studentNo.contains(stud_name)) {
                    studentInfo.setStudentNumber(studentNo.replace(stud_name,
                            "<font color='#1E7FFF'>".concat(stud_name).concat("</font>")));
                } else {
                    // In this branch neither field contains the keyword, so the replaces change
                    // nothing and both fields are written back in their tag-stripped form.
                    studentInfo.setStudentName(studentName.replace(stud_name,
                            "<font color='#000000'>".concat(stud_name).concat("</font>")));
                    studentInfo.setStudentNumber(studentNo.replace(stud_name,
                            "<font color='#000000'>".concat(stud_name).concat("</font>")));
                }

            }
        }
        // Rows were changed in place, and refreshData redraws them.
        faceListAdapter.refreshData();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Only one page is shown, and doSearch always asks for page 1.
        return false;
    }

    @Override
    protected int getSearchType() {
        // Search type literal kept equal to the one used in loadHistory and clearHistory.
        return 84;
    }

    @Override
    protected String getSearchPrompt() {
        // Hint text asking for a name or a student number.
        return "请输入姓名/学号";
    }

    /**
     * Asks for page 1 with up to 20 history entries of type 84. The presenter shows them only when
     * the list is non-empty.
     */
    @Override
    protected void loadHistory() {
        ((SearchFaceInfoPresenter) presenter)
                .loadHistory(1, 20, 84);
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity entity) {
        ((SearchFaceInfoPresenter) presenter).deleteHistory(entity);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity entity) {
        ((SearchFaceInfoPresenter) presenter).saveHistory(entity);
    }

    /**
     * The keyword must be stored before the request, because showSearchResult filters with this
     * field when the reply arrives.
     */
    @Override
    protected void doSearch(String keyword) {
        this.keyword = keyword;
        ((SearchFaceInfoPresenter) presenter).searchStudents(1,
                20,keyword);
    }

    @Override
    protected void clearHistory() {
        ((SearchFaceInfoPresenter) presenter).clearHistory(84);
    }

    /**
     * Does nothing while no adapter has been created yet.
     */
    @Override
    protected void clearSearchContent() {
        if (faceListAdapter != null) {
            faceListAdapter.clearData();
        }

    }
}
