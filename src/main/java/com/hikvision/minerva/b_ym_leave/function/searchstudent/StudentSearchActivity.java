/*
 * Runs the student picker search: doSearch stores the keyword and asks the presenter for the
 * students under searchId. The reply comes back through showResult, where filterAndShow keeps only
 * rows whose name or number contains the keyword. Choosing a row sends it back to the caller
 * through returnStudent and closes the screen. adapter stays null until onSearchStart creates it,
 * and filterAndShow and updateKeyword use it without a check. Search history is loaded, saved,
 * deleted and cleared through the presenter under search type 81.
 */
package com.hikvision.minerva.b_ym_leave.function.searchstudent;

import android.content.Intent;
import android.os.Bundle;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.hikvision.minerva.b_ym_common.function.student.bean.response.StudentResponseBodyRow;
import com.hikvision.minerva.b_ym_leave.R;
import com.hikvision.minerva.b_ym_leave.base.SearchMvpActivity;
import com.hikvision.minerva.b_ym_leave.function.searchstudent.adapter.ChooseStudentAdapter;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentSearchActivity extends SearchMvpActivity {
    /**
     * Never changed in this class, so each search and history request asks for page 1; load-more
     * is turned off to match.
     */
    private int page = 1;
    /**
     * Set by doSearch before the request goes out, so it is in place when filterAndShow and
     * updateKeyword read it.
     */
    private String keyword;
    /**
     * Read from the launching intent and sent as the only search filter; the keyword is applied on
     * the device.
     */
    private String searchId;

    private ChooseStudentAdapter adapter;

    private LRecyclerViewAdapter wrapperAdapter;


    @Override
    protected void readIntent() {
        super.readIntent();
        // The launching intent must carry a bundle under BUNDLE, or the next line throws.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        searchId = bundle.getString("SEARCH_ID");
    }

    @Override
    protected void initView() {
        showClearDialog().injectStudentSearchActivity(this);
    }

    @Override
    protected void showResult(Object o) {
        // Unchecked cast: the element type is only checked when filterAndShow reads a row.
        List<StudentResponseBodyRow> list = (List<StudentResponseBodyRow>) o;
        filterAndShow(list);
    }

    @Override
    protected void onItemSelected(Object o) {
        StudentResponseBodyRow bodyRow = (StudentResponseBodyRow) o;

        returnStudent(bodyRow);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected String getSearchPrompt() {
        return "姓名/学号";
    }

    protected void returnStudent(StudentResponseBodyRow duty) {
        // The row shows the keyword's highlight markup (updateKeyword); the caller gets plain text.
        duty.setStudentName(StringUtils.toPlainText(duty.getStudentName()));
        duty.setStudentNumber(StringUtils.toPlainText(duty.getStudentNumber()));
        Intent intent = new Intent();
        intent.putExtra("STUDENT_INFO", duty);
        // Sends result code 129 with the row under STUDENT_INFO; setResult must come before finish
        // for the result to be delivered.
        setResult(129, intent);
        finish();
    }


    /**
     * Filtering happens here because the request carries only searchId. A row is kept if its name
     * or number contains keyword as a substring. For example, keyword "12" keeps number "2023120"
     * whatever the name. keyword must already be set by doSearch. An empty input list, or one
     * with no match, shows the empty state.
     */
    protected void filterAndShow(List<StudentResponseBodyRow> bodyRows) {
        if (bodyRows.size() > 0) {
            List<StudentResponseBodyRow> duties = new ArrayList<>();
            for (int i = 0; i < bodyRows.size(); i++) {
                StudentResponseBodyRow row = bodyRows.get(i);
                String name = row.getStudentName();
                String number = row.getStudentNumber();

                if (name.contains(keyword)
                        || number.contains(keyword)) {
                    duties.add(row);
                }
            }
            if (duties.size() > 0) {
                adapter.setData(duties);
                mSearchListShow.refreshComplete();
            } else {
                showEmpty();
            }
        } else {
            showEmpty();
        }

    }


    @Override
    protected void onSearchStart() {
        // A fresh adapter replaces the old one on each search start, so rows from an earlier
        // search are not kept.
        adapter = new ChooseStudentAdapter(getContext(), R.layout.ym_leave_choose_students_item, null);
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        mSearchListShow.setAdapter(wrapperAdapter);
        // The tag holds the inner adapter, not the LRecyclerViewAdapter wrapper, so code reading
        // the tag can test for ChooseStudentAdapter.
        mSearchListShow.setTag(adapter);
    }

    @Override
    protected void filterSearchResults(Object adapter, String keyword) {
        // Acts only when the adapter already holds rows: a non-empty keyword re-highlights them
        // and an empty one clears the list.
        if (adapter instanceof ChooseStudentAdapter) {
            ChooseStudentAdapter selAdapter = (ChooseStudentAdapter) adapter;

            if (adapter != null) {
                List<StudentResponseBodyRow> datarows = selAdapter.getData();
                if (datarows != null && datarows.size() > 0) {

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

        // The keyword parameter is not read. Matching uses the keyword stored by the last
        // doSearch call.
        String trimmedText = this.keyword;

        List<StudentResponseBodyRow> data = adapter.getData();
        final int nestedCount = data.size();
        for (int i = 0; i < nestedCount; i++) {
            StudentResponseBodyRow groupItem = data.get(i);
            String name = groupItem.getStudentName();
            String studentNum = groupItem.getStudentNumber();

            // Markup from an earlier pass is removed first, so highlights do not pile up across
            // calls.
            name = StringUtils.stripHtml(name);
            studentNum = StringUtils.stripHtml(studentNum);

            if (isNotEmptyText(name)
                    || isNotEmptyText(studentNum)) {

                // Only one field is rewritten, and a name match wins over a number match. For
                // keyword "12", name "Wang" and number "2023120", the number becomes "2023<font
                // color='#1E7FFF'>12</font>0" and the stored name is left as it was.
                if (name.contains(this.keyword)) {
                    String highlightMatches = name.replace(trimmedText, "<font color='#1E7FFF'>" + trimmedText + "</font>");

                    groupItem.setStudentName(highlightMatches);
                } else if (studentNum.contains(this.keyword)) {

                    String highlightMatches = studentNum.replace(trimmedText, "<font color='#1E7FFF'>" + trimmedText + "</font>");

                    groupItem.setStudentNumber(highlightMatches);
                } else {
                    // Neither field contains the keyword here, so both replaces change nothing and
                    // the fields are written back without markup.
                    String highlightMatches = name.replace(trimmedText, "<font color='#000000'>" + trimmedText + "</font>");

                    groupItem.setStudentName(highlightMatches);

                    highlightMatches = studentNum.replace(trimmedText, "<font color='#000000'>" + trimmedText + "</font>");

                    groupItem.setStudentNumber(highlightMatches);

                }

            }
        }
        // Called once after the loop, so the list redraws once for all rows.
        adapter.refreshData();
    }


    @Override
    protected void loadHistory() {
        // Each presenter call in this class casts this.presenter, so it must be a
        // StudentSearchPresenter.
        StudentSearchPresenter presenter = (StudentSearchPresenter) this.presenter;
        // Asks for 20 rows under history type 81, the same type that getSearchType and
        // clearHistory use, so all three work on one history.
        presenter.loadHistory(page, 20, 81);
    }

    @Override
    protected void deleteHistory(SearchHistoryEntity entity) {
        StudentSearchPresenter presenter = (StudentSearchPresenter) StudentSearchActivity.this.presenter;
        presenter.removeHistory(entity);
    }

    @Override
    protected void saveHistory(SearchHistoryEntity entity) {
        StudentSearchPresenter presenter = (StudentSearchPresenter) StudentSearchActivity.this.presenter;
        presenter.saveHistory(entity);
    }

    @Override
    protected void doSearch(String keyword) {
        // The keyword is stored before the request because the reply is filtered against it. page
        // and 20 are passed, but the presenter builds its request from searchId alone.
        this.keyword = keyword;
        StudentSearchPresenter presenter = (StudentSearchPresenter) StudentSearchActivity.this.presenter;
        presenter.searchStudents(page, 20, searchId);
    }

    @Override
    protected void clearHistory() {
        StudentSearchPresenter presenter = (StudentSearchPresenter) StudentSearchActivity.this.presenter;
        presenter.clearHistory(81);
    }

    @Override
    protected void clearSearchContent() {
        // adapter is null before the first onSearchStart, so this check skips clearing until a
        // list exists.
        if (adapter != null) {
            adapter.clearData();
        }
    }


    @Override
    protected int getSearchType() {
        return 81;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Off, to match a page that never moves past 1.
        return false;
    }
}
