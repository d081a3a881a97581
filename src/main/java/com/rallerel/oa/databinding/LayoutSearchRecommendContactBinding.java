/*
 * Gives typed access to the two children of layout_search_recommend_contact, an MgRecyclerView and
 * a TextView, under an MgConstraintLayout root. inflate builds the tree and passes it to bind,
 * optionally attaching it to a parent first; bind finds both children by ID and throws, naming the
 * first one absent, if either is missing.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class LayoutSearchRecommendContactBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final TextView tvSectionName;

  private LayoutSearchRecommendContactBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgRecyclerView recyclerView, @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchRecommendContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchRecommendContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters without attaching; the addView below runs
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_recommend_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchRecommendContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If recyclerView is absent, id is still R.id.recyclerView at the break, so the error names it
    // and tvSectionName is never searched.
    missingId: {
      id = R.id.recyclerView;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      TextView tvSectionName = rootView.findViewById(id);
      if (tvSectionName == null) {
        break missingId;
      }

      // The root is cast to MgConstraintLayout, so another root type throws ClassCastException
      // here despite both children being present.
      return new LayoutSearchRecommendContactBinding((MgConstraintLayout) rootView, recyclerView,
          tvSectionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
