/*
 * Wraps the activity_splash resource, whose root is a ConstraintLayout. It keeps references to a
 * Group, two image views and seven text views. The two inflate methods inflate the layout and hand
 * the tree to bind. bind resolves every ID in turn and either returns a fully populated instance
 * or throws, naming the first ID it could not find. Nothing is cached between calls, so each call
 * produces a new instance.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies its visibility and elevation to the views it
   * references, so toggling this one field affects several children together.
   */
  @NonNull
  public final Group groupSplashInfo;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvJoinDay;

  @NonNull
  public final TextView tvJumpOut;

  @NonNull
  public final TextView tvTipFour;

  @NonNull
  public final TextView tvTipOne;

  @NonNull
  public final TextView tvTipThree;

  @NonNull
  public final TextView tvTipTwo;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupSplashInfo,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSplash, @NonNull TextView tvAppName,
      @NonNull TextView tvJoinDay, @NonNull TextView tvJumpOut, @NonNull TextView tvTipFour,
      @NonNull TextView tvTipOne, @NonNull TextView tvTipThree, @NonNull TextView tvTipTwo) {
    this.rootView = rootView;
    this.groupSplashInfo = groupSplashInfo;
    this.ivIcon = ivIcon;
    this.ivSplash = ivSplash;
    this.tvAppName = tvAppName;
    this.tvJoinDay = tvJoinDay;
    this.tvJumpOut = tvJumpOut;
    this.tvTipFour = tvTipFour;
    this.tvTipOne = tvTipOne;
    this.tvTipThree = tvTipThree;
    this.tvTipTwo = tvTipTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes are not applied and the view is returned
   * detached.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added by hand only when attachToParent is true. That case
   * needs a non-null parent.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report which one failed.
    int id;
    // Breaking out of this block skips construction and falls through to the exception.
    missingId: {
      id = R.id.group_splash_info;
      Group groupSplashInfo = (Group) rootView.findViewById(id);
      if (groupSplashInfo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      ImageView ivSplash = (ImageView) rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = (TextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_join_day;
      TextView tvJoinDay = (TextView) rootView.findViewById(id);
      if (tvJoinDay == null) {
        break missingId;
      }

      id = R.id.tv_jump_out;
      TextView tvJumpOut = (TextView) rootView.findViewById(id);
      if (tvJumpOut == null) {
        break missingId;
      }

      // Lookups go in field order rather than number order, so tv_tip_four is checked before
      // tv_tip_one.
      id = R.id.tv_tip_four;
      TextView tvTipFour = (TextView) rootView.findViewById(id);
      if (tvTipFour == null) {
        break missingId;
      }

      id = R.id.tv_tip_one;
      TextView tvTipOne = (TextView) rootView.findViewById(id);
      if (tvTipOne == null) {
        break missingId;
      }

      id = R.id.tv_tip_three;
      TextView tvTipThree = (TextView) rootView.findViewById(id);
      if (tvTipThree == null) {
        break missingId;
      }

      id = R.id.tv_tip_two;
      TextView tvTipTwo = (TextView) rootView.findViewById(id);
      if (tvTipTwo == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, groupSplashInfo, ivIcon,
          ivSplash, tvAppName, tvJoinDay, tvJumpOut, tvTipFour, tvTipOne, tvTipThree, tvTipTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name, thrown instead of returning an incomplete
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
