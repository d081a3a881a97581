/*
 * Binds the fragment_search_result layout, rooted in an MgConstraintLayout, to four typed fields:
 * one MgRecyclerView and the views with empty in their ids. The inflate overloads produce the root
 * and hand it to bind, which checks the four ids in alphabetical order and builds the object only
 * if all are present. A missing id stops the checks and raises an exception that names it. Nothing
 * but final view references is stored.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class FragmentSearchResultBinding implements ViewBinding {
  /**
   * Reachable from outside only through getRoot.
   */
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private FragmentSearchResultBinding(@NonNull MgConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull MgRecyclerView recyclerView,
      @NonNull RelativeLayout rlEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.rlEmpty = rlEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    // With a true flag, parent must not be null because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks to the throw with id left on that view; for example, a layout
    // without rlEmpty fails after ivEmpty and recyclerView pass, and tvEmpty is never checked.
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The view with id recyclerView must be an MgRecyclerView, otherwise the assignment throws
      // ClassCastException.
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlEmpty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be an MgConstraintLayout.
      return new FragmentSearchResultBinding((MgConstraintLayout) rootView, ivEmpty, recyclerView,
          rlEmpty, tvEmpty);
    }
    // Builds a readable resource name from the remembered id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
