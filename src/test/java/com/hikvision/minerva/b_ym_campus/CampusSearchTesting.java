package com.hikvision.minerva.b_ym_campus;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.hikvision.minerva.Gestures;
import com.hikvision.minerva.b_ym_campus.function.CampusScreens;
import com.hikvision.minerva.c_ym_basiclib.base.bean.entity.SearchHistoryEntity;
import com.hikvision.minerva.c_ym_basiclib.base.search.SearchBaseActivity;
import com.hikvision.minerva.b_ym_common.function.search.adapter.SearchRecordAdapter;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/** Drives the campus search screens (c_ym_basiclib SearchBaseActivity): keyword, results, history. */
public final class CampusSearchTesting {

    private static final int LIST = com.hikvision.minerva.c_ym_basiclib.R.id.rec_search_act_list_show;

    private CampusSearchTesting() {
    }

    /** The search screen the list asked for, started with its own Intent. */
    public static Activity open(Activity list, int searchView) {
        CampusScreens.press(list.findViewById(searchView));
        return CampusScreens.follow(list, SearchBaseActivity.class);
    }

    /** Opens the search of the list screen (started as MindPanCardActivity starts it) and searches the keyword. */
    public static Activity searchFrom(Class<? extends Activity> screen, int searchView, String keyword) {
        Activity search = open(CampusScreens.start(screen), searchView);
        search(search, keyword);
        return search;
    }

    /** The newest keyword in the history of the list screen's search. */
    public static String lastKeyword(Class<? extends Activity> screen, int searchView) throws Exception {
        return history(open(CampusScreens.start(screen), searchView)).get(0);
    }

    /** Types the keyword and submits it with the keyboard's enter key. */
    public static void search(Activity search, String keyword) {
        type(search, keyword).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Puts the text into the search bar, as the keyboard does (an empty text erases the query). */
    public static EditText type(Activity search, String text) {
        EditText edit = search.findViewById(com.hikvision.minerva.c_ym_basiclib.R.id.et_basiclib_searchbar_content);
        edit.setText(text);
        return edit;
    }

    /** Waits until the results list holds rows rows, then the texts of the rows. */
    public static List<String> results(Activity search, int rows) throws Exception {
        LRecyclerView list = search.findViewById(LIST);
        Gestures.awaitMain(() -> !(list.getTag() instanceof SearchRecordAdapter)
                && ((RecyclerView.Adapter<?>) list.getTag()).getItemCount() == rows);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        List<String> texts = new ArrayList<>();
        for (int i = 1; i <= rows; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            texts.addAll(CampusScreens.shownTexts(holder.itemView));
        }
        return texts;
    }

    /** The history entries the screen shows (newest first) once loaded. */
    public static List<String> history(Activity search) throws Exception {
        LRecyclerView list = search.findViewById(LIST);
        Gestures.awaitMain(() -> list.getTag() instanceof SearchRecordAdapter
                && ((SearchRecordAdapter) list.getTag()).getData() != null
                && !((SearchRecordAdapter) list.getTag()).getData().isEmpty());
        List<String> entries = new ArrayList<>();
        for (SearchHistoryEntity entity : ((SearchRecordAdapter) list.getTag()).getData()) {
            entries.add(StringUtils.toPlainText(entity.getSearchContent()));
        }
        return entries;
    }
}
