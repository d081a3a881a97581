/*
 * Binds the category item layout: an MgConstraintLayout root holding two image views and two text
 * views, all of them required. The inflate overloads create the view tree and hand its root to
 * bind. bind resolves the children by ID in the order arrow_right, category_icon,
 * category_sum_number, category_text. It returns a binding only when all four are found; otherwise
 * it throws a NullPointerException naming the first one that is missing.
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

public final class LayoutTemplateCatagoryItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView arrowRight;

  @NonNull
  public final MgImageView categoryIcon;

  @NonNull
  public final MgTextView categorySumNumber;

  @NonNull
  public final MgTextView categoryText;

  private LayoutTemplateCatagoryItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView arrowRight, @NonNull MgImageView categoryIcon,
      @NonNull MgTextView categorySumNumber, @NonNull MgTextView categoryText) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.categoryIcon = categoryIcon;
    this.categorySumNumber = categorySumNumber;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root get no layout params until
   * the caller adds the view to a container.
   */
  @NonNull
  public static LayoutTemplateCatagoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateCatagoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the item root, not the parent, which is what
    // bind needs. A non-null parent is still used to build the layout params.
    View root = inflater.inflate(R.layout.layout_template_catagory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateCatagoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup. If arrow_right is found but category_icon is not, the
    // break leaves id equal to category_icon, and the message names that view.
    missingId: {
      id = R.id.arrow_right;
      // A view that has this ID but a different type raises ClassCastException here instead of
      // producing null.
      MgImageView arrowRight = (MgImageView) rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.category_icon;
      MgImageView categoryIcon = (MgImageView) rootView.findViewById(id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_sum_number;
      MgTextView categorySumNumber = (MgTextView) rootView.findViewById(id);
      if (categorySumNumber == null) {
        break missingId;
      }

      id = R.id.category_text;
      MgTextView categoryText = (MgTextView) rootView.findViewById(id);
      if (categoryText == null) {
        break missingId;
      }

      // Requires the passed view to be an MgConstraintLayout, since the root is cast rather than
      // looked up.
      return new LayoutTemplateCatagoryItemBinding((MgConstraintLayout) rootView, arrowRight,
          categoryIcon, categorySumNumber, categoryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
