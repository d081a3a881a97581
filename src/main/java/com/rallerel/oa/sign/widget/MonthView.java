/*
 * Draws one month as a grid of day cells and turns taps into day selections. DPCManager supplies a
 * DPInfo grid for each year and month; blank first cells in rows 4 and 5 decide whether the month
 * uses 4, 5 or 6 rows, and both drawing and hit-testing use the matching Region table built in
 * onSizeChanged. Each cell is styled by priority: selected, today, exception, marked day, then
 * plain. setDate empties the exception and marked lists, so setDetailData must follow it, and
 * setSelect must run before the first draw or tap because both read mSelectEntry.
 */
package com.rallerel.oa.sign.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.rallerel.oa.R;
import com.rallerel.oa.base.utils.ScreenUtil;
import com.rallerel.oa.base.utils.ToastUtil;
import com.rallerel.oa.sign.calendars.DPCManager;
import com.rallerel.oa.sign.entity.DPInfo;
import com.rallerel.oa.sign.entity.DateEntry;
import com.rallerel.oa.sign.util.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 具体的日历显示控件
 */

public class MonthView extends View {

    /**
     * Hit and draw rectangles for 4-, 5- and 6-row months, filled by onSizeChanged; they stay null
     * until the view has a size.
     */
    private final Region[][] MONTH_REGIONS_4 = new Region[4][7];
    private final Region[][] MONTH_REGIONS_5 = new Region[5][7];
    private final Region[][] MONTH_REGIONS_6 = new Region[6][7];

    /**
     * Scratch grids that draw copies the manager's rows into; their row and column counts bound
     * the drawing loop.
     */
    private final DPInfo[][] INFO_4 = new DPInfo[4][7];
    private final DPInfo[][] INFO_5 = new DPInfo[5][7];
    private final DPInfo[][] INFO_6 = new DPInfo[6][7];

    private final DPCManager mCManager = DPCManager.getInstance();
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
    /**
     * Day strings matched with contains against DPInfo.dateStr, so entries must use exactly the
     * same text as dateStr.
     */
    private final List<String> mWeekDays = new ArrayList<>();
    private final List<String> mExceptionDays = new ArrayList<>();
    private int mCurrentYear;
    private int mCurrentMonth;
    /**
     * Set to the cell width; the selection and marked circles are drawn at a third of it.
     */
    private int mCircleRadius;
    private DateEntry mSelectEntry;
    private OnDateChangeListener onDateChangeListener;

    public MonthView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    void setDate(int year, int month) {
        mWeekDays.clear();
        mExceptionDays.clear();
        mCurrentYear = year;
        mCurrentMonth = month;
        requestLayout();
        invalidate();
    }

    void setSelect(DateEntry entry) {
        // The copy keeps later taps, which edit mSelectEntry in place, from changing the caller's
        // object.
        mSelectEntry = new DateEntry(entry.year, entry.month, entry.day);
        if (onDateChangeListener != null) {
            onDateChangeListener.onDaySelected(mSelectEntry);
        }
    }


