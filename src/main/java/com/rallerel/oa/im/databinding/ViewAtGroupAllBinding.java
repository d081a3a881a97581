/*
 * Binds the view_at_group_all tree, a ConstraintLayout root with one MgImageView under id
 * icon_all_people. Both inflate overloads end in bind, which returns the binding when the icon is
 * found and otherwise throws a NullPointerException naming the missing id.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ViewAtGroupAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgImageView iconAllPeople;

  private ViewAtGroupAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgImageView iconAllPeople) {
    this.rootView = rootView;
    this.iconAllPeople = iconAllPeople;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAtGroupAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAtGroupAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false keeps the parent only for layout parameters; the addView below attaches
    // the root when asked.
    View root = inflater.inflate(R.layout.view_at_group_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAtGroupAllBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    // Only one view is looked up, so the throw below can only name icon_all_people.
    missingId: {
      id = R.id.icon_all_people;
      MgImageView iconAllPeople = rootView.findViewById(id);
      if (iconAllPeople == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ViewAtGroupAllBinding((ConstraintLayout) rootView, iconAllPeople);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
