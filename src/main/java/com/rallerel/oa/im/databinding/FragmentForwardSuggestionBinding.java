/*
 * Wraps the view tree of the fragment_forward_suggestion layout so callers reach its root, an
 * empty-state container and a recycler through typed fields instead of repeated lookups. Both
 * inflate overloads funnel into bind, which looks each child up by id under the root and builds
 * the instance only when every lookup succeeds.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class FragmentForwardSuggestionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the concrete MgConstraintLayout
   * type rather than plain View.
   */
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final MgRecyclerView recycler;

  private FragmentForwardSuggestionBinding(@NonNull MgConstraintLayout rootView,
      @NonNull LinearLayout emptyContainer, @NonNull MgRecyclerView recycler) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForwardSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForwardSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing the attach flag to false lets the inflater give the root the
    // parent's layout params without adding it; the add happens below only on request, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_forward_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForwardSuggestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyContainer;
      LinearLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      MgRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when both lookups found views; the cast throws ClassCastException if the
      // bound root is not an MgConstraintLayout.
      return new FragmentForwardSuggestionBinding((MgConstraintLayout) rootView, emptyContainer,
          recycler);
    }
    // id holds whichever lookup failed, so getResourceName turns it into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
