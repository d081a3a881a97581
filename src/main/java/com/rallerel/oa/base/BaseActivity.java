package com.rallerel.oa.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity 基类。onCreate 中依次：beforeOnCreate，由类型参数 VB 的 inflate 创建 binding 并设为内容，
 * onIntentAction，onInitializeUI，initData，initListener。
 * A subclass whose class chain names no ViewBinding type gets a null binding and sets its own
 * content.
 */
public class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    private VB mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        mBinding = inflateBinding(getClass(), getLayoutInflater(), null);
        if (mBinding != null) {
            setContentView(mBinding.getRoot());
        }
        onIntentAction(getIntent(), savedInstanceState);
        onInitializeUI(savedInstanceState);
        initData();
        initListener();
    }

    public VB getBinding() {
        return mBinding;
    }

    /**
     * Runs before super.onCreate and before any content is set, e.g. for requestWindowFeature.
     */
    protected void beforeOnCreate() {
    }

    protected void onIntentAction(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
    }

    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public void setTranslucentStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * color is a colour value such as Color.BLACK, not a resource id.
     */
    public void changeStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * true gives white status bar text and icons, false dark ones.
     */
    public void changeStatusBarTextColor(boolean isWhite) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isWhite) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Finds the first ViewBinding class among the type arguments of cls's superclass chain and
     * calls its static inflate(LayoutInflater, ViewGroup, false); parent may be null. Null when
     * there is none.
     */
    @SuppressWarnings("unchecked")
    static <T> T inflateBinding(Class<?> cls, LayoutInflater inflater, @Nullable ViewGroup parent) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        Method inflate = ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                        return (T) inflate.invoke(null, inflater, parent, false);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot inflate " + arg, e);
                    }
                }
            }
        }
        return null;
    }
}
