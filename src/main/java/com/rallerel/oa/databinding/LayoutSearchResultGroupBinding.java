/*
 * Gives typed access to the children of layout_search_result_group, an MgImageView and two
 * MgTextViews, under an MgConstraintLayout root. Callers inflate the layout, which then binds it,
 * or bind a tree they already hold. bind requires all three children and throws on the first one
 * absent, naming it through its resource name.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutSearchResultGroupBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgTextView tvMatchContent;

  @NonNull
  public final MgTextView tvName;

  private LayoutSearchResultGroupBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivPhoto, @NonNull MgTextView tvMatchContent,
      @NonNull MgTextView tvName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvMatchContent = tvMatchContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout parameters apply; attaching happens below
    // only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_search_result_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is iv_photo, tvMatchContent, tv_name; if iv_photo is absent, id stays
    // R.id.iv_photo at the break and neither later ID is searched.
    missingId: {
      id = R.id.iv_photo;
      MgImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvMatchContent;
      MgTextView tvMatchContent = rootView.findViewById(id);
      if (tvMatchContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MgTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not an MgConstraintLayout throws ClassCastException at this cast, after
      // every child lookup has succeeded.
      return new LayoutSearchResultGroupBinding((MgConstraintLayout) rootView, ivPhoto,
          tvMatchContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.rallerel.oa:id/tvMatchContent".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
