/*
 * Binds the outbox dialog layout: an MgConstraintLayout root with a required MgLinearLayout header
 * and three required TextViews. Both inflate overloads build the tree and hand its root to bind.
 * bind resolves the children in the order layout_head, tv_cancel, tv_ensure, tv_giveup. It stops
 * at the first one it cannot find and throws a NullPointerException that names it.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgLinearLayout;

public final class SynergOutboxLayoutDialogBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgLinearLayout layoutHead;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvGiveup;

  private SynergOutboxLayoutDialogBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgLinearLayout layoutHead, @NonNull TextView tvCancel, @NonNull TextView tvEnsure,
      @NonNull TextView tvGiveup) {
    this.rootView = rootView;
    this.layoutHead = layoutHead;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvGiveup = tvGiveup;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SynergOutboxLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so layout params from the root's layout_ attributes are not applied until
    // the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SynergOutboxLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the dialog root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.synerg_outbox_layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SynergOutboxLayoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each check, a break reports the first view missing in lookup order.
    // For example, with layout_head and tv_cancel present but tv_ensure absent, the message names
    // tv_ensure.
    missingId: {
      id = R.id.layout_head;
      MgLinearLayout layoutHead = (MgLinearLayout) rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = (TextView) rootView.findViewById(id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_giveup;
      TextView tvGiveup = (TextView) rootView.findViewById(id);
      if (tvGiveup == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not an MgConstraintLayout.
      return new SynergOutboxLayoutDialogBinding((MgConstraintLayout) rootView, layoutHead,
          tvCancel, tvEnsure, tvGiveup);
    }
    // id is always the ID that failed the lookup, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
