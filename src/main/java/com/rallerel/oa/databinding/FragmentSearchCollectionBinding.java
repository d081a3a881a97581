/*
 * Binds the fragment_search_collection layout, rooted in an MgConstraintLayout, to five typed
 * fields covering two MgRecyclerView lists and the views with empty in their ids. Either inflate
 * overload inflates the layout and passes it to bind, which looks up each id in alphabetical
 * order. The first missing id ends the lookups with an exception naming it; when all five are
 * found, a new instance holding them is returned. No state is kept beyond the final references.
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

public final class FragmentSearchCollectionBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with the MgConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final MgRecyclerView rvSearchRecommend;

  @NonNull
  public final MgRecyclerView rvSearchResult;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind calls this, once every reference has been verified non-null.
   */
  private FragmentSearchCollectionBinding(@NonNull MgConstraintLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull RelativeLayout rlEmpty,
      @NonNull MgRecyclerView rvSearchRecommend, @NonNull MgRecyclerView rvSearchResult,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.rlEmpty = rlEmpty;
    this.rvSearchRecommend = rvSearchRecommend;
    this.rvSearchResult = rvSearchResult;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent, if present, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_search_collection, parent, false);
    // Requires a non-null parent when true, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCollectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run ivEmpty, rlEmpty, rvSearchRecommend, rvSearchResult, tvEmpty; if rvSearchResult
    // were missing, id would hold R.id.rvSearchResult when the block is left, and tvEmpty would
    // never be looked up.
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rlEmpty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rvSearchRecommend;
      // Both lists must be MgRecyclerView instances in the layout, or the assignment throws
      // ClassCastException.
      MgRecyclerView rvSearchRecommend = rootView.findViewById(id);
      if (rvSearchRecommend == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      MgRecyclerView rvSearchResult = rootView.findViewById(id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be an MgConstraintLayout.
      return new FragmentSearchCollectionBinding((MgConstraintLayout) rootView, ivEmpty, rlEmpty,
          rvSearchRecommend, rvSearchResult, tvEmpty);
    }
    // Converts the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
