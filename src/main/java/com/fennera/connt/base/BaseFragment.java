/*
 * Fixes the setup order for subclasses. The view is inflated without being attached, the fields
 * are bound to it, and then initViews, initData and initListeners run.
 */
package com.fennera.connt.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId, binds it with ButterKnife, then calls initViews, initData and
 * initListeners in that order. The bindings are undone when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the three hooks, so the views bound with ButterKnife are set when
        // initViews uses them.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder was set in onCreateView, so this relies on that having run for this fragment.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();
}
