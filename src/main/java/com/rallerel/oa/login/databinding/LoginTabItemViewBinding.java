/*
 * Binds the login tab item layout to a holder with its selection indicator image and its tab text.
 * inflate adds the layout into the given parent and binds from that parent, making the parent the
 * root; bind requires both views and throws a NullPointerException naming the first resource ID
 * that was not found.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.login.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

import java.util.Objects;

public final class LoginTabItemViewBinding implements ViewBinding {

  @NonNull
    private final View rootView;

  @NonNull
    public final MgImageView ivTabSelected;

  @NonNull
    public final MgTextView tvTabText;

    private LoginTabItemViewBinding(@NonNull View rootView, @NonNull MgImageView ivTabSelected,
      @NonNull MgTextView tvTabText) {
    this.rootView = rootView;
    this.ivTabSelected = ivTabSelected;
    this.tvTabText = tvTabText;
  }

  @NonNull
  @Override
    public View getRoot() {
    return rootView;
  }

  @NonNull
    public static LoginTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The inflated views are attached to parent rather than returned as a separate root, so the
    // lookup that follows must search parent.
    inflater.inflate(R.layout.login_tab_item_view, parent);
    return bind(parent);
  }

  @NonNull
    public static LoginTabItemViewBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_tab_selected;
      MgImageView ivTabSelected = view.findViewById(id);
      if (ivTabSelected == null) {
        break missingId;
      }

      // id is reassigned before each lookup so a break reports the view that failed; the image is
      // checked first, so when both are missing the image's ID is named.
      id = R.id.tv_tab_text;
      MgTextView tvTabText = view.findViewById(id);
      if (tvTabText == null) {
        break missingId;
      }

      return new LoginTabItemViewBinding(view, ivTabSelected, tvTabText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
