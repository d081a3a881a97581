/*
 * Shows a wheel date picker and, on confirm, reports the picked date both as a formatted string
 * and as a Date. The wheel writes each change into mDate. The ensure handler formats mDate
 * according to mType, calls both listeners in turn and closes the dialog. Both listeners start as
 * no-op objects, so the handler calls them without null checks.
 */
package com.rallerel.oa.coordination.synergy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.wheel.ConvertUtil;
import com.rallerel.oa.ui.widget.wheel.WheelTime;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Date;

public class SynergyTimeChooseDialog extends SynergyBaseDialog {


    WheelTime mTimePicker;
    TextView mTvEnsure;
    TextView mTvCancel;
    Context mContext;
    private WheelTime.Type mType = WheelTime.Type.YEAR_MONTH_DAY;

    public void setType(WheelTime.Type type) {
        mType = type;
    }

    /**
     * Starts at the time this object was built and changes only through onTimeChange, so
     * confirming without scrolling reports that starting time.
     */
    private Date mDate = new Date();
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {
        @Override
        public void onItemClik(String time) {

        }
    };
    private OnItemClik02Listener mOnItemClik02Listener = new OnItemClik02Listener() {
        @Override
        public void onItemClik(Date time) {

        }
    };

    public SynergyTimeChooseDialog(Context context) {
        super(context, R.style.MyDialog03);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timechoose_layout_dialog);
        mTimePicker = findViewById(R.id.timePicker);
        mTvEnsure = findViewById(R.id.tv_ensure);
        mTvCancel = findViewById(R.id.tv_cancel);
        initwheelview(mTimePicker);
    }

    private void initwheelview(WheelTime mWheelTime) {
        mWheelTime.setScrollDay(true);
        // mType is read only here, in onCreate, so setType must be called before the first show.
        mWheelTime.setType(mType);
        mWheelTime.setShowOnlyOneMonth(false);
        mWheelTime.setOnTimeChangeListener(new WheelTime.OnTimeChangeListener() {
            @Override
            public void onTimeChange(Date date) {
                mDate = date;
            }
        });

        mTvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String date = "";
                    // Type ALL uses dateToStringHs; every other type uses dateToString.
                    if (mType == WheelTime.Type.ALL) {
                        date = ConvertUtil.dateToStringHs(mDate);
                    } else {
                        date = ConvertUtil.dateToString(mDate);
                    }
                    // The string listener runs first, then the Date listener, both with the same
                    // mDate.
                    mOnItemClikListener.onItemClik(date);
                    mOnItemClik02Listener.onItemClik(mDate);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                } finally {
                    // Closes the dialog even when formatting or a listener throws; the isShowing
                    // check skips a second dismiss after the normal path.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * item点击事件回调
     */
    public interface OnItemClikListener {
        void onItemClik(String time);
    }

    public interface OnItemClik02Listener {
        void onItemClik(Date date);
    }


    /**
     * The two overloads take different single-method interfaces, so a lambda with an untyped
     * parameter is ambiguous; give the parameter its type or pass an explicit instance.
     */
    public void setItemClikListener(OnItemClikListener listener) {
        // A null listener would make the ensure handler throw; the catch then reports the
        // exception and the dialog still closes.
        mOnItemClikListener = listener;
    }

    public void setItemClikListener(OnItemClik02Listener listener) {
        mOnItemClik02Listener = listener;
    }
}
