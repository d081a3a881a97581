/*
 * Binds the postscript dialog layout: an MgConstraintLayout root holding an EditText, an ImageView
 * and three TextViews, all required. The inflate overloads create the view tree and pass its root
 * to bind. bind looks up the five children in a fixed order and returns a binding once all are
 * found. Otherwise it throws a NullPointerException naming the first one that is missing.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class SynergPostscriptDialogBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private SynergPostscriptDialogBinding(@NonNull MgConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivClose, @NonNull TextView tvCancel,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SynergPostscriptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes give no layout params until the caller adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SynergPostscriptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the dialog root, which bind needs. The parent, if
    // given, only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.synerg_postscript_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SynergPostscriptDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is et_content, iv_close, tv_cancel, tv_sure, tv_title. If the first three are found
    // and tv_sure is not, id holds tv_sure at the break, and tv_title is never searched.
    missingId: {
      id = R.id.et_content;
      // Casts are checked only at run time, so a view with this ID that is not an EditText throws
      // ClassCastException here.
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an MgConstraintLayout, or the cast throws ClassCastException.
      return new SynergPostscriptDialogBinding((MgConstraintLayout) rootView, etContent, ivClose,
          tvCancel, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
