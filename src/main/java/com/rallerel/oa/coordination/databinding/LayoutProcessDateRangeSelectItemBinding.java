/*
 * Binds one date-range row whose five required children are all text views, and exposes them as
 * public final fields on a non-null holder. inflate produces the root and defers to bind. bind
 * resolves each id in turn and then either calls the private constructor or throws with the
 * resource name of the first id not found.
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
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutProcessDateRangeSelectItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgTextView tvEndTime;

  @NonNull
  public final MgTextView tvRange;

  @NonNull
  public final MgTextView tvStar;

  @NonNull
  public final MgTextView tvStartTime;

  @NonNull
  public final MgTextView tvTitle;

  private LayoutProcessDateRangeSelectItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgTextView tvEndTime, @NonNull MgTextView tvRange, @NonNull MgTextView tvStar,
      @NonNull MgTextView tvStartTime, @NonNull MgTextView tvTitle) {
    this.rootView = rootView;
    this.tvEndTime = tvEndTime;
    this.tvRange = tvRange;
    this.tvStar = tvStar;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProcessDateRangeSelectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessDateRangeSelectItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the addView below does that, and it requires
    // parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.layout_process_date_range_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessDateRangeSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Each findViewById searches the root and its descendants; if an id occurs more than once,
      // only one match is bound.
      id = R.id.tv_end_time;
      MgTextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_range;
      MgTextView tvRange = rootView.findViewById(id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_star;
      MgTextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      MgTextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MgTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must itself be the constraint layout class or the
      // cast throws.
      return new LayoutProcessDateRangeSelectItemBinding((MgConstraintLayout) rootView, tvEndTime,
          tvRange, tvStar, tvStartTime, tvTitle);
    }
    // If only tv_title is absent, the block is left after four successful lookups and the message
    // names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
