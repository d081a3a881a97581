/*
 * Binds the views of the wheel dialog layout so callers get typed fields instead of repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing view to bind. Both paths end in bind, which looks up each required child by id and
 * builds the immutable binding. If any child is absent, bind throws a NullPointerException that
 * names the missing resource id.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.synergy.dialog.SynergyWheelView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class WheelviewLayoutDialogBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View line;

  /**
   * bind always fills this field by casting the root view, so it is never null when built through
   * bind, despite the annotation.
   */
  @Nullable
  @SuppressWarnings("NullableProblems")
  public final MgConstraintLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SynergyWheelView wheelview;

  private WheelviewLayoutDialogBinding(@NonNull MgConstraintLayout rootView,
      @NonNull ImageView close, @NonNull View line,
      @Nullable @SuppressWarnings("NullableProblems") MgConstraintLayout root,
      @NonNull TextView tvCancel, @NonNull TextView tvEnsure, @NonNull TextView tvTitle,
      @NonNull SynergyWheelView wheelview) {
    this.rootView = rootView;
    this.close = close;
    this.line = line;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvTitle = tvTitle;
    this.wheelview = wheelview;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelviewLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelviewLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wheelview_layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelviewLayoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // view for the error message below.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root view itself must be an MgConstraintLayout, or this cast throws a
      // ClassCastException.
      MgConstraintLayout root = (MgConstraintLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = rootView.findViewById(id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelview;
      SynergyWheelView wheelview = rootView.findViewById(id);
      if (wheelview == null) {
        break missingId;
      }

      return new WheelviewLayoutDialogBinding((MgConstraintLayout) rootView, close, line,
          root, tvCancel, tvEnsure, tvTitle, wheelview);
    }
    // Turns the numeric id into its resource name so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
