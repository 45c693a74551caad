/*
 * Filter bar that, as soon as it is built, loads the classes the account may access, lists them as
 * a single searchable tab and reports the chosen class through ClassSelectListener. Each
 * constructor calls setupSecondTabs, which registers the menu callbacks and starts the request;
 * fillClasses then builds the items, restores or picks a selection and notifies the listener. The
 * chosen class id is kept in account prefs under "_sp_store_class_id" across loads. The hosting
 * context must be both an Activity and an MvpView, because the code casts to both.
 */
package com.hikvision.minerva.classchoice.ui;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.hikvision.minerva.b_ym_campus.R;
import com.hikvision.minerva.b_ym_campus.api.CampusPublishApi;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.repository.http.observer.ValueResponseObserver;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.YmBasiclibFilterNewView;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterFirstBean;
import com.hikvision.minerva.c_ym_basiclib.ui.widget.filter.bean.FilterPopBean;
import com.hikvision.minerva.c_ym_basiclib.util.RetrofitFactory;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.classchoice.bean.ClassResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class ChoiceClassView extends YmBasiclibFilterNewView {
    /**
     * Single listener, replaced by each setter call; it must be set before the response arrives to
     * receive the first selection.
     */
    private ClassSelectListener listener2;

    private String selectedClassName;
    private String selectedClassId;
    private String selectedGradeName;
    private String selectedSectionName;

    /**
     * Its ordering is FilterPopBean's, so first() is the default class when no stored id matches.
     */
    private TreeSet<FilterPopBean> classFilterItems = new TreeSet<>();
    /**
     * The three maps are keyed by class id and give the names passed to the listener.
     */
    private Map<String, String> classNamesById = new HashMap<>();
    private Map<String, String> sectionNamesById = new HashMap<>();
    private Map<String, String> gradeNamesById = new HashMap<>();

    private List<FilterPopBean> thirdLevelItems = new ArrayList<>();
    private Disposable loadSubscription;
    private TextWatcher searchWatcher;

    public ChoiceClassView(Context context) {
        super(context);
        setupSecondTabs();
    }

    public ChoiceClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupSecondTabs();
    }

    public ChoiceClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupSecondTabs();
    }

    private void setupSecondTabs() {
        setOnFilterItemClickListener(new OnFilterItemClickListener() {
            @Override
            public void onFirstMenuSelected(android.widget.TextView menu, int position) {
                // The previous watcher is removed before a new one is added, so repeated openings
                // do not stack watchers.
                clearButton.setVisibility(View.INVISIBLE);
                if (searchWatcher != null) {
                    searchEdit.removeTextChangedListener(searchWatcher);
                }
                searchWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The clear button shows only while the search text is non-empty.
                        if (TextUtils.isEmpty(s)) {
                            clearButton.setVisibility(View.INVISIBLE);
                        }
                        else {
                            clearButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                searchEdit.addTextChangedListener(searchWatcher);

                // The class list built by the last fillClasses is pushed into the menu each time
                // the tab opens.
                setThirdMenuData(0, thirdLevelItems);
            }

            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onSecondMenuSelected(int position, int subPosition, FilterPopBean menu) {

            }

            @Override
            public void onThirdMenuSelected(View view, int position, int subPosition, FilterPopBean item) {

            }

            @Override
            public void onThirdMenuChosen(View selectedView, int position, int subPosition, FilterPopBean item) {
                // Names are looked up by the chosen id; the id is saved so the next load restores
                // it.
                selectedClassId = item.getId();
                selectedClassName = classNamesById.get(selectedClassId);
                selectedGradeName = gradeNamesById.get(selectedClassId);
                selectedSectionName = sectionNamesById.get(selectedClassId);

                SharedPrefs.saveAccountValue("_sp_store_class_id", selectedClassId);

                if (null != listener2) {
                    listener2.choiceClass(selectedClassId, selectedClassName, selectedGradeName, selectedSectionName);
                }
            }
        });
        resetMenuColors();
    }

    public void resetMenuColors() {
        // Results are observed on the main thread, so when called from the main thread the
        // callbacks run after this assignment and can dispose loadSubscription.
        loadSubscription = RetrofitFactory.createDefaultRetrofit().create(CampusPublishApi.class)
                .listOwnAuthorityClasses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ValueResponseObserver<List<ClassResponseBody>>((MvpView) getContext()) {
                    @Override
                    public void onSuccess(List<ClassResponseBody> bodys) {
                        fillClasses(bodys);
                        ((MvpView)getContext()).hideLoading();
                        loadSubscription.dispose();
                    }
                    @Override
                    public void handleFailure(int code, String err, Throwable t) {
                        // On failure the listener gets four nulls, meaning no class.
                        if (null != listener2) {
                            listener2.choiceClass(null, null, null, null);
                        }
                        ((MvpView)getContext()).hideLoading();
                        loadSubscription.dispose();
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here stops a pending response from reaching a detached view.
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
    }

    public void fillClasses(List<ClassResponseBody> bodys) {
        if (bodys != null && bodys.size() > 0) {
            rootView.setVisibility(View.VISIBLE);
            classFilterItems.clear();
            classNamesById.clear();
            for (int i = 0; i < bodys.size(); i++) {
                ClassResponseBody body = bodys.get(i);
                String gradeName = body.getGradeName();
                String sectionName = body.getStudySectionName();
                String name = body.getName();
                String id = body.getClassId();
                classNamesById.put(id, name);
                gradeNamesById.put(id, gradeName);
                sectionNamesById.put(id, sectionName);
                // Section, grade and name are joined by single spaces, null parts becoming empty:
                // "S", "G", "N" give "S G N", shown as "SGN"; a null section gives " G N", shown
                // as "GN".
                String classTitle = StringUtils.orDefault(sectionName, "") + " " +
                        StringUtils.orDefault(gradeName, "") + " " + name;
                FilterPopBean selectPopBean = new FilterPopBean(id, classTitle, false);
                selectPopBean.setShowTitle(classTitle.replaceAll(" ", ""));
                classFilterItems.add(selectPopBean);
            }

            List<FilterFirstBean> filters = new ArrayList<>();
            FilterPopBean popBean = null;
            // A stored id stays the selection when an item has it; otherwise the first item
            // becomes the selection and gives the tab title.
            String id = (String) SharedPrefs.getAccountValue("_sp_store_class_id", null);

            // A stored id found among the items stays selected. If it is missing or absent, the
            // first item is selected and saved, so prefs always end up holding an id that is
            // listed.
            if (id != null) {
                selectedClassId = id;
                for (FilterPopBean item: classFilterItems) {
                    if (selectedClassId.equals(item.getId())) {
                        popBean = item;
                        break;
                    }
                }
                if (popBean == null) {
                    popBean = classFilterItems.first();
                    selectedClassId = popBean.getId();
                    SharedPrefs.saveAccountValue("_sp_store_class_id", selectedClassId);
                }
            }
            else {
                popBean = classFilterItems.first();
                selectedClassId = popBean.getId();
                SharedPrefs.saveAccountValue("_sp_store_class_id", selectedClassId);
            }

            FilterFirstBean bean;
            // The tab title is the selected item's full title, colors and icons come from
            // resources, and search is turned on.
            if (classFilterItems.size() >= 1) {
                bean = new FilterFirstBean(popBean.getTitle());
                bean.setHasSecondFilter(false);
                bean.setChoosedColor(R.color.ym_basicres_inputview_right_text);
                bean.setCommonColor(R.color.ym_basicres_titlebar_right_left_text);
                bean.setCommonDrawable(getContext().getDrawable(R.drawable.ym_basiclib_filter_not_choosed));
                bean.setChooseDrawable(getContext().getDrawable(R.drawable.ym_basiclib_filter_choosed));
                bean.setHasSearchFunction(true);
                bean.setSecondSearchHint(getContext().getString(R.string.ym_campus_class));
            } else {
                bean = new FilterFirstBean(getContext().getString(R.string.ym_campus_class));
                bean.setHasSecondFilter(false);
            }

            // Copied in set order so the list matches the tab.
            setThirdList(classFilterItems);

            selectedClassName = classNamesById.get(selectedClassId);
            selectedGradeName = gradeNamesById.get(selectedClassId);
            selectedSectionName = sectionNamesById.get(selectedClassId);

            filters.add(bean);
            setData((Activity) getContext(), filters);
            // Called on every successful non-empty load, even when the selection is unchanged.
            if (null != listener2) {
                listener2.choiceClass(selectedClassId, selectedClassName, selectedGradeName, selectedSectionName);
            }
        }
        else {
            // A null or empty result hides the bar and does not notify the listener.
            rootView.setVisibility(View.GONE);
        }
    }

    private void setThirdList(TreeSet<FilterPopBean> classFilterItems) {
        thirdLevelItems.clear();
        thirdLevelItems.addAll(classFilterItems);
    }

    public void setChoiceClassViewListener(ClassSelectListener listener) {
        this.listener2 = listener;
    }

    public interface ClassSelectListener {
        /**
         * Arguments are the class id and its names, or all null when loading failed.
         */
        void choiceClass(String classId, String className, String gradeName, String sectionName);
    }
}
