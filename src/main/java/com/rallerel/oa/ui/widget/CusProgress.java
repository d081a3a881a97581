/*
 * Shows a loading dialog with an animated image sized from the screen, plus an optional label and
 * progress text. onCreate inflates progress_dialog_layout, initView looks up the three views and
 * applies the visibility flags and label, and setImageViewWidth then sizes the image and centers
 * the window. Each focus change of the window starts the image's frame animation. show, dismiss
 * and the timeout task each catch and print their exceptions instead of passing them to the
 * caller.
 */
package com.rallerel.oa.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CusProgress extends Dialog {
    private TextView labelText;
    private TextView progressText;
    private View contentView;
    /**
     * Divisor for the image edge: the square image is one twelfth of the shorter screen side.
     */
    private int widthSize = 12;
    /**
     * Kept from the constructor and read only by setImageViewWidth to get the display metrics.
     */
    private Context context;
    /**
     * These two flags and labelTextStr are read only in initView, which runs once from onCreate,
     * so they must hold their final values before the first show to have any effect.
     */
    private boolean isShowProgress = false;
    private boolean isShowLabel = false;
    private String labelTextStr = null;

    /**
     * Uses the CusProgress style resource as the dialog theme; the second constructor lets the
     * caller choose the theme.
     */
    public CusProgress(Context context) {
        super(context, R.style.CusProgress);
        this.context = context;
    }

    public CusProgress(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void show() {
        // An exception from Dialog.show, for example when the context can no longer host a window,
        // is printed rather than thrown to the caller.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure in these steps is only printed, so a missing view id leaves the dialog
        // without the steps that follow it.
        try {
            // Inflated with no parent and set as the dialog's whole content; contentView is kept
            // so later lookups can search it.
            contentView = LayoutInflater.from(getContext()).inflate(
                    R.layout.progress_dialog_layout, null);
            setContentView(contentView);
            // initView must come first: it assigns imageView, which setImageViewWidth
            // dereferences.
            initView();
            setImageViewWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-visible; assigned in initView, or by a fresh lookup in onWindowFocusChanged if it is
     * still null.
     */
    ImageView imageView;

    private void initView() {
        imageView = contentView.findViewById(R.id.progress_dialog_layout_iv_image);
        progressText = contentView.findViewById(R.id.progress_dialog_layout_tv_progress);
        labelText = contentView.findViewById(R.id.progress_dialog_layout_tv_label);
        // A view set to GONE takes no space, so a hidden label or progress line does not leave a
        // gap in the dialog.
        progressText.setVisibility(isShowProgress ? View.VISIBLE : View.GONE);
        labelText.setVisibility(isShowLabel ? View.VISIBLE : View.GONE);
        // A null or empty label leaves the layout's own text in place rather than clearing it.
        if (!TextUtils.isEmpty(labelTextStr)) {
            labelText.setText(labelTextStr);
        }
    }

    /**
     * Precondition: onCreate has run, since imageView must be set; called earlier, it throws a
     * NullPointerException that nothing here catches.
     */
    public void setImageViewWidth() {
        int size;
        // Uses the shorter screen side so the image keeps one size in either orientation. Example:
        // a 1080 x 1920 screen gives 1080 / 12 = 90 pixels per side, and 1920 x 1080 gives the
        // same.
        if (context.getResources().getDisplayMetrics().widthPixels > context
                .getResources().getDisplayMetrics().heightPixels) {
            size = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            size = context.getResources().getDisplayMetrics().widthPixels;
        }
        size = size / widthSize;
        // Both width and height get the same value to keep the image square; the layout parameters
        // are changed in place and apply at the next layout pass.
        imageView.getLayoutParams().width = size;
        imageView.getLayoutParams().height = size;
        // Centers the dialog window by editing its attributes directly.
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    /**
     * Starts the animation on every focus change, gained or lost, because hasFocus is not checked.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            // Falls back to a lookup when initView never assigned the field; if contentView is
            // also null, the exception is caught below.
            if (imageView == null) {
                imageView = contentView.findViewById(R.id.progress_dialog_layout_iv_image);
            }
            // The cast requires the image background to be an AnimationDrawable; any other
            // background, or none, throws and is only printed.
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView
                    .getBackground();
            animationDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // progressText is null when the dialog was never created, so this check lets dismiss
            // run before the first show. Hiding it means a later show of the same instance starts
            // with it hidden, because initView does not run again.
            if (progressText != null) {
                if (progressText.isShown()) {
                    progressText.setVisibility(View.GONE);
                }
            }
            // Failures from Dialog.dismiss are printed instead of thrown.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notified after the {@link #run} task has dismissed the dialog.
     */

    public interface ProgressTimeOutListener {

        void back();
    }

    /**
     * Receives the timeout callback from run; when null, the dialog still closes but no one is
     * told.
     */
    private ProgressTimeOutListener listener;


    /**
     * Timeout task: if the dialog is still showing, it dismisses it and then calls listener.back;
     * if the dialog is already closed, it does nothing, so neither the dismiss nor the callback
     * runs a second time.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            try {
                if (isShowing()) {
                    dismiss();
                    if (listener != null) {
                        listener.back();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
