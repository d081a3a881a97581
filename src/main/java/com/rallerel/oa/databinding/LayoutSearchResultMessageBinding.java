/*
 * Gives typed access to the children of layout_search_result_message, an MgImageView and four
 * MgTextViews, under an MgConstraintLayout root. inflate builds the tree, optionally adds it to
 * the parent, and passes it to bind. bind looks up the five children by ID in a fixed order and
 * throws, naming the first one absent, so an instance holds only non-null fields. Every field is
 * final and set once in the private constructor.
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

public final class LayoutSearchResultMessageBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgTextView tvMatchContent;

  @NonNull
  public final MgTextView tvName;

  @NonNull
  public final MgTextView tvShortName;

  @NonNull
  public final MgTextView tvTimeStamp;

  private LayoutSearchResultMessageBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivPhoto, @NonNull MgTextView tvMatchContent,
      @NonNull MgTextView tvName, @NonNull MgTextView tvShortName,
      @NonNull MgTextView tvTimeStamp) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvMatchContent = tvMatchContent;
    this.tvName = tvName;
    this.tvShortName = tvShortName;
    this.tvTimeStamp = tvTimeStamp;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters while leaving attachment to the next
    // step, which runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup id is set to that view's ID, so a break leaves it naming the first one
    // absent; e.g. with iv_photo and tvMatchContent present but tv_name absent, the error names
    // tv_name and the last two are skipped.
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

      id = R.id.tv_short_name;
      MgTextView tvShortName = rootView.findViewById(id);
      if (tvShortName == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor below means all five children were found.
      id = R.id.tvTimeStamp;
      MgTextView tvTimeStamp = rootView.findViewById(id);
      if (tvTimeStamp == null) {
        break missingId;
      }

      // The root is cast to MgConstraintLayout, so another root type throws ClassCastException
      // here rather than the missing-ID exception.
      return new LayoutSearchResultMessageBinding((MgConstraintLayout) rootView, ivPhoto,
          tvMatchContent, tvName, tvShortName, tvTimeStamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.rallerel.oa:id/tvTimeStamp".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
