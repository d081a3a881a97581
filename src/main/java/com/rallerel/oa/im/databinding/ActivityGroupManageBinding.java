/*
 * Gives typed access to the views of the group manage layout: an InfoLineView and a title bar
 * under a MgConstraintLayout root. Both inflate overloads build the view tree and pass its root to
 * bind, which looks up each required child by id and either returns a binding or throws.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.info.view.InfoLineView;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class ActivityGroupManageBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final InfoLineView vChange;

  @NonNull
  public final CustomTitleBar vTitle;

  private ActivityGroupManageBinding(@NonNull MgConstraintLayout rootView,
      @NonNull InfoLineView vChange, @NonNull CustomTitleBar vTitle) {
    this.rootView = rootView;
    this.vChange = vChange;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so the parent only supplies layout params, and then adds
   * the root itself. If attachToParent is true and parent is null, addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. If both
    // views are absent, the message names v_change, because it is checked first.
    missingId: {
      id = R.id.v_change;
      InfoLineView vChange = (InfoLineView) rootView.findViewById(id);
      if (vChange == null) {
        break missingId;
      }

      id = R.id.v_title;
      CustomTitleBar vTitle = (CustomTitleBar) rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a MgConstraintLayout.
      return new ActivityGroupManageBinding((MgConstraintLayout) rootView, vChange, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
