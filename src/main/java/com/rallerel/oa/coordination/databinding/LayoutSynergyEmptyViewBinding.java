/*
 * Binds a layout whose single required view is an MgImageView with id icon_empty. inflate adds the
 * layout's views into a parent the caller supplies and then binds that parent, so getRoot()
 * returns the parent and not a new view.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgImageView;

import java.util.Objects;

public final class LayoutSynergyEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MgImageView iconEmpty;

  private LayoutSynergyEmptyViewBinding(@NonNull View rootView, @NonNull MgImageView iconEmpty) {
    this.rootView = rootView;
    this.iconEmpty = iconEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here because nothing is created outside it; a null parent fails with
    // the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The views are attached to parent, so icon_empty is searched for under the parent.
    inflater.inflate(R.layout.layout_synergy_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSynergyEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon_empty;
      MgImageView iconEmpty = rootView.findViewById(id);
      if (iconEmpty == null) {
        break missingId;
      }

      return new LayoutSynergyEmptyViewBinding(rootView, iconEmpty);
    }
    // The only id that can be missing is icon_empty, so the exception text names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
