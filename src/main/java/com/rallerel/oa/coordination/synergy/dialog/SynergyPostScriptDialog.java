/*
 * Shows a text-entry dialog for adding or editing a postscript and returns the typed text through
 * OnItemClickListener. The title follows typeEnum at each show, and the keyboard opens when the
 * dialog appears. The text box is cleared on every dismiss, so content does not carry over to the
 * next show. Title and window sizing are applied in show, after the base class has created the
 * views.
 */
package com.rallerel.oa.coordination.synergy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rallerel.oa.base.utils.MgSafeLoadHelper;
import com.rallerel.oa.coordination.R;
import com.tencent.bugly.crashreport.CrashReport;

public class SynergyPostScriptDialog extends Dialog {
    EditText mEtContent;
    TextView mTvSure;
    TextView mTvCancel;
    Context mContext;
    TextView mTvTitle;
    private OnItemClickListener mOnItemClickListener;


    public enum TypeEnum {
        CREATE, EDIT
    }

    /**
     * Read in show, so setTypeEnum takes effect on the next call to show.
     */
    private TypeEnum typeEnum = TypeEnum.CREATE;

    public void setTypeEnum(TypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }


    public SynergyPostScriptDialog(Context context) {
        super(context, R.style.PostDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.synerg_postscript_dialog);
        initView();
        init();
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mEtContent = findViewById(R.id.et_content);
        mTvSure = findViewById(R.id.tv_sure);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvSure.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                String content = mEtContent.getText().toString();
                // The text is passed as typed and may be empty.
                mOnItemClickListener.onItemEnsure(content);
            }
            dismiss();
        });
        mTvCancel.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemCancel("");
            }
            dismiss();
        });
        // The close icon dismisses without telling the listener, unlike cancel.
        findViewById(R.id.iv_close).setOnClickListener(V -> {
            dismiss();
        });
    }

    private void init() {
        setOnShowListener(dialog -> {
            // Focusing the field when the dialog appears lets the soft keyboard open without a
            // tap.
            showKeyboard(mEtContent);
        });
        setOnDismissListener(dialog -> {
            // Because of this clearing, text from setContent lasts only until the next dismiss.
            mEtContent.setText("");
        });
    }

    public void showKeyboard(EditText editText) {
        if (editText == null) return;
        try {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager)
                    editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks the input method to show the keyboard without forcing it.
            inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so mTvTitle exists only from this line on.
        super.show();
        mTvTitle.setText(typeEnum == TypeEnum.CREATE ? getContext().getString(R.string.synergy_add_postscript) :
                getContext().getString(R.string.synergy_edit_postscript));
        if (getWindow() == null) return;
        MgSafeLoadHelper.Companion.safeLoad(() -> {
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            // Dims the background to 30% and centers a full-width window whose height fits its
            // content; removing the decor padding lets the width reach the screen edges.
            params.dimAmount = 0.3f;
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
            return null;
        });
    }

    /**
     * item点击事件回调
     */
    public interface OnItemClickListener {
        void onItemEnsure(String time);

        default void onItemCancel(String time) {
        }

        ;

    }


    public void setItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setContent(String text) {
        // mEtContent is set in onCreate, so this needs the dialog to have been shown at least
        // once.
        mEtContent.setText(text);
        if (!TextUtils.isEmpty(text)) {
            // Moves the cursor after the last character; this is skipped for empty text.
            mEtContent.setSelection(mEtContent.getText().length());
        }
    }
}
