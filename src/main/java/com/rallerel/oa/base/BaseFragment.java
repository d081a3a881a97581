/*
 * Inflates the ViewBinding named by the subclass's type argument in onCreateView and keeps it for
 * getBinding. It then runs onInitializeUI, initData and initListener, in that order, once the view
 * exists. The reflective inflate is shared with BaseActivity.
 */
package com.rallerel.oa.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment 基类。onCreateView 由类型参数 VB 的 inflate 创建 binding 并返回其根布局；
 * onViewCreated 中依次 onInitializeUI，initData，initListener。
 */
public class BaseFragment<VB extends ViewBinding> extends Fragment {

    private VB mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is used only as the layout parent for inflation; the inflate call passes
        // false, so the view is not attached here.
        mBinding = BaseActivity.inflateBinding(getClass(), inflater, container);
        // With no ViewBinding type in the class chain, Fragment's default view creation runs
        // instead, and getBinding stays null.
        return mBinding != null ? mBinding.getRoot() : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass hooks run only after the view exists, so they can use getBinding and the root
        // view passed in.
        onInitializeUI(view, savedInstanceState);
        initData();
        initListener();
    }

    public VB getBinding() {
        return mBinding;
    }

    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }
}
