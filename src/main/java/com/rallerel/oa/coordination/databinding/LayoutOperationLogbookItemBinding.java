/*
 * Binds one operation logbook item: a photo image, date, name and status text views, and a title
 * shown in a plain framework TextView, all under a MgConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind finds ivPhoto, tvDate, tvName, tvStatus and tvTitle in that
 * order and keeps them with the root. The first missing view aborts binding with a
 * NullPointerException naming its resource.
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
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutOperationLogbookItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgTextView tvDate;

  @NonNull
  public final MgTextView tvName;

  @NonNull
  public final MgTextView tvStatus;

  /**
   * Unlike the other text fields, this one is the framework TextView type, so only TextView
   * methods are available through it.
   */
  @NonNull
  public final TextView tvTitle;

  private LayoutOperationLogbookItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivPhoto, @NonNull MgTextView tvDate, @NonNull MgTextView tvName,
      @NonNull MgTextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperationLogbookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the root's layout params to whoever
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationLogbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root proper layout params while keeping
    // it detached. addView then attaches it only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_operation_logbook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationLogbookItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so whichever of the five checks breaks, the exception below
    // reports that same view's resource name.
    missingId: {
      id = R.id.ivPhoto;
      MgImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvDate;
      MgTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      MgTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      MgTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a MgConstraintLayout; otherwise the cast throws ClassCastException even
      // after every child was found.
      return new LayoutOperationLogbookItemBinding((MgConstraintLayout) rootView, ivPhoto, tvDate,
          tvName, tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
