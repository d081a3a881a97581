/*
 * Binds the header layout, whose root is a ConstraintLayout, to its start image, title text,
 * search icon, and the containers around the search icon and the star-process area. inflate
 * creates the tree and hands it to bind. bind finds the five views in the order oa_start, oa_tv,
 * search_icon, search_icon_container, star_process_container. A missing view stops the search at
 * the first gap and throws with that resource name. Otherwise all five views and the root are
 * fixed in one binding.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutOaHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView oaStart;

  @NonNull
  public final MgTextView oaTv;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final MgLinearLayout searchIconContainer;

  @NonNull
  public final MgLinearLayout starProcessContainer;

  private LayoutOaHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView oaStart,
      @NonNull MgTextView oaTv, @NonNull ImageView searchIcon,
      @NonNull MgLinearLayout searchIconContainer,
      @NonNull MgLinearLayout starProcessContainer) {
    this.rootView = rootView;
    this.oaStart = oaStart;
    this.oaTv = oaTv;
    this.searchIcon = searchIcon;
    this.searchIconContainer = searchIconContainer;
    this.starProcessContainer = starProcessContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with neither a parent nor attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes the root's layout params without attaching it. The later
    // addView does the attach and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_oa_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOaHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the most recent lookup, so leaving the block by break makes the
    // throw below report exactly the view that returned null.
    missingId: {
      id = R.id.oa_start;
      ImageView oaStart = rootView.findViewById(id);
      if (oaStart == null) {
        break missingId;
      }

      id = R.id.oa_tv;
      MgTextView oaTv = rootView.findViewById(id);
      if (oaTv == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_icon_container;
      MgLinearLayout searchIconContainer = rootView.findViewById(id);
      if (searchIconContainer == null) {
        break missingId;
      }

      id = R.id.star_process_container;
      MgLinearLayout starProcessContainer = rootView.findViewById(id);
      if (starProcessContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout,
      // regardless of the child lookups.
      return new LayoutOaHeaderBinding((ConstraintLayout) rootView, oaStart, oaTv, searchIcon,
          searchIconContainer, starProcessContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
