/*
 * Gives typed access to the phone login screen: a login button, a privacy check box, two
 * MgEditText fields, an SMS code button, a register text and a privacy text. inflate creates the
 * tree and optionally attaches it. bind then resolves seven children by ID and either returns the
 * holder or throws for the first one missing.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final SubmitButton buttonLogin;

  @NonNull
  public final MgCheckBox cbAgreePrivacy;

  @NonNull
  public final MgEditText etAccount;

  @NonNull
  public final MgEditText etPassword;

  @NonNull
  public final MgTextView registerText;

  @NonNull
  public final SmsCodeButton tvGetSmsCode;

  @NonNull
  public final MgTextView tvPrivacy;

  /**
   * Receives the already checked references in the order bind resolved them; rootView is the
   * inflated layout root itself.
   */
  private FragmentPhoneLoginBinding(@NonNull MgConstraintLayout rootView,
      @NonNull SubmitButton buttonLogin, @NonNull MgCheckBox cbAgreePrivacy,
      @NonNull MgEditText etAccount, @NonNull MgEditText etPassword,
      @NonNull MgTextView registerText, @NonNull SmsCodeButton tvGetSmsCode,
      @NonNull MgTextView tvPrivacy) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.cbAgreePrivacy = cbAgreePrivacy;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.registerText = registerText;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so root is the layout's own view. Attaching
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_login;
      SubmitButton buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.cb_agree_privacy;
      MgCheckBox cbAgreePrivacy = rootView.findViewById(id);
      if (cbAgreePrivacy == null) {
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

      id = R.id.register_text;
      MgTextView registerText = rootView.findViewById(id);
      if (registerText == null) {
        break missingId;
      }

      // The SMS code control is typed as SmsCodeButton, so a view of another class with this ID
      // causes a ClassCastException instead of the missing-ID error.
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

      // Only reached when all seven lookups returned non-null, which is what the @NonNull fields
      // rely on.
      return new FragmentPhoneLoginBinding((MgConstraintLayout) rootView, buttonLogin,
          cbAgreePrivacy, etAccount, etPassword, registerText, tvGetSmsCode, tvPrivacy);
    }
    // Example: if tv_get_sms_code is the only absent view, the first five lookups succeed and this
    // line resolves R.id.tv_get_sms_code to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
