/*
 * Binds the views of activity_account_security_layout to typed fields for a screen with a back
 * icon, three row containers and a Material switch. inflate creates the tree and always ends in
 * bind, which checks the five IDs in a fixed order and either throws for the first one missing or
 * builds the object. Callers then use getRoot as the content view and read the public fields
 * directly; the fields are final and are set only once, from the tree that was bound.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rallerel.oa.R;

public final class ActivityAccountSecurityLayoutBinding implements ViewBinding {
  /**
   * Kept private so the root is exposed only as a LinearLayout through getRoot, matching the cast
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout forgetPasswordRl;

  @NonNull
  public final RelativeLayout gestureRl;

  /**
   * Typed as the Material Components SwitchMaterial, so the view with this ID in the layout must
   * be that class or a subclass, or the lookup assignment fails with ClassCastException.
   */
  @NonNull
  public final SwitchMaterial gestureSwitch;

  @NonNull
  public final RelativeLayout modifyPasswordRl;

  private ActivityAccountSecurityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull RelativeLayout forgetPasswordRl,
      @NonNull RelativeLayout gestureRl, @NonNull SwitchMaterial gestureSwitch,
      @NonNull RelativeLayout modifyPasswordRl) {
    this.rootView = rootView;
    this.back = back;
    this.forgetPasswordRl = forgetPasswordRl;
    this.gestureRl = gestureRl;
    this.gestureSwitch = gestureSwitch;
    this.modifyPasswordRl = modifyPasswordRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that set the result as activity content and need no parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachment happens only in the branch below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_security_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A missing view breaks here with id set to the failing ID, skipping the constructor call.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.forget_password_rl;
      RelativeLayout forgetPasswordRl = rootView.findViewById(id);
      if (forgetPasswordRl == null) {
        break missingId;
      }

      id = R.id.gesture_rl;
      RelativeLayout gestureRl = rootView.findViewById(id);
      if (gestureRl == null) {
        break missingId;
      }

      id = R.id.gesture_switch;
      SwitchMaterial gestureSwitch = rootView.findViewById(id);
      if (gestureSwitch == null) {
        break missingId;
      }

      id = R.id.modify_password_rl;
      RelativeLayout modifyPasswordRl = rootView.findViewById(id);
      if (modifyPasswordRl == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point, so the constructor never receives null.
      return new ActivityAccountSecurityLayoutBinding((LinearLayout) rootView, back,
          forgetPasswordRl, gestureRl, gestureSwitch, modifyPasswordRl);
    }
    // Converts the failing numeric ID to its resource entry name, so the error message names the
    // missing view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
