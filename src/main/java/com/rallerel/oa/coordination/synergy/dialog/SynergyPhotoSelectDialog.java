/*
 * Offers choose-photo, take-photo and attachment-upload actions, checks the storage and camera
 * permissions, and launches the matching media screen from the host activity. A tap on an action
 * first notifies the optional listener. It then opens the screen at once, or requests the
 * permissions and opens the screen only on a full grant. In both cases the dialog closes right
 * away. The media screen returns to the activity, whose result arguments go to the static
 * handleActivityResult to become UpLoadFileBean items.
 */
package com.rallerel.oa.coordination.synergy.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.rallerel.oa.base.utils.ToastUtil;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.synergy.SynergyFileHelper;
import com.rallerel.oa.coordination.synergy.model.UpLoadFileBean;
import com.rallerel.oa.mediaapi.MediaEntrance;
import com.rallerel.oa.mediaapi.MediaRouterConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class SynergyPhotoSelectDialog extends SynergyBaseDialog implements View.OnClickListener {
    /**
     * Kept from the constructor because the media screens need an Activity; onItemClick does
     * nothing for any other context.
     */
    Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public SynergyPhotoSelectDialog(Context context) {
        super(context, R.style.PostDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppwindow_photo_layout);
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        findViewById(R.id.tv_choose_photo).setOnClickListener(this);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_attachment_upload).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setAttachmentVisibility(int visibility) {
        // Null-checked, so the call does nothing when the attachment view is not found.
        View tvAttachmentUpload = findViewById(R.id.tv_attachment_upload);
        if (tvAttachmentUpload != null) {
            tvAttachmentUpload.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_choose_photo || v.getId() == R.id.tv_take_photo || v.getId() == R.id.tv_attachment_upload) {
            if (mOnItemClickListener != null) {
                // The listener hears about the tap before any permission check, so it is notified
                // even if the permissions are later denied.
                mOnItemClickListener.onItemClick(v);
            }
            if (checkPermission()) {
                onItemClick(v);
            } else {
                requestPermission(v);
            }
            // Dismisses at once, even while a permission request is still pending; the request's
            // callbacks run after this and still use the dialog's context.
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    private void onItemClick(View v) {
        // A non-Activity context means nothing is launched.
        if (!(mContext instanceof Activity)) return;
        try {
            Activity activity = (Activity) this.mContext;
            if (v.getId() == R.id.tv_choose_photo) {
                MediaEntrance.Companion.openMediaSelectActivity(activity, "image_pic", true, 9);
            } else if (v.getId() == R.id.tv_take_photo) {
                MediaEntrance.Companion.openCameraActivity(activity);
            } else if (v.getId() == R.id.tv_attachment_upload) {
                MediaEntrance.Companion.openDocumentActivity(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Launch failures are printed and reported to Bugly instead of crashing.
            CrashReport.postCatchedException(e);
        }
    }

    public static List<UpLoadFileBean> handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Starts empty, so an unknown request code, or a helper that throws, returns an empty
        // list.
        List<UpLoadFileBean> list = new ArrayList<>();
        try {
            if (requestCode == MediaRouterConfig.RequestCode.REQUEST_IMAGE_CODE) {
                list = SynergyFileHelper.INSTANCE.handlePhotoSelect(data);
            } else if (requestCode == MediaRouterConfig.RequestCode.REQUEST_CAMERA_CODE) {
                list = SynergyFileHelper.INSTANCE.handleCameraPhoto(data);
            } else if (requestCode == MediaRouterConfig.RequestCode.REQUEST_DOCUMENT_CODE) {
                list = SynergyFileHelper.INSTANCE.handleFileSelect(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return list;
    }

    /**
     * Both permissions are required for every action, including attachment upload.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private boolean checkPermission() {
        return XXPermissions.isGranted(getContext(), permissions);
    }

    private void requestPermission(View v) {
        if (getContext() == null) return;
        XXPermissions.with(getContext())
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    public void onGranted(List<String> permissions, boolean all) {
                        // Only a full grant opens the screen; a partial grant does nothing here.
                        if (all) {
                            onItemClick(v);
                        }
                    }

                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial only shows a toast; the tapped action is not retried.
                        ToastUtil.showToastShort(getContext().getString(R.string.synergy_permission_get_failed));
                    }
                });
    }

    /**
     * item点击事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(View v);

        default void onItemCancel(String time) {
        }

    }


    public void setItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
