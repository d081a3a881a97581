/*
 * Gives typed access to the views of the activity_search_img layout: an empty-state LinearLayout,
 * the shared title and a GridView. inflate creates the tree without attaching it, optionally adds
 * it to a parent, then delegates to bind. bind resolves the children in a fixed order and turns
 * the first absent one into a NullPointerException naming its ID. The resulting object only stores
 * references and adds no behaviour.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivitySearchImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final GridView searchImgGridView;

  private ActivitySearchImgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull GridView searchImgGridView) {
    this.rootView = rootView;
    this.empty = empty;
    this.layoutTitle = layoutTitle;
    this.searchImgGridView = searchImgGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the inflated root detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so it returns the layout root itself, which bind
    // needs. Attaching, when requested, is a plain addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchImgBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title view is bound through LayoutCommonTitleBinding so its own children are exposed
      // as fields.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.search_img_gridView;
      // A view found under this ID that is not a GridView causes a ClassCastException here rather
      // than the missing-view exception.
      GridView searchImgGridView = rootView.findViewById(id);
      if (searchImgGridView == null) {
        break missingId;
      }

      return new ActivitySearchImgBinding((LinearLayout) rootView, empty, binding_layoutTitle,
          searchImgGridView);
    }
    // Because id was updated before each lookup, this reports only the first missing view, never
    // all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
