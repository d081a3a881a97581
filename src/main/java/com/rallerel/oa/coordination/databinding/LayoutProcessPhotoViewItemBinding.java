/*
 * Wraps a row layout with five required children behind a non-null holder: a divider view, a
 * recycler view and three text views. inflate creates the root and forwards it to bind. bind finds
 * each child by id and stops at the first absent one, which it reports in the exception; otherwise
 * it builds the holder with every field filled.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutProcessPhotoViewItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final MgTextView tvStar;

  @NonNull
  public final MgTextView tvTitle;

  @NonNull
  public final MgTextView tvTitleRemark;

  private LayoutProcessPhotoViewItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgView bottomLine, @NonNull MgRecyclerView recyclerView,
      @NonNull MgTextView tvStar, @NonNull MgTextView tvTitle,
      @NonNull MgTextView tvTitleRemark) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.recyclerView = recyclerView;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
    this.tvTitleRemark = tvTitleRemark;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProcessPhotoViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are dropped and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessPhotoViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false; otherwise addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_process_photo_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessPhotoViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // bottom_line is checked first, so if it is missing no other lookup runs and it alone is
      // named.
      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_star;
      MgTextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MgTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_remark;
      MgTextView tvTitleRemark = rootView.findViewById(id);
      if (tvTitleRemark == null) {
        break missingId;
      }

      // All lookups passed; ClassCastException follows if the given root is not the constraint
      // layout class.
      return new LayoutProcessPhotoViewItemBinding((MgConstraintLayout) rootView, bottomLine,
          recyclerView, tvStar, tvTitle, tvTitleRemark);
    }
    // If tv_star is missing after bottom_line and recycler_view are found, id is R.id.tv_star and
    // the message ends in :id/tv_star.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
