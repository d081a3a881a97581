/*
 * Binds one process approval item: title, star and content text views, an arrow image, an add
 * area, a nested recycler view, and a bottom line, all under a MgConstraintLayout root. Both
 * inflate overloads end in bind. bind resolves the seven child views one after another,
 * bottom_line through tv_title. It returns a binding holding all of them only if every lookup
 * succeeds; the first failed lookup throws with that view's resource name.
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
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutProcessApprovalItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgImageView ivArrow;

  /**
   * Uses the same MgConstraintLayout type as the root but refers to a child found by layout_add,
   * not to the root itself.
   */
  @NonNull
  public final MgConstraintLayout layoutAdd;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final MgTextView tvContent;

  @NonNull
  public final MgTextView tvStar;

  @NonNull
  public final MgTextView tvTitle;

  private LayoutProcessApprovalItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgView bottomLine, @NonNull MgImageView ivArrow,
      @NonNull MgConstraintLayout layoutAdd, @NonNull MgRecyclerView recyclerView,
      @NonNull MgTextView tvContent, @NonNull MgTextView tvStar, @NonNull MgTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivArrow = ivArrow;
    this.layoutAdd = layoutAdd;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProcessApprovalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessApprovalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, and a true attachToParent with a null parent cannot be attached.
    View root = inflater.inflate(R.layout.layout_process_approval_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessApprovalItemBinding bind(@NonNull View rootView) {
    int id;
    // Each of the seven lookups first writes its ID into id. When one returns null, the break
    // skips the later lookups, and id still identifies the failed view. For instance, a layout
    // lacking recycler_view gets past bottom_line, iv_arrow and layout_add, then throws naming
    // recycler_view.
    missingId: {
      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      MgImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_add;
      MgConstraintLayout layoutAdd = rootView.findViewById(id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MgTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      // Reached only after all seven views were found. The cast requires the inflated root to be a
      // MgConstraintLayout and throws ClassCastException otherwise.
      return new LayoutProcessApprovalItemBinding((MgConstraintLayout) rootView, bottomLine, ivArrow,
          layoutAdd, recyclerView, tvContent, tvStar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
