/*
 * Turns the dialog_contacts_delete layout into an object holding its root and four child views.
 * inflate builds the view tree and passes its root to bind, which looks up each child by ID and
 * fails fast if any of them is absent.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgButton;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class DialogContactsDeleteBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgButton btnAgree;

  @NonNull
  public final MgButton btnCancel;

  @NonNull
  public final MgView dialogBg;

  @NonNull
  public final MgTextView tvRemark;

  private DialogContactsDeleteBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgButton btnAgree, @NonNull MgButton btnCancel, @NonNull MgView dialogBg,
      @NonNull MgTextView tvRemark) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.dialogBg = dialogBg;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactsDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's own layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactsDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's root that bind needs. Attaching
    // is then done by hand, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_contacts_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactsDeleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID for the
    // error after the block.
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

      id = R.id.dialog_bg;
      MgView dialogBg = rootView.findViewById(id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      MgTextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      return new DialogContactsDeleteBinding((MgConstraintLayout) rootView, btnAgree, btnCancel,
          dialogBg, tvRemark);
    }
    // This is only reached on a miss, and the message carries the resource name, e.g.
    // com.rallerel.oa:id/tv_remark when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
