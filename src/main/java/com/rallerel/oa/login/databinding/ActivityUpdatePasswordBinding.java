/*
 * Gives typed access to the password-change screen: a submit button, three MgEditText fields for
 * the old password, the new one and its repeat, and a title bar with its own binding. Callers get
 * an instance from an inflate overload or from bind on an existing tree. Both paths share the same
 * lookup and failure handling in bind.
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
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgEditText;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final SubmitButton buttonSubmit;

  @NonNull
  public final MgEditText etInputNewPassword;

  @NonNull
  public final MgEditText etInputOldPassword;

  @NonNull
  public final MgEditText etSureNewPassword;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  /**
   * Takes the references bind has already resolved and checked; it performs no checks of its own.
   */
  private ActivityUpdatePasswordBinding(@NonNull MgConstraintLayout rootView,
      @NonNull SubmitButton buttonSubmit, @NonNull MgEditText etInputNewPassword,
      @NonNull MgEditText etInputOldPassword, @NonNull MgEditText etSureNewPassword,
      @NonNull LayoutCommonTitleBinding layoutTitle) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.etInputNewPassword = etInputNewPassword;
    this.etInputOldPassword = etInputOldPassword;
    this.etSureNewPassword = etSureNewPassword;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent and no attach, so the root is inflated
    // standalone and its XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_submit;
      SubmitButton buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      // Each findViewById result is cast to the declared field type. A view with this ID but of
      // another class therefore raises ClassCastException instead of reaching the null check.
      id = R.id.et_input_new_password;
      MgEditText etInputNewPassword = rootView.findViewById(id);
      if (etInputNewPassword == null) {
        break missingId;
      }

      id = R.id.et_input_old_password;
      MgEditText etInputOldPassword = rootView.findViewById(id);
      if (etInputOldPassword == null) {
        break missingId;
      }

      id = R.id.et_sure_new_password;
      MgEditText etSureNewPassword = rootView.findViewById(id);
      if (etSureNewPassword == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      // The root is cast to MgConstraintLayout, so bind also fails, with ClassCastException, when
      // handed a tree whose root is another type.
      return new ActivityUpdatePasswordBinding((MgConstraintLayout) rootView, buttonSubmit,
          etInputNewPassword, etInputOldPassword, etSureNewPassword, binding_layoutTitle);
    }
    // Reached only through a break, when id holds the failing ID. For example, if
    // et_sure_new_password is absent after the first three lookups succeed, the message names that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
