/*
 * Binds the activity_login layout to typed fields so callers avoid repeated findViewById calls.
 * Either inflate path ends in bind, which requires all six child ids to be present and the root to
 * be an MgConstraintLayout, and otherwise throws.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.login.R;
import com.rallerel.oa.login.widget.LoginTabView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivLoginHead;

  @NonNull
  public final MgImageView ivLoginSetting;

  @NonNull
  public final MgLinearLayout layoutAccount;

  @NonNull
  public final MgFrameLayout layoutLogin;

  @NonNull
  public final LoginTabView tabLoginAccount;

  @NonNull
  public final LoginTabView tabLoginPhone;

  /**
   * Private; bind calls it only after all six lookups succeed.
   */
  private ActivityLoginBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivLoginHead, @NonNull MgImageView ivLoginSetting,
      @NonNull MgLinearLayout layoutAccount, @NonNull MgFrameLayout layoutLogin,
      @NonNull LoginTabView tabLoginAccount, @NonNull LoginTabView tabLoginPhone) {
    this.rootView = rootView;
    this.ivLoginHead = ivLoginHead;
    this.ivLoginSetting = ivLoginSetting;
    this.layoutAccount = layoutAccount;
    this.layoutLogin = layoutLogin;
    this.tabLoginAccount = tabLoginAccount;
    this.tabLoginPhone = tabLoginPhone;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens in the next step so that bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break from any step jumps past the return to the error path with id still set to the view
    // that was not found; for example a layout lacking tab_login_phone but holding the other five
    // fails only on the last step.
    missingId: {
      id = R.id.iv_login_head;
      MgImageView ivLoginHead = rootView.findViewById(id);
      if (ivLoginHead == null) {
        break missingId;
      }

      id = R.id.iv_login_setting;
      MgImageView ivLoginSetting = rootView.findViewById(id);
      if (ivLoginSetting == null) {
        break missingId;
      }

      id = R.id.layout_account;
      MgLinearLayout layoutAccount = rootView.findViewById(id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.layout_login;
      MgFrameLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      // Both tabs share the LoginTabView type and are told apart only by id.
      id = R.id.tab_login_account;
      LoginTabView tabLoginAccount = rootView.findViewById(id);
      if (tabLoginAccount == null) {
        break missingId;
      }

      id = R.id.tab_login_phone;
      LoginTabView tabLoginPhone = rootView.findViewById(id);
      if (tabLoginPhone == null) {
        break missingId;
      }

      // The root must be an MgConstraintLayout or this cast throws ClassCastException.
      return new ActivityLoginBinding((MgConstraintLayout) rootView, ivLoginHead, ivLoginSetting,
          layoutAccount, layoutLogin, tabLoginAccount, tabLoginPhone);
    }
    // Builds the NullPointerException message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
