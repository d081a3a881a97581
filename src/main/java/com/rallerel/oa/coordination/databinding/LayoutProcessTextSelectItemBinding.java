/*
 * Gives non-null, typed handles to the seven required children of a selectable text row. One of
 * them is a plain framework FrameLayout, beside the module's own widget classes. Both inflate
 * overloads create the root and hand it to bind, which looks every child up by id. bind then
 * either constructs the holder or throws, naming the first id that returned null.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutProcessTextSelectItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgImageView ivArrow;

  @NonNull
  public final MgRelativeLayout layoutAdd;

  /**
   * Unlike the other fields, this uses the framework FrameLayout type, so the layout may declare
   * layout_arrow as any FrameLayout subclass without the lookup failing.
   */
  @NonNull
  public final FrameLayout layoutArrow;

  @NonNull
  public final MgTextView tvContent;

  @NonNull
  public final MgTextView tvStar;

  @NonNull
  public final MgTextView tvTitle;

  private LayoutProcessTextSelectItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgView bottomLine, @NonNull MgImageView ivArrow,
      @NonNull MgRelativeLayout layoutAdd, @NonNull FrameLayout layoutArrow,
      @NonNull MgTextView tvContent, @NonNull MgTextView tvStar, @NonNull MgTextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivArrow = ivArrow;
    this.layoutAdd = layoutAdd;
    this.layoutArrow = layoutArrow;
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
  public static LayoutProcessTextSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's XML layout attributes are not applied and the row is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessTextSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the addView below does it, and a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_process_text_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessTextSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The seven ids are tried in this order and the first null ends the block, leaving id on
      // that view's id for the message.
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
      MgRelativeLayout layoutAdd = rootView.findViewById(id);
      if (layoutAdd == null) {
        break missingId;
      }

      id = R.id.layout_arrow;
      FrameLayout layoutArrow = rootView.findViewById(id);
      if (layoutArrow == null) {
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

      // Built only when all seven views were found; the root cast throws ClassCastException if the
      // given view is not the constraint layout class.
      return new LayoutProcessTextSelectItemBinding((MgConstraintLayout) rootView, bottomLine,
          ivArrow, layoutAdd, layoutArrow, tvContent, tvStar, tvTitle);
    }
    // For example, with bottom_line and iv_arrow present but layout_add missing, id is
    // R.id.layout_add and the message ends in :id/layout_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
