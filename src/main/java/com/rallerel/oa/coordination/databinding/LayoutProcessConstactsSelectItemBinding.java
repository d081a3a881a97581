/*
 * Holds typed, non-null references to the seven required children of one row layout. Both inflate
 * overloads end in bind, which looks each child up by id under the root and then either builds the
 * holder through the private constructor or throws, naming the first id it could not find. The
 * public final fields are set once there and never reassigned.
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
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutProcessConstactsSelectItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgImageView iconAdd;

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

  private LayoutProcessConstactsSelectItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgView bottomLine, @NonNull MgImageView iconAdd,
      @NonNull MgLinearLayout layoutAdd, @NonNull MgRecyclerView recyclerView,
      @NonNull MgTextView tvContent, @NonNull MgTextView tvStar, @NonNull MgTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.iconAdd = iconAdd;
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
  public static LayoutProcessConstactsSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have no container to apply to, and
    // the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessConstactsSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params; attaching happens
    // separately below and never inside the inflater.
    View root = inflater.inflate(R.layout.layout_process_constacts_select_item, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessConstactsSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups go in this fixed order and stop at the first miss, so only one missing id is
      // reported even when several are absent.
      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.icon_add;
      MgImageView iconAdd = rootView.findViewById(id);
      if (iconAdd == null) {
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

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is some other view class.
      return new LayoutProcessConstactsSelectItemBinding((MgConstraintLayout) rootView,
          bottomLine, iconAdd, layoutAdd, recyclerView, tvContent, tvStar, tvTitle);
    }
    // For example, if the first four views are found but tv_content is not, id still holds
    // R.id.tv_content and the message ends with a name of the form package:id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
