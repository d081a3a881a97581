/*
 * Binds the template item layout: an MgConstraintLayout root with one required MgImageView and one
 * required MgTextView. Both inflate overloads inflate the layout and pass its root to bind, which
 * finds the two children by ID. bind returns a binding when both are present and throws a
 * NullPointerException naming the missing one otherwise.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutTemplateItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView categoryIcon;

  @NonNull
  public final MgTextView categoryText;

  private LayoutTemplateItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView categoryIcon, @NonNull MgTextView categoryText) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root's layout_ attributes produce no layout params until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the item root, not the parent, is returned and passed to
    // bind. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateItemBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run. If category_icon is found but category_text is not, id still holds
    // category_text when the block is left, so the exception names it.
    missingId: {
      id = R.id.category_icon;
      MgImageView categoryIcon = (MgImageView) rootView.findViewById(id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_text;
      MgTextView categoryText = (MgTextView) rootView.findViewById(id);
      if (categoryText == null) {
        break missingId;
      }

      return new LayoutTemplateItemBinding((MgConstraintLayout) rootView, categoryIcon,
          categoryText);
    }
    // Reached only through a break, so id always holds the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
