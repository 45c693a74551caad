/*
 * The views and the presenter live from onCreateView to onDestroyView. The presenter is attached
 * before initView and initData run, so both can use it. When the view is destroyed, it is detached
 * and the views are unbound. Creating the presenter needs the concrete fragment to extend this
 * class directly with real type arguments, and the presenter class to have an accessible
 * no-argument constructor.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.backplay.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base of the playback screen: inflates setLayoutResourceId, binds the views
 * (ButterKnife), creates the presenter named by the type argument P, then runs initView and
 * initData.
 */
public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenterImpl> extends Fragment {

    protected P presenter;
    private Unbinder unbinder;

    protected abstract int setLayoutResourceId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceId(), container, false);
        // Binding comes before initView so the subclass finds its annotated views already filled
        // in.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView();
        }
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Shows a short toast while the fragment is attached. */
    protected void toast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Type type = getClass().getGenericSuperclass();
        // A raw or non-generic superclass yields no presenter, and the null checks in the
        // lifecycle methods skip it.
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        // Index 1 is P; index 0 would be V. A type argument that is itself generic is not a Class,
        // so the cast fails inside the try and surfaces as the IllegalStateException.
        Type presenterType = ((ParameterizedType) type).getActualTypeArguments()[1];
        try {
            return ((Class<P>) presenterType).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create presenter " + presenterType, e);
        }
    }
}
