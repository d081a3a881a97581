/*
 * Binds the empty-state layout: an icon and a text view under a linear-layout root. Both inflate
 * methods go through bind, which checks the two children by id and throws a NullPointerException
 * naming the first one that is absent.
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

public final class LayoutContactsEmptyViewBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final MgImageView iconEmpty;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final MgLinearLayout layoutEmpty;

  @NonNull
  public final MgTextView tvEmpty;

  private LayoutContactsEmptyViewBinding(@NonNull MgLinearLayout rootView,
      @NonNull MgImageView iconEmpty, @NonNull MgLinearLayout layoutEmpty,
      @NonNull MgTextView tvEmpty) {
    this.rootView = rootView;
    this.iconEmpty = iconEmpty;
    this.layoutEmpty = layoutEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params to the inflater. Attaching happens through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutContactsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contacts_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactsEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.icon_empty;
      MgImageView iconEmpty = rootView.findViewById(id);
      if (iconEmpty == null) {
        break missingId;
      }

      // No null check is needed because the root itself is reused. A root that is not an
      // MgLinearLayout fails this cast with ClassCastException.
      MgLinearLayout layoutEmpty = (MgLinearLayout) rootView;

      id = R.id.tv_empty;
      MgTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new LayoutContactsEmptyViewBinding((MgLinearLayout) rootView, iconEmpty, layoutEmpty,
          tvEmpty);
    }
    // Only icon_empty or tv_empty can be named here, whichever was looked up last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
