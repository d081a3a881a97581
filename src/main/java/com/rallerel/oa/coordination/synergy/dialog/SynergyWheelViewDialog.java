/*
 * Shows a single-column wheel of strings with a title and, on confirm, reports the selected index
 * and its text through OnItemClikListener. The list comes from the constructor and is handed to
 * the wheel in onCreate. setTitle and setDefaultPosition act on views created there, so they only
 * work after the dialog's first show.
 */
package com.rallerel.oa.coordination.synergy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rallerel.oa.coordination.R;

import java.util.ArrayList;
import java.util.List;

public class SynergyWheelViewDialog extends SynergyBaseDialog {

    TextView mTvTitle;
    TextView mTvCancel;
    TextView mTvEnsure;
    SynergyWheelView mWheelview;
    Context mContext;

    private List<String> mList;
    private OnItemClikListener mOnItemClikListener = new OnItemClikListener() {

        @Override
        public void onItemEnsure(int position, String text) {

        }

        @Override
        public void onItemCancel(String text) {

        }
    };


    public SynergyWheelViewDialog(Context context) {
        super(context, R.style.MyDialog03);
        mContext = context;
    }

    public SynergyWheelViewDialog(Context context, List<String> list) {
        super(context, R.style.MyDialog03);
        mContext = context;
        // Must be an ArrayList, because initwheelview casts it before handing it to the wheel.
        this.mList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheelview_layout_dialog);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvEnsure = findViewById(R.id.tv_ensure);
        mWheelview = findViewById(R.id.wheelview);
        // Cancel dismisses without calling the listener.
        mTvCancel.setOnClickListener(V -> dismiss());
        mTvEnsure.setOnClickListener(V -> {
            if (mOnItemClikListener != null) {
                // Reads the current selection once for the index and again to fetch its text.
                mOnItemClikListener.onItemEnsure(mWheelview.getSelected(), mWheelview.getItemText(mWheelview.getSelected()));
            }
            dismiss();
        });
        initwheelview();
    }


    /**
     * @param default_position 默认位置
     */
    public void setDefaultPosition(int default_position) {
        // Before onCreate there is no wheel, so the call is ignored.
        if (mWheelview == null) {
            return;
        }
        // Out-of-range positions are ignored: with five items, only positions 0 to 4 are applied.
        if (default_position < 0 || default_position >= mWheelview.getSize()) {
            return;
        }
        mWheelview.setDefault(default_position);
    }


    public void setTitle(String title) {
        // Ignored before onCreate, while the title view is still null.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }


    private void initwheelview() {
        mWheelview.setData((ArrayList<String>) mList);
    }


    /**
     * item点击事件回调
     */
    public interface OnItemClikListener {
        void onItemEnsure(int position, String text);

        void onItemCancel(String text);
    }


    public void setItemClikListener(OnItemClikListener listener) {
        mOnItemClikListener = listener;
    }

}
