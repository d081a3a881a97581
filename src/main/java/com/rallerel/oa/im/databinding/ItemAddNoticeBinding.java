/*
 * Binds the item_add_notice layout to four typed children under an MgConstraintLayout root: an
 * ImageView, a TextView and two plain View references. inflate builds the tree detached from any
 * parent unless asked otherwise and then hands it to bind; bind walks the ids in declaration order
 * and stops at the first one findViewById cannot resolve.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class ItemAddNoticeBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvAdd;

  /**
   * Typed as plain View, so the layout may use any view class for this id and the lookup in bind
   * still succeeds.
   */
  @NonNull
  public final View vAddNotice;

  @NonNull
  public final View vTopBg;

  private ItemAddNoticeBinding(@NonNull MgConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull TextView tvAdd, @NonNull View vAddNotice, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.tvAdd = tvAdd;
    this.vAddNotice = vAddNotice;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added to parent afterwards, so
    // parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_add_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The two View-typed lookups need no specific widget class, only that the id exists
      // somewhere under rootView.
      id = R.id.v_add_notice;
      View vAddNotice = rootView.findViewById(id);
      if (vAddNotice == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      View vTopBg = rootView.findViewById(id);
      if (vTopBg == null) {
        break missingId;
      }

      // All four lookups succeeded; the root cast throws ClassCastException if this view is not an
      // MgConstraintLayout.
      return new ItemAddNoticeBinding((MgConstraintLayout) rootView, ivAdd, tvAdd, vAddNotice,
          vTopBg);
    }
    // Example: if iv_add and tv_add resolve but v_add_notice does not, id still holds v_add_notice
    // here and the message ends with its resource name; v_top_bg is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