    /**
     * Both lists are replaced, not merged; a later setDate empties them again.
     */
    void setDetailData(List<String> weekDatePoint, List<String> exceptionDatePoint) {
        mWeekDays.clear();
        mExceptionDays.clear();
        mWeekDays.addAll(weekDatePoint);
        mExceptionDays.addAll(exceptionDatePoint);
        requestLayout();
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int day = getSelectedDay((int) event.getX(), (int) event.getY());
                if (day != -1) {
                    if (DataUtils.isAfterToday(mCurrentYear, mCurrentMonth, day)) {
                        ToastUtil.showToastShort(R.string.sign_disallow_see_feature);
                    } else {
                        mSelectEntry.day = day;
                        mSelectEntry.month = mCurrentMonth;
                        mSelectEntry.year = mCurrentYear;
                        requestLayout();
                        invalidate();
                        if (onDateChangeListener != null) {
                            onDateChangeListener.onDaySelected(mSelectEntry);
                        }
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A fixed 270dp height equals six 45dp rows, the most rows a month can need.
        int height = ScreenUtil.dip2px(270);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Each column is one seventh of the width; rows sit 45dp apart, but each cell's bottom is
        // its top plus the column width, so cells are square. With w = 700 and 45dp = 135px, row 1
        // column 2 spans x 200..300 and y 135..235.
        int width = (int) (w / 7f);
        int height = ScreenUtil.dip2px(45);
        mCircleRadius = width;
        for (int i = 0; i < MONTH_REGIONS_4.length; i++) {
            for (int j = 0; j < MONTH_REGIONS_4[i].length; j++) {
                Region region = new Region();
                region.set(j * width, i * height, width + j * width, width + i * height);
                MONTH_REGIONS_4[i][j] = region;
            }
        }
        for (int i = 0; i < MONTH_REGIONS_5.length; i++) {
            for (int j = 0; j < MONTH_REGIONS_5[i].length; j++) {
                Region region = new Region();
                region.set(j * width, i * height, width + j * width, width + i * height);
                MONTH_REGIONS_5[i][j] = region;
            }
        }
        for (int i = 0; i < MONTH_REGIONS_6.length; i++) {
            for (int j = 0; j < MONTH_REGIONS_6[i].length; j++) {
                Region region = new Region();
                region.set(j * width, i * height, width + j * width, width + i * height);
                MONTH_REGIONS_6[i][j] = region;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        draw(canvas, mCurrentYear, mCurrentMonth);
    }

    private void draw(Canvas canvas, int year, int month) {
        canvas.save();
        canvas.translate(0, 0);
        DPInfo[][] infos = mCManager.obtainDPInfo(year, month);
        Region[][] regions;
        DPInfo[][] ininfos;
        // A blank first cell in row 4 means the month fits in four rows, and a blank one in row 5
        // means five; otherwise it takes six. The manager's grid needs at least six rows for these
        // checks.
        if (TextUtils.isEmpty(infos[4][0].dateStr)) {
            regions = MONTH_REGIONS_4;
            arrayClear(INFO_4);
            ininfos = arrayCopy(infos, INFO_4);
        } else if (TextUtils.isEmpty(infos[5][0].dateStr)) {
            regions = MONTH_REGIONS_5;
            arrayClear(INFO_5);
            ininfos = arrayCopy(infos, INFO_5);
        } else {
            regions = MONTH_REGIONS_6;
            arrayClear(INFO_6);
            ininfos = arrayCopy(infos, INFO_6);
        }
        for (int i = 0; i < ininfos.length; i++) {
            for (int j = 0; j < ininfos[i].length; j++) {
                Region r = regions[i][j];
                // Loop bounds come from the chosen scratch grid, while the cell data is read
                // straight from infos.
                draw(canvas, r.getBounds(), infos[i][j]);
            }
        }
        canvas.restore();
    }

    private void draw(Canvas canvas, Rect region, DPInfo info) {
        // Blank cells before the first day or after the last day draw nothing.
        if (TextUtils.isEmpty(info.dateStr)) {
            return;
        }
        if (Integer.parseInt(info.dateStr) == mSelectEntry.day && mCurrentMonth == mSelectEntry.month
                && mCurrentYear == mSelectEntry.year) {
            drawSelect(canvas, region, info.dateStr);
        } else if (info.isToday) {
            drawToday(canvas, region, info.dateStr);
        } else if (mExceptionDays.contains(info.dateStr)) {
            // Exception days after today are drawn as plain days, so only today and earlier days
            // can show in red.
            if (!DataUtils.isAfterToday(mCurrentYear, mCurrentMonth, Integer.parseInt(info.dateStr))) {
                drawError(canvas, region, info.dateStr);
            } else {
                drawNormal(canvas, region, info.dateStr);
            }

        } else if (mWeekDays.contains(info.dateStr)) {
            drawWeek(canvas, region, info.dateStr);
        } else {
            drawNormal(canvas, region, info.dateStr);
        }
    }

    /**
     * 选中日期
     */
    private void drawSelect(Canvas canvas, Rect region, String str) {
        mPaint.setColor(Color.parseColor("#2C96FF"));
        canvas.drawCircle(region.centerX(), region.centerY(), mCircleRadius / 3f, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(ScreenUtil.dip2px(15));
        // Puts the text's vertical middle on the cell centre: with ascent -14 and descent 4, the
        // baseline is centerY + 14 - 9 = centerY + 5.
        float y = region.centerY() + Math.abs(mPaint.ascent()) - (mPaint.descent() - mPaint.ascent()) / 2;
        canvas.drawText(str, region.centerX(), y, mPaint);
    }

    /**
     * 今天
     */
    private void drawToday(Canvas canvas, Rect region, String str) {
        int radius = ScreenUtil.dip2px(3);
        mPaint.setColor(Color.parseColor("#2C96FF"));
        // Today gets a small dot near the cell bottom, centred two radii above the edge, instead
        // of a filled circle.
        canvas.drawCircle(region.centerX(), region.bottom - radius * 2, radius, mPaint);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(ScreenUtil.dip2px(15));
        float y = region.centerY() + Math.abs(mPaint.ascent()) - (mPaint.descent() - mPaint.ascent()) / 2;
        canvas.drawText(str, region.centerX(), y, mPaint);
    }

    /**
     * 异常日期
     */
    private void drawError(Canvas canvas, Rect region, String str) {
        mPaint.setColor(Color.parseColor("#FF404F"));
        mPaint.setTextSize(ScreenUtil.dip2px(15));
        float y = region.centerY() + Math.abs(mPaint.ascent()) - (mPaint.descent() - mPaint.ascent()) / 2;
        canvas.drawText(str, region.centerX(), y, mPaint);
    }

    /**
     * 标记日期
     */
    private void drawWeek(Canvas canvas, Rect region, String str) {
        // The same blue as the selection with an alpha prefix, giving a pale circle behind blue
        // text.
        mPaint.setColor(Color.parseColor("#192C96FF"));
        canvas.drawCircle(region.centerX(), region.centerY(), mCircleRadius / 3f, mPaint);
        mPaint.setColor(Color.parseColor("#2C96FF"));
        mPaint.setTextSize(ScreenUtil.dip2px(15));
        float y = region.centerY() + Math.abs(mPaint.ascent()) - (mPaint.descent() - mPaint.ascent()) / 2;
        canvas.drawText(str, region.centerX(), y, mPaint);
    }

    /**
     * 正常日期
     */
    private void drawNormal(Canvas canvas, Rect region, String str) {
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(ScreenUtil.dip2px(15));
        float y = region.centerY() + Math.abs(mPaint.ascent()) - (mPaint.descent() - mPaint.ascent()) / 2;
        canvas.drawText(str, region.centerX(), y, mPaint);
    }


    void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }

    interface OnDateChangeListener {
        void onDaySelected(DateEntry dateEntry);
    }

    private void arrayClear(DPInfo[][] array2) {
        for (DPInfo[] array : array2) {
            // Nulls every slot so that no DPInfo from an earlier draw stays behind.
            Arrays.fill(array, null);
        }
    }

    private DPInfo[][] arrayCopy(DPInfo[][] src, DPInfo[][] des) {
        for (int i = 0; i < des.length; i++) {
            // Copies only as many rows as des holds, so a 4-row target takes source rows 0..3.
            System.arraycopy(src[i], 0, des[i], 0, des[i].length);
        }
        return des;
    }

    private int getSelectedDay(int x, int y) {
        DPInfo[][] infos = mCManager.obtainDPInfo(mCurrentYear, mCurrentMonth);
        Region[][] regions;
        if (TextUtils.isEmpty(infos[4][0].dateStr)) {
            regions = MONTH_REGIONS_4;
        } else if (TextUtils.isEmpty(infos[5][0].dateStr)) {
            regions = MONTH_REGIONS_5;
        } else {
            regions = MONTH_REGIONS_6;
        }
        // count the empty leading cells of the first row
        int d = 0;
        // Only columns 0..5 are checked, which is enough because at most six blanks can come
        // before day 1.
        for (int i = 0; i < 6; i++) {
            if (TextUtils.isEmpty(infos[0][i].dateStr)) {
                d++;
            }
        }
        for (int i = 0; i < regions.length; i++) {
            for (int j = 0; j < regions[i].length; j++) {
                Region r = regions[i][j];
                if (r.getBounds().contains(x, y) && !TextUtils.isEmpty(infos[i][j].dateStr)) {
                    // Converts the cell index to a day: with d = 3 leading blanks, row 1 column 2
                    // gives 7 + 2 - 3 + 1 = 7.
                    return i * 7 + j - d + 1;
                }
            }
        }
        // Returned when the tap lies outside every filled cell; onTouchEvent then ignores it.
        return -1;
    }
}
