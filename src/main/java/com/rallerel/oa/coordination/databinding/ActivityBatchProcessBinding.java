/*
 * Holds typed references to the nine child views of the activity_batch_process layout and to its
 * MgConstraintLayout root, so callers can reach them without their own lookups. Both inflate
 * methods inflate the layout and pass the result to bind. bind finds each child by id and calls
 * the private constructor only when all of them are present. The fields are final and set once, so
 * a binding always describes the view tree it was built from.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBatchProcessBinding implements ViewBinding {
  /**
   * This field is private and is exposed only through getRoot, the ViewBinding accessor.
   */
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final MgConstraintLayout flBottom;

  @NonNull
  public final ImageView ivSelectall;

  @NonNull
  public final CustomTitleBar layoutTitle;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSelectall;

  private ActivityBatchProcessBinding(@NonNull MgConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull MgConstraintLayout flBottom,
      @NonNull ImageView ivSelectall, @NonNull CustomTitleBar layoutTitle,
      @NonNull MgRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvConfirm, @NonNull TextView tvCount, @NonNull TextView tvSelectall) {
    this.rootView = rootView;
    this.empty = empty;
    this.flBottom = flBottom;
    this.ivSelectall = ivSelectall;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvSelectall = tvSelectall;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatchProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. It also
    // makes inflate return the new root itself rather than the parent, which bind needs, so
    // attaching is done by hand. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_batch_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatchProcessBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the view that was not found. For example, if tv_count is absent, the seven earlier
    // lookups pass and the message names tv_count.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.flBottom;
      MgConstraintLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_selectall;
      ImageView ivSelectall = rootView.findViewById(id);
      if (ivSelectall == null) {
        break missingId;
      }

      id = R.id.layout_title;
      CustomTitleBar layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_selectall;
      TextView tvSelectall = rootView.findViewById(id);
      if (tvSelectall == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not an
      // MgConstraintLayout fails here with ClassCastException.
      return new ActivityBatchProcessBinding((MgConstraintLayout) rootView, empty, flBottom,
          ivSelectall, layoutTitle, recyclerView, refreshLayout, tvConfirm, tvCount, tvSelectall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
