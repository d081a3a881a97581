/*
 * Gives typed access to the seven required children of one row layout, including a recycler view
 * and an add container. The two inflate methods build the root and pass it to bind. bind fetches
 * each child by id under the root and constructs the holder only when every lookup returns
 * non-null; otherwise it throws, naming the first id found missing.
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
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutProcessFileItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgLinearLayout layoutAdd;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final MgTextView tvContent;

  @NonNull
  public final MgTextView tvStar;

  @NonNull
  public final MgTextView tvTitle;

  @NonNull
  public final MgTextView tvTitleRemark;

  private LayoutProcessFileItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgView bottomLine, @NonNull MgLinearLayout layoutAdd,
      @NonNull MgRecyclerView recyclerView, @NonNull MgTextView tvContent,
      @NonNull MgTextView tvStar, @NonNull MgTextView tvTitle, @NonNull MgTextView tvTitleRemark) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.layoutAdd = layoutAdd;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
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
  public static LayoutProcessFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller has to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but not letting the inflater attach keeps the root's layout params and
    // leaves attaching to the single check below.
    View root = inflater.inflate(R.layout.layout_process_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessFileItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so on a break it names exactly the view that failed;
      // reordering these steps changes which id a failure reports.
      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.layout_add;
      MgLinearLayout layoutAdd = rootView.findViewById(id);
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

      // Checked last, so its absence is reported only when the other six views exist.
      id = R.id.tv_title_remark;
      MgTextView tvTitleRemark = rootView.findViewById(id);
      if (tvTitleRemark == null) {
        break missingId;
      }

      // Unreachable unless all seven lookups returned non-null views; the cast to the root class
      // can still throw.
      return new LayoutProcessFileItemBinding((MgConstraintLayout) rootView, bottomLine, layoutAdd,
          recyclerView, tvContent, tvStar, tvTitle, tvTitleRemark);
    }
    // getResourceName turns the numeric id into a readable package:id/name string; for example, a
    // missing recycler_view gives a message ending in :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
