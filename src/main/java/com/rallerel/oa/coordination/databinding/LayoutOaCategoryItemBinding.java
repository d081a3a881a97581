/*
 * Binds the category item layout, exposing its recycler and title views next to the
 * relative-layout root. inflate builds the tree, optionally adds it to a parent, and always ends
 * in bind. bind looks the two views up in a fixed order and throws with the resource name of the
 * first one it cannot find.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutOaCategoryItemBinding implements ViewBinding {
  @NonNull
  private final MgRelativeLayout rootView;

  @NonNull
  public final MgRecyclerView recycler;

  @NonNull
  public final MgTextView title;

  private LayoutOaCategoryItemBinding(@NonNull MgRelativeLayout rootView,
      @NonNull MgRecyclerView recycler, @NonNull MgTextView title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public MgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOaCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params, which suits callers that attach the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOaCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // params while still returning the item's own root. addView on a null parent would fail when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_oa_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOaCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing-view check jump to the single throw below, with id
    // naming the view that was missing.
    missingId: {
      id = R.id.recycler;
      MgRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      MgTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must really be a MgRelativeLayout, or the cast throws ClassCastException even
      // though both child views were found.
      return new LayoutOaCategoryItemBinding((MgRelativeLayout) rootView, recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
