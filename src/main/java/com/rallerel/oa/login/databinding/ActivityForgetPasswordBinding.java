/*
 * Holds typed references to the views of the activity_forget_password layout, so an activity can
 * reach them without its own lookups. Callers either use inflate, which inflates the layout and
 * optionally attaches it, or pass an already inflated root to bind. bind looks up each required
 * view by id in a fixed order and either builds the binding or throws at the first missing one.
 * The nested title is exposed through its own LayoutCommonTitleBinding, and the root must be an
 * MgConstraintLayout because bind casts it.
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
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgEditText;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

/**
 * Instances come only from bind, after every required view has been found, so no public field is
 * null.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final SubmitButton buttonSubmit;

  @NonNull
  public final MgEditText edImageVerify;

  @NonNull
  public final MgEditText etInputAccount;

  @NonNull
  public final MgEditText etInputNewPassword;

  @NonNull
  public final MgEditText etSmsCode;

  @NonNull
  public final MgEditText etSureNewPassword;

  @NonNull
  public final MgImageView imageVerify;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final SmsCodeButton tvGetSmsCode;

  @NonNull
  public final MgTextView tvPasswordHint;

  @NonNull
  public final MgTextView tvPasswordRule;

  @NonNull
  public final MgTextView tvPasswordRuleContent;

  /**
   * Private so that bind, with its checks, is the one way to build an instance.
   */
  private ActivityForgetPasswordBinding(@NonNull MgConstraintLayout rootView,
      @NonNull SubmitButton buttonSubmit, @NonNull MgEditText edImageVerify,
      @NonNull MgEditText etInputAccount, @NonNull MgEditText etInputNewPassword,
      @NonNull MgEditText etSmsCode, @NonNull MgEditText etSureNewPassword,
      @NonNull MgImageView imageVerify, @NonNull LayoutCommonTitleBinding layoutTitle,
      @NonNull SmsCodeButton tvGetSmsCode, @NonNull MgTextView tvPasswordHint,
      @NonNull MgTextView tvPasswordRule, @NonNull MgTextView tvPasswordRuleContent) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.edImageVerify = edImageVerify;
    this.etInputAccount = etInputAccount;
    this.etInputNewPassword = etInputNewPassword;
    this.etSmsCode = etSmsCode;
    this.etSureNewPassword = etSureNewPassword;
    this.imageVerify = imageVerify;
    this.layoutTitle = layoutTitle;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvPasswordHint = tvPasswordHint;
    this.tvPasswordRule = tvPasswordRule;
    this.tvPasswordRuleContent = tvPasswordRuleContent;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs; the parent
    // only supplies layout params, and the root is added by hand below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // view and later views are never searched. If both et_sms_code and image_verify are missing,
    // the error names et_sms_code because it comes first.
    missingId: {
      id = R.id.button_submit;
      SubmitButton buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.ed_image_verify;
      MgEditText edImageVerify = rootView.findViewById(id);
      if (edImageVerify == null) {
        break missingId;
      }

      id = R.id.et_input_account;
      MgEditText etInputAccount = rootView.findViewById(id);
      if (etInputAccount == null) {
        break missingId;
      }

      id = R.id.et_input_new_password;
      MgEditText etInputNewPassword = rootView.findViewById(id);
      if (etInputNewPassword == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      MgEditText etSmsCode = rootView.findViewById(id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_sure_new_password;
      MgEditText etSureNewPassword = rootView.findViewById(id);
      if (etSureNewPassword == null) {
        break missingId;
      }

      id = R.id.image_verify;
      MgImageView imageVerify = rootView.findViewById(id);
      if (imageVerify == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View and passed to LayoutCommonTitleBinding.bind, so the field
      // exposes the title's own binding rather than the bare view.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.tv_get_sms_code;
      SmsCodeButton tvGetSmsCode = rootView.findViewById(id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_password_hint;
      MgTextView tvPasswordHint = rootView.findViewById(id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      id = R.id.tv_password_rule;
      MgTextView tvPasswordRule = rootView.findViewById(id);
      if (tvPasswordRule == null) {
        break missingId;
      }

      id = R.id.tv_password_rule_content;
      MgTextView tvPasswordRuleContent = rootView.findViewById(id);
      if (tvPasswordRuleContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an MgConstraintLayout, even when
      // every child was found.
      return new ActivityForgetPasswordBinding((MgConstraintLayout) rootView, buttonSubmit,
          edImageVerify, etInputAccount, etInputNewPassword, etSmsCode, etSureNewPassword,
          imageVerify, binding_layoutTitle, tvGetSmsCode, tvPasswordHint, tvPasswordRule,
          tvPasswordRuleContent);
    }
    // Reached only by a break; getResourceName turns the id into a full package:type/entry name,
    // for example one ending in id/et_sms_code, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
