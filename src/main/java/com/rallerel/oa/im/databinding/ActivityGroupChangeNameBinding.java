/*
 * Holds typed references to the five views of the group rename layout, whose root is an
 * MgConstraintLayout. inflate creates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each view by id in order and builds the instance only when all five
 * are present. Otherwise it throws a NullPointerException with the first missing id's resource
 * name.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ActivityGroupChangeNameBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivGroupAvatar;

  /**
   * The only editable view in this binding.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final View vBg;

  private ActivityGroupChangeNameBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivGroupAvatar, @NonNull EditText name,
      @NonNull CustomTitleBar titleBar, @NonNull TextView tvTipOne, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivGroupAvatar = ivGroupAvatar;
    this.name = name;
    this.titleBar = titleBar;
    this.tvTipOne = tvTipOne;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root, which bind
    // expects.
    View root = inflater.inflate(R.layout.activity_group_change_name, parent, false);
    // A null parent combined with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChangeNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The ids are checked in order, and the first one missing stops the lookup, so the views after
    // it are not searched.
    missingId: {
      id = R.id.iv_group_avatar;
      MgImageView ivGroupAvatar = rootView.findViewById(id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_tip_one;
      TextView tvTipOne = rootView.findViewById(id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an MgConstraintLayout.
      return new ActivityGroupChangeNameBinding((MgConstraintLayout) rootView, ivGroupAvatar, name,
          titleBar, tvTipOne, vBg);
    }
    // Reached only through a break, with id holding the first view not found. For example, if
    // iv_group_avatar is found but name is not, the message uses R.id.name's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
