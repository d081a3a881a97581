/*
 * Gives typed access to the views of the server-address editing screen: a save button, three
 * MgEditText fields for address, port and remark, and a title bar bound through its own binding
 * class. inflate creates the layout and hands it to bind, which checks each required child in a
 * fixed order and only then builds the holder. The fields are final and set once, so a binding
 * stays tied to the one view tree it was built from.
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

public final class ActivityServerAddressSetBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final SubmitButton buttonSave;

  @NonNull
  public final MgEditText etAddress;

  @NonNull
  public final MgEditText etPort;

  @NonNull
  public final MgEditText etRemark;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  private ActivityServerAddressSetBinding(@NonNull MgConstraintLayout rootView,
      @NonNull SubmitButton buttonSave, @NonNull MgEditText etAddress, @NonNull MgEditText etPort,
      @NonNull MgEditText etRemark, @NonNull LayoutCommonTitleBinding layoutTitle) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.etAddress = etAddress;
    this.etPort = etPort;
    this.etRemark = etRemark;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerAddressSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerAddressSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout attributes be resolved against
    // that container without adding the root to it; when attachToParent is true, the add happens
    // on the next line.
    View root = inflater.inflate(R.layout.activity_server_address_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerAddressSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first null, so only one missing ID is
    // reported even if several are absent.
    missingId: {
      id = R.id.button_save;
      SubmitButton buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.et_address;
      MgEditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_port;
      MgEditText etPort = rootView.findViewById(id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_remark;
      MgEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Only the title's root view is checked here; building its nested binding is left to
      // LayoutCommonTitleBinding.bind.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      return new ActivityServerAddressSetBinding((MgConstraintLayout) rootView, buttonSave,
          etAddress, etPort, etRemark, binding_layoutTitle);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
