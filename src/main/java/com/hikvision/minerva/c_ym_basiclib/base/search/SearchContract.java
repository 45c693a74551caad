package com.hikvision.minerva.c_ym_basiclib.base.search;

import com.hikvision.minerva.c_ym_basiclib.base.mvp.BasePresenter;
import com.hikvision.minerva.c_ym_basiclib.base.mvp.MvpView;

/**
 * Description : 搜索模块契约类
 */
public class SearchContract {
    /**
     * 搜索界面P层
     */
    public abstract static class SearchPresenter<P> extends BasePresenter<SearchView> {
    }

    /**
     * 搜索界面V层
     */
    interface SearchView extends MvpView {
    }
}
