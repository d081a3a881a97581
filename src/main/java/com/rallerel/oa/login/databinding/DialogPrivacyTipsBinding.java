/*
 * Gives typed access to the privacy-tips dialog: agree and cancel MgButtons, an MgView background
 * and three MgTextView fields. It holds no nested binding and no SubmitButton, only widget classes
 * from the shared widget package. bind resolves all six children before constructing the holder;
 * any one missing makes it throw.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.login.R;
import com.rallerel.oa.ui.widget.MgButton;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class DialogPrivacyTipsBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgButton btnAgree;

  @NonNull
  public final MgButton btnCancel;

  @NonNull
  public final MgTextView cbAgreePrivacy;

  @NonNull
  public final MgView dialogBg;

  @NonNull
  public final MgTextView tvDialogHint;

  @NonNull
  public final MgTextView tvPrivacy;

  private DialogPrivacyTipsBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgButton btnAgree, @NonNull MgButton btnCancel, @NonNull MgTextView cbAgreePrivacy,
      @NonNull MgView dialogBg, @NonNull MgTextView tvDialogHint, @NonNull MgTextView tvPrivacy) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.cbAgreePrivacy = cbAgreePrivacy;
    this.dialogBg = dialogBg;
    this.tvDialogHint = tvDialogHint;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, yet the dialog root is never attached by
    // the inflater itself.
    View root = inflater.inflate(R.layout.dialog_privacy_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the dialog layout drops any of these six IDs, every call to bind fails at runtime rather
    // than at compile time.
    missingId: {
      id = R.id.btn_agree;
      MgButton btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MgButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // The agree control is looked up as a MgTextView, not a check box, so the view with this ID
      // in this layout must be a MgTextView or a subclass of it.
      id = R.id.cb_agree_privacy;
      MgTextView cbAgreePrivacy = rootView.findViewById(id);
      if (cbAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.dialog_bg;
      MgView dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_hint;
      MgTextView tvDialogHint = rootView.findViewById(id);
      if (tvDialogHint == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      MgTextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // All fields are assigned once here and never change, so callers may keep references to them
      // for as long as they hold the binding.
      return new DialogPrivacyTipsBinding((MgConstraintLayout) rootView, btnAgree, btnCancel,
          cbAgreePrivacy, dialogBg, tvDialogHint, tvPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
