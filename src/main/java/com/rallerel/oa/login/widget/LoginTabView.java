/*
 * Tab header for the login screen: it inflates a text and an indicator image into a vertical
 * layout, reads its title and initial selection from XML attributes, and restyles itself whenever
 * setSelected changes the state. Selection switches text color, text size, minimum height,
 * indicator visibility and, inside a LinearLayout, the top margin. Errors during setup or
 * restyling are reported to Bugly and swallowed.
 */
package com.rallerel.oa.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rallerel.oa.base.utils.ScreenUtil;
import com.rallerel.oa.login.R;
import com.tencent.bugly.crashreport.CrashReport;

public class LoginTabView extends LinearLayout {

    private TextView mTvTabTitle;
    private ImageView mIvTabSelected;

    /**
     * Starts false, so a tab declared unselected in XML returns early in setSelected and keeps the
     * layout's own text styling until it is first selected.
     */
    private boolean lastSelected;

    public LoginTabView(Context context) {
        this(context, null);
    }

    public LoginTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A failure here can leave the view fields null; later setSelected calls then throw inside
        // their own try and are only reported.
        try {
            initView(context, attrs);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginTabView);
        String tabTitle = typedArray.getString(R.styleable.LoginTabView_login_tab_title);
        boolean tabSelected = typedArray.getBoolean(R.styleable.LoginTabView_login_tab_selected, false);
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, R.layout.login_tab_item_view, this);

        mTvTabTitle = (TextView) findViewById(R.id.tv_tab_text);
        mIvTabSelected = (ImageView) findViewById(R.id.iv_tab_selected);

        mTvTabTitle.setText(tabTitle);
        setSelected(tabSelected);
    }

    @Override
    public void setSelected(boolean selected) {
        try{
            // super.setSelected is never called here, so the View's built-in selected and drawable
            // state stay unchanged.
            if (lastSelected == selected) {
                return;
            }
            lastSelected = selected;
            if (selected) {
                mTvTabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2c96ff));
                // getDimension yields pixels while setTextSize(float) expects sp, so the value is
                // converted back to keep the resource's sp size.
                mTvTabTitle.setTextSize(px2sp(getResources().getDimension(R.dimen.sp_17)));
                mTvTabTitle.setMinHeight(getResources().getDimensionPixelSize(R.dimen.dp_24));

                mIvTabSelected.setVisibility(View.VISIBLE);
            } else {
                mTvTabTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black));
                mTvTabTitle.setTextSize(px2sp(getResources().getDimension(R.dimen.sp_15)));
                mTvTabTitle.setMinHeight(getResources().getDimensionPixelSize(R.dimen.dp_21));

                mIvTabSelected.setVisibility(View.INVISIBLE);
            }

            ViewGroup.LayoutParams params = getLayoutParams();
            // During construction the params are still null, so the initial call skips this; once
            // inside a LinearLayout the selected tab gets no top margin and an unselected one gets
            // dp_2.
            if (params instanceof LayoutParams) {
                LayoutParams linearParams = (LayoutParams) params;
                linearParams.topMargin = getResources().getDimensionPixelSize(selected ? R.dimen.dp_0 : R.dimen.dp_2);
                setLayoutParams(linearParams);
            }
        }catch (Exception e){
          e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private float px2sp(float pxValue) {
        return ScreenUtil.px2sp(getContext(), pxValue);
    }

}
