/*
 * Binds the views of the activity_register_layout layout, covering its entry boxes, buttons and
 * privacy checkbox, to typed fields. There is no nested binding here: every field is a view found
 * directly under the root. Callers inflate the layout or bind an existing root; bind demands all
 * fourteen child ids and an MgConstraintLayout root, and throws on the first one absent.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.login.R;
import com.rallerel.oa.login.widget.SmsCodeButton;
import com.rallerel.oa.login.widget.SubmitButton;
import com.rallerel.oa.ui.widget.MgCheckBox;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgEditText;
import com.rallerel.oa.ui.widget.MgTextView;

public final class ActivityRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionRl;

  @NonNull
  public final ImageView back;

  @NonNull
  public final SubmitButton buttonRegister;

  @NonNull
  public final MgCheckBox cbAgreePrivacy;

  @NonNull
  public final MgEditText inviteNumEt;

  /**
   * Held as a plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MgTextView loginButton;

  @NonNull
  public final MgEditText passwordNumAgainEt;

  @NonNull
  public final MgEditText passwordNumEt;

  @NonNull
  public final MgTextView passwordTip;

  @NonNull
  public final MgEditText phoneNumEt;

  @NonNull
  public final SmsCodeButton tvGetSmsCode;

  @NonNull
  public final MgTextView tvPrivacy;

  @NonNull
  public final MgEditText verifyNumEt;

  /**
   * All fifteen views arrive here only from bind, after each lookup has succeeded.
   */
  private ActivityRegisterLayoutBinding(@NonNull MgConstraintLayout rootView,
      @NonNull RelativeLayout actionRl, @NonNull ImageView back,
      @NonNull SubmitButton buttonRegister, @NonNull MgCheckBox cbAgreePrivacy,
      @NonNull MgEditText inviteNumEt, @NonNull View line, @NonNull MgTextView loginButton,
      @NonNull MgEditText passwordNumAgainEt, @NonNull MgEditText passwordNumEt,
      @NonNull MgTextView passwordTip, @NonNull MgEditText phoneNumEt,
      @NonNull SmsCodeButton tvGetSmsCode, @NonNull MgTextView tvPrivacy,
      @NonNull MgEditText verifyNumEt) {
    this.rootView = rootView;
    this.actionRl = actionRl;
    this.back = back;
    this.buttonRegister = buttonRegister;
    this.cbAgreePrivacy = cbAgreePrivacy;
    this.inviteNumEt = inviteNumEt;
    this.line = line;
    this.loginButton = loginButton;
    this.passwordNumAgainEt = passwordNumAgainEt;
    this.passwordNumEt = passwordNumEt;
    this.passwordTip = passwordTip;
    this.phoneNumEt = phoneNumEt;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvPrivacy = tvPrivacy;
    this.verifyNumEt = verifyNumEt;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of inside inflate, so root is always the
    // layout's own root view that bind expects; parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup leave with one break; the checks run in the order
    // listed, so a layout missing both line and verify_num_et reports line. Ids after a break are
    // never searched.
    missingId: {
      id = R.id.action_rl;
      RelativeLayout actionRl = rootView.findViewById(id);
      if (actionRl == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button_register;
      SubmitButton buttonRegister = rootView.findViewById(id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.cb_agree_privacy;
      MgCheckBox cbAgreePrivacy = rootView.findViewById(id);
      if (cbAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.invite_num_et;
      MgEditText inviteNumEt = rootView.findViewById(id);
      if (inviteNumEt == null) {
        break missingId;
      }

      // Any view type is accepted for line, since it is stored as View.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.login_button;
      MgTextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password_num_again_et;
      MgEditText passwordNumAgainEt = rootView.findViewById(id);
      if (passwordNumAgainEt == null) {
        break missingId;
      }

      id = R.id.password_num_et;
      MgEditText passwordNumEt = rootView.findViewById(id);
      if (passwordNumEt == null) {
        break missingId;
      }

      id = R.id.password_tip;
      MgTextView passwordTip = rootView.findViewById(id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.phone_num_et;
      MgEditText phoneNumEt = rootView.findViewById(id);
      if (phoneNumEt == null) {
        break missingId;
      }

      // The same tv_get_sms_code id and SmsCodeButton type appear in the forget-password binding;
      // each binding searches only within its own root.
      id = R.id.tv_get_sms_code;
      SmsCodeButton tvGetSmsCode = rootView.findViewById(id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      MgTextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.verify_num_et;
      MgEditText verifyNumEt = rootView.findViewById(id);
      if (verifyNumEt == null) {
        break missingId;
      }

      // ClassCastException here if the root is not an MgConstraintLayout, even with all fourteen
      // children present.
      return new ActivityRegisterLayoutBinding((MgConstraintLayout) rootView, actionRl, back,
          buttonRegister, cbAgreePrivacy, inviteNumEt, line, loginButton, passwordNumAgainEt,
          passwordNumEt, passwordTip, phoneNumEt, tvGetSmsCode, tvPrivacy, verifyNumEt);
    }
    // The message carries the full package:type/entry name, for example one ending in
    // id/verify_num_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
