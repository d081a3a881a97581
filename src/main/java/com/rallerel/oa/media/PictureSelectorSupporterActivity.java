/*
 * Hosts the PictureSelector gallery fragment in its own activity, configured from intent extras.
 * onCreate reads whether GIFs show, which media kind to offer and the selection limit, applies
 * them to the selector configuration, then sets bar colors from that configuration's style before
 * inflating the container and injecting the fragment. Language is applied from the same shared
 * configuration when the base context is attached and again on configuration changes, and finish
 * plays the style's exit animation.
 */
package com.rallerel.oa.media;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.basic.FragmentInjectManager;
import com.luck.picture.lib.basic.PictureContextWrapper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.config.SelectMimeType;
import com.rallerel.oa.media.engine.GlideEngine;
import com.luck.picture.lib.immersive.ImmersiveManager;
import com.luck.picture.lib.language.PictureLanguageUtils;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.utils.StyleUtils;

/**
 * 承载 PictureSelectorFragment 的 Activity
 */
public class PictureSelectorSupporterActivity extends AppCompatActivity {
    private boolean mHasGif = true;
    private String mImageType;
    private int mSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        mHasGif = i.getBooleanExtra("has_gif", true);
        mImageType = i.getStringExtra("image_type");
        // Without extras the picker shows GIFs, offers all media and allows nine selections.
        mSize = i.getIntExtra("size_key", 9);
        initConfig();
        immersive();
        setContentView(R.layout.ps_activity_container);
        setupFragment();
    }

    private void initConfig() {
        int ofAll = SelectMimeType.ofAll();
        // An empty or unrecognised image_type keeps ofAll; image_pic limits the gallery to images
        // and image_video to videos.
        if (!TextUtils.isEmpty(mImageType)) {
            switch (mImageType) {
                case "image_both":
                    ofAll = SelectMimeType.ofAll();
                    break;
                case "image_pic":
                    ofAll = SelectMimeType.ofImage();
                    break;
                case "image_video":
                    ofAll = SelectMimeType.ofVideo();
                    break;
            }
        }
        // The same mSize caps both the image count and the video count, so size_key 3 allows three
        // of each.
        PictureSelector.create(this)
                .openGallery(ofAll)// 全部.SelectMimeType.ofAll()、图片.ofImage()、视频.ofVideo()
                .setImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .isGif(mHasGif)// 是否显示gif
                .isOriginalControl(true)// 是否显示原图控制按钮
                .isDisplayCamera(false)// 是否显示拍照
                .isWithSelectVideoImage(true)// 是否显示图片和视频混合
                .setMaxSelectNum(mSize)// 最大图片选择数量 int
                .setMaxVideoSelectNum(mSize)// 视频最大选择数量 int
        ;
        SelectorProviders.getInstance().getSelectorConfig().isActivityResultBack = true;// 是否传递出结果
    }

    /**
     * 设置沉浸式
     */
    private void immersive() {
        SelectMainStyle selectMainStyle = SelectorProviders.getInstance().getSelectorConfig().selectorStyle.getSelectMainStyle();
        int color = selectMainStyle.getStatusBarColor();
        int navigationBarColor = selectMainStyle.getNavigationBarColor();
        boolean isDarkStatusBarBlack = selectMainStyle.isDarkStatusBarBlack();
        if (!StyleUtils.checkStyleValidity(color)) {
            color = ContextCompat.getColor(this, R.color.ps_color_grey);
        }
        if (!StyleUtils.checkStyleValidity(navigationBarColor)) {
            navigationBarColor = ContextCompat.getColor(this, R.color.ps_color_grey);
        }
        ImmersiveManager.immersiveAboveAPI23(this, color, navigationBarColor, isDarkStatusBarBlack);
    }

    /**
     * 添加图片选择 Fragment
     */
    private void setupFragment() {
        FragmentInjectManager.injectFragment(this, PictureSelectorFragment.TAG, PictureSelectorFragment.newInstance());
        // The served library finishes only its own host activity; this one closes when its last fragment is popped.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // The listener runs on every back stack change but finishes only when the count
            // reaches zero, so popping inner fragments keeps the activity open.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) finish();
        });
    }

    /**
     * 更新语言
     */
    public void initAppLanguage() {
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // A language value of -2 or camera-only mode leaves the app language unchanged.
        if (config.language != -2 && !config.isOnlyCamera) {
            PictureLanguageUtils.setAppLanguage(this, config.language, config.defaultLanguage);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 配置变化时重新应用图片选择语言
        initAppLanguage();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the wrapped context uses whatever language the shared
        // selector configuration held before initConfig.
        super.attachBaseContext(PictureContextWrapper.wrap(newBase, SelectorProviders.getInstance().getSelectorConfig().language, SelectorProviders.getInstance().getSelectorConfig().defaultLanguage));
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish, with no enter animation for the
        // activity being returned to.
        overridePendingTransition(0, SelectorProviders.getInstance().getSelectorConfig().selectorStyle.getWindowAnimationStyle().activityExitAnimation);
    }
}
