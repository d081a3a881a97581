/*
 * Builds a month calendar as a vertical stack: an inflated title bar with the "year.month" text
 * and left and right arrows, above a MonthView that draws and hit-tests the days. The arrows never
 * change the month themselves; they only report the shown year and month to OnArrowClickListener,
 * so moving to another month needs a setDate call. Day picks from MonthView, including the one
 * fired by setSelect, are passed on to OnDateSelectListener as year, month and day. Call setDate
 * before setDetail, because setDate clears the marked days.
 */
package com.rallerel.oa.sign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.oa.R;
import com.rallerel.oa.sign.entity.DateEntry;

import java.util.List;

/**
 * 日历控件
 */

public class DatePicker extends LinearLayout {
    private final TextView mCurrentDateText;
    private final ImageView mRightArrow;
    private final MonthView mMonthView;

    /**
     * Year and month from the last setDate, month already clamped to 1..12; both arrow callbacks
     * report these values.
     */
    private int mYear;
    private int mMonth;

    private OnDateSelectListener mOnDateSelectListener;
    private OnArrowClickListener mOnArrowClickListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View title = LayoutInflater.from(context).inflate(R.layout.sign_title_layout, null);
        mCurrentDateText = title.findViewById(R.id.cur_date_text);
        ImageView leftArrow = title.findViewById(R.id.left_arrow);
        leftArrow.setOnClickListener((view) -> {
            if (mOnArrowClickListener != null) {
                mOnArrowClickListener.onLeftArrowClick(mYear, mMonth);
            }
        });
        mRightArrow = title.findViewById(R.id.right_arrow);
        mRightArrow.setOnClickListener((view) -> {
            if (mOnArrowClickListener != null) {
                mOnArrowClickListener.onRightArrowClick(mYear, mMonth);
            }
        });
        addView(title);

        mMonthView = new MonthView(context);
        // MonthView fires this both on a tap and inside setSelect, so calling setSelect also
        // triggers onDateSelect.
        mMonthView.setOnDateChangeListener(entry -> {
            if (mOnDateSelectListener != null) {
                mOnDateSelectListener.onDateSelect(entry.year, entry.month, entry.day);
            }
        });
        LinearLayout.LayoutParams monthParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        monthParams.gravity = Gravity.CENTER_VERTICAL;
        addView(mMonthView, monthParams);
    }

    /**
     * Only the arrow image changes; the click listener stays attached and still reports
     * right-arrow clicks.
     */
    public void disableRightArrow(boolean disable) {
        mRightArrow.setImageResource(disable ? R.drawable.calendar_right_arrow_disable : R.drawable.calendar_right_arrow_enable);
    }

    /**
     * Out-of-range months are clamped, not rolled over: 0 becomes 1 and 13 becomes 12, with the
     * year unchanged.
     */
    public void setDate(int year, int month) {
        if (month < 1) {
            month = 1;
        }
        if (month > 12) {
            month = 12;
        }
        mYear = year;
        mMonth = month;
        updateCurrentDate(year, month);
        mMonthView.setDate(year, month);
    }

    /**
     * MonthView copies the entry and notifies the date-select listener at once, even without a
     * tap.
     */
    public void setSelect(DateEntry entry) {
        mMonthView.setSelect(entry);
    }

    public void setDetail(List<String> weekDatePoint, List<String> exceptionDatePoint){
        mMonthView.setDetailData(weekDatePoint,exceptionDatePoint);
    }

    public void setOnArrowClickListener(OnArrowClickListener listener) {
        mOnArrowClickListener = listener;
    }

    public void setOnDateSelectListener(DatePicker.OnDateSelectListener onDateSelectListener) {
        mOnDateSelectListener = onDateSelectListener;
    }


    private void updateCurrentDate(int year, int month) {
        // The month is not zero-padded, so month 3 appears as ".3", not ".03".
        mCurrentDateText.setText(year + "." + month);
    }

    public interface OnArrowClickListener {
        void onLeftArrowClick(int year, int month);

        void onRightArrowClick(int year, int month);
    }

    public interface OnDateSelectListener {
        void onDateSelect(int year, int month, int day);
    }
}
