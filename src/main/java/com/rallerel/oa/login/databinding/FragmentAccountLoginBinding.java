/*
 * Gives typed access to the account-and-password login screen: a login button, account and
 * password fields, two check boxes, an eye icon and three text views for registration, forgotten
 * password and privacy. bind is the single point that turns an inflated tree into this holder. It
 * checks nine children in a fixed order and either returns a fully populated instance or throws
 * naming the first absent ID. The inflate overloads only create the tree and optionally attach it
 * before delegating to bind.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.login.R;
import com.rallerel.oa.login.widget.SubmitButton;
import com.rallerel.oa.ui.widget.MgCheckBox;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgEditText;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class FragmentAccountLoginBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final SubmitButton buttonLogin;

  @NonNull
  public final MgCheckBox cbAgreePrivacy;

  @NonNull
  public final MgCheckBox cbPassword;

  @NonNull
  public final MgEditText etAccount;

  @NonNull
  public final MgEditText etPassword;

  @NonNull
  public final MgImageView ivLoginEye;

  @NonNull
  public final MgTextView registerText;

  @NonNull
  public final MgTextView tvForgetPassword;

  @NonNull
  public final MgTextView tvPrivacy;

  /**
   * Nine view references plus the root are captured once. There are no setters, so a new view tree
   * needs a new binding.
   */
  private FragmentAccountLoginBinding(@NonNull MgConstraintLayout rootView,
      @NonNull SubmitButton buttonLogin, @NonNull MgCheckBox cbAgreePrivacy,
      @NonNull MgCheckBox cbPassword, @NonNull MgEditText etAccount, @NonNull MgEditText etPassword,
      @NonNull MgImageView ivLoginEye, @NonNull MgTextView registerText,
      @NonNull MgTextView tvForgetPassword, @NonNull MgTextView tvPrivacy) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.cbAgreePrivacy = cbAgreePrivacy;
    this.cbPassword = cbPassword;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivLoginEye = ivLoginEye;
    this.registerText = registerText;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attaching even when attachToParent is true, so the returned View is the
    // layout's own root rather than parent. bind needs that, because it casts the root to
    // MgConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block label serves as the exit target for every failed lookup. id is assigned before
    // each lookup, so it always names the view being searched at the moment of the break.
    missingId: {
      id = R.id.button_login;
      SubmitButton buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      // Here cb_agree_privacy must be a MgCheckBox, whereas the privacy dialog binding expects a
      // MgTextView under the same ID name; each binding checks only its own layout.
      id = R.id.cb_agree_privacy;
      MgCheckBox cbAgreePrivacy = rootView.findViewById(id);
      if (cbAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.cb_password;
      MgCheckBox cbPassword = rootView.findViewById(id);
      if (cbPassword == null) {
        break missingId;
      }

      id = R.id.et_account;
      MgEditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      MgEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_eye;
      MgImageView ivLoginEye = rootView.findViewById(id);
      if (ivLoginEye == null) {
        break missingId;
      }

      id = R.id.register_text;
      MgTextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      MgTextView tvForgetPassword = rootView.findViewById(id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      MgTextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      return new FragmentAccountLoginBinding((MgConstraintLayout) rootView, buttonLogin,
          cbAgreePrivacy, cbPassword, etAccount, etPassword, ivLoginEye, registerText,
          tvForgetPassword, tvPrivacy);
    }
    // With, say, only iv_login_eye missing, the first five lookups pass and the message carries
    // the resource name of R.id.iv_login_eye.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
