/*
 * Binds fragment_oa_search_content_layout, whose ConstraintLayout root holds an empty view and a
 * recycler. inflate always goes through bind. bind succeeds only when both IDs are found under the
 * root, and it returns an object whose two public fields and root are fixed from then on.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class FragmentOaSearchContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final MgRecyclerView recycler;

  private FragmentOaSearchContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull MgRecyclerView recycler) {
    this.rootView = rootView;
    this.empty = empty;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOaSearchContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOaSearchContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_oa_search_content_layout, parent, false);
    if (attachToParent) {
      // This explicit add is the only way the root joins parent. A null parent with attachToParent
      // true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOaSearchContentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recycler;
      MgRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // Both lookups have passed by this point. Calling bind again on the same root yields a new
      // binding that points at the same views.
      return new FragmentOaSearchContentLayoutBinding((ConstraintLayout) rootView, empty, recycler);
    }
    // id keeps the value set just before the failing lookup, so a missing recycler reports the
    // resource name of R.id.recycler, not R.id.empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
