/*
 * Binds a text-entry row. bind finds six required children under the root, among them a
 * SynergyEditTextView and a frame layout, and keeps them as public final fields. Both inflate
 * overloads inflate the same layout and route through bind, which either returns the filled holder
 * or throws with the name of the first missing id.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.view.SynergyEditTextView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutProcessTextItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgView bottomLine;

  /**
   * Typed as SynergyEditTextView, so a view of another class under edit_content makes bind fail
   * with ClassCastException rather than with the missing-id exception.
   */
  @NonNull
  public final SynergyEditTextView editContent;

  @NonNull
  public final MgFrameLayout layoutUnit;

  @NonNull
  public final MgTextView tvStar;

  @NonNull
  public final MgTextView tvTitle;

  @NonNull
  public final MgTextView tvUnit;

  private LayoutProcessTextItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgView bottomLine, @NonNull SynergyEditTextView editContent,
      @NonNull MgFrameLayout layoutUnit, @NonNull MgTextView tvStar, @NonNull MgTextView tvTitle,
      @NonNull MgTextView tvUnit) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.editContent = editContent;
    this.layoutUnit = layoutUnit;
    this.tvStar = tvStar;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProcessTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_process_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      // A miss here means bottom_line was already found, since lookups stop at the first failure.
      id = R.id.edit_content;
      SynergyEditTextView editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.layout_unit;
      MgFrameLayout layoutUnit = rootView.findViewById(id);
      if (layoutUnit == null) {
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

      id = R.id.tv_unit;
      MgTextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Each of the six views exists at this point; only the root cast can still fail.
      return new LayoutProcessTextItemBinding((MgConstraintLayout) rootView, bottomLine,
          editContent, layoutUnit, tvStar, tvTitle, tvUnit);
    }
    // If layout_unit is absent, id equals R.id.layout_unit and the exception reads Missing
    // required view with ID: followed by its package:id/layout_unit name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
