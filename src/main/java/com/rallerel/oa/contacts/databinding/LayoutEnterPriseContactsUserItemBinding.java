/*
 * Binds the contact user row layout to typed view references. inflate builds the view tree and
 * hands its root to bind. bind looks up the divider, photo, index text and name text by id, then
 * either returns a binding holding all four or throws naming the first one it could not find. The
 * fields are final and set once in the constructor, so a binding always points at the tree it was
 * built from.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutEnterPriseContactsUserItemBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgTextView tvIndex;

  @NonNull
  public final MgTextView tvName;

  private LayoutEnterPriseContactsUserItemBinding(@NonNull MgLinearLayout rootView,
      @NonNull MgView bottomLine, @NonNull MgImageView ivPhoto, @NonNull MgTextView tvIndex,
      @NonNull MgTextView tvName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivPhoto = ivPhoto;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterPriseContactsUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so any layout_
    // attributes on the row's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterPriseContactsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand below. That way bind always
    // receives the layout's own root rather than the parent. Passing attachToParent as true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_enter_prise_contacts_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterPriseContactsUserItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump past the return to the shared error path,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.bottom_line;
      MgView bottomLine = (MgView) rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      MgImageView ivPhoto = (MgImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_index;
      MgTextView tvIndex = (MgTextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MgTextView tvName = (MgTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be an MgLinearLayout; a root of any other class throws ClassCastException
      // instead of the missing-view error.
      return new LayoutEnterPriseContactsUserItemBinding((MgLinearLayout) rootView, bottomLine,
          ivPhoto, tvIndex, tvName);
    }
    // For example, if bottom_line and iv_photo resolve but tv_index does not, id holds
    // R.id.tv_index here and the message ends with its resource name in package:id/tv_index form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
