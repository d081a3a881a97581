/*
 * Presents a three-choice dialog (ensure, cancel, give up) and reports the choice through
 * OnItemClikListener. onCreate looks up the three buttons and then gives each one a handler. Each
 * handler notifies the listener if one is set and then dismisses the dialog in every case.
 */
package com.rallerel.oa.coordination.synergy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rallerel.oa.coordination.R;

public class SynergyOutboxDialog extends SynergyBaseDialog {


    TextView mTvEnsure;
    TextView mTvCancel;
    TextView mTvGive;
    /**
     * Optional; when it is null the buttons still close the dialog but report nothing.
     */
    private OnItemClikListener mOnItemClickListener;
    Context mContext;

    public SynergyOutboxDialog(Context context) {
        super(context, R.style.PostDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.synerg_outbox_layout_dialog);
        mTvEnsure = findViewById(R.id.tv_ensure);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvGive = findViewById(R.id.tv_giveup);
        initListener();
    }


    /**
     * 初始化监听
     */
    private void initListener() {
        mTvEnsure.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Every callback from this dialog passes an empty string, so the parameter carries
                // no data from here.
                mOnItemClickListener.onItemEnsure("");
            }
            dismiss();
        });

        mTvCancel.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemCancel("");
            }
            dismiss();
        });

        mTvGive.setOnClickListener(V -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemGiveUp("");
            }
            dismiss();
        });
    }




    /**
     * item点击事件回调
     */
    public interface OnItemClikListener {
        void onItemEnsure(String time);

        /**
         * Default no-op, so implementers only have to handle ensure and give up.
         */
        default void onItemCancel(String time) {
        }

        ;

        void onItemGiveUp(String time);
    }


    /**
     * Can be set before or after the dialog is shown, because the handlers read the field at click
     * time.
     */
    public void setItemClickListener(OnItemClikListener listener) {
        mOnItemClickListener = listener;
    }
}
