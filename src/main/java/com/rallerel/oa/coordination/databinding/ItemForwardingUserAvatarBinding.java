/*
 * Binds item_forwarding_user_avatar, a ConstraintLayout root with an image and a name text. The
 * two inflate methods differ only in whether a parent is used and attached. Both end in bind,
 * which requires both IDs and otherwise throws.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ItemForwardingUserAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgImageView image;

  @NonNull
  public final TextView name;

  private ItemForwardingUserAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForwardingUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForwardingUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_forwarding_user_avatar, parent, false);
    if (attachToParent) {
      // addView uses the layout params the inflater built from parent, so the root keeps its XML
      // sizing inside that parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForwardingUserAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.image;
      // The generic return of findViewById is inferred as MgImageView. A view of another type
      // under this ID therefore fails with ClassCastException, not through the null check.
      MgImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ItemForwardingUserAvatarBinding((ConstraintLayout) rootView, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
