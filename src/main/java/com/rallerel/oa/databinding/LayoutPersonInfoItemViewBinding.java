/*
 * Gives typed access to the children of layout_person_info_item_view, whose root is an
 * MgConstraintLayout holding two image views, two MgTextViews, an MgFrameLayout and an MgView.
 * inflate builds the tree without attaching it first, optionally adds it to the parent, then hands
 * it to bind. bind looks each child up by ID in a fixed order and stops at the first one absent,
 * naming it in the exception. positionRl is not looked up at all: it is the root view itself.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutPersonInfoItemViewBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final MgFrameLayout layoutRemark;

  /**
   * The same object as rootView and getRoot(); bind fills both from the root, so changing one's
   * state changes the other's.
   */
  @NonNull
  public final MgConstraintLayout positionRl;

  @NonNull
  public final MgTextView tvName;

  @NonNull
  public final MgTextView tvRemark;

  private LayoutPersonInfoItemViewBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgView bottomLine, @NonNull MgImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull MgFrameLayout layoutRemark, @NonNull MgConstraintLayout positionRl,
      @NonNull MgTextView tvName, @NonNull MgTextView tvRemark) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.layoutRemark = layoutRemark;
    this.positionRl = positionRl;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonInfoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters while leaving the attach to the next
    // step, which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_person_info_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonInfoItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bottom_line, icon_left, icon_right, layout_remark, tv_name, tv_remark; on a
    // break id still holds the failed lookup, e.g. R.id.tv_name when that view is absent, and
    // later IDs are not tried.
    missingId: {
      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.icon_left;
      MgImageView iconLeft = rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      MgFrameLayout layoutRemark = rootView.findViewById(id);
      if (layoutRemark == null) {
        break missingId;
      }

      // No lookup and no update of id happen here, so a missing-ID error can never name this
      // field; a root that is not an MgConstraintLayout throws ClassCastException at this cast,
      // before tv_name is checked.
      MgConstraintLayout positionRl = (MgConstraintLayout) rootView;

      id = R.id.tv_name;
      MgTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      MgTextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      return new LayoutPersonInfoItemViewBinding((MgConstraintLayout) rootView, bottomLine, iconLeft,
          iconRight, layoutRemark, positionRl, tvName, tvRemark);
    }
    // Turns the numeric ID into its resource name, e.g. "com.rallerel.oa:id/tv_remark", so the
    // error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
