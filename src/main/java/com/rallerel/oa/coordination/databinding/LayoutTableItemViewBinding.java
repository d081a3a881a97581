/*
 * Holds typed references to the five required child views of the table item layout, whose root is
 * an MgConstraintLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind can also be called directly on a view that is already inflated. It looks up each child by
 * ID in a fixed order and either returns a binding or throws, naming the first view it could not
 * find. The fields are final, so a binding always points at the same views.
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
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutTableItemViewBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgLinearLayout container;

  @NonNull
  public final MgView headLine;

  @NonNull
  public final MgTextView tvDel;

  @NonNull
  public final MgTextView tvTitle;

  @NonNull
  public final MgView vLine;

  private LayoutTableItemViewBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgLinearLayout container, @NonNull MgView headLine, @NonNull MgTextView tvDel,
      @NonNull MgTextView tvTitle, @NonNull MgView vLine) {
    this.rootView = rootView;
    this.container = container;
    this.headLine = headLine;
    this.tvDel = tvDel;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies the layout params. Attaching is done by hand below, so bind
    // always gets the item root.
    View root = inflater.inflate(R.layout.layout_table_item_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its check, so a break leaves id on the first missing view in
    // this order. For example, if container and head_line are found but tv_del is not, the
    // exception names tv_del and tv_title is never searched.
    missingId: {
      id = R.id.container;
      MgLinearLayout container = (MgLinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.head_line;
      MgView headLine = (MgView) rootView.findViewById(id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.tv_del;
      MgTextView tvDel = (MgTextView) rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MgTextView tvTitle = (MgTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      MgView vLine = (MgView) rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not an MgConstraintLayout.
      return new LayoutTableItemViewBinding((MgConstraintLayout) rootView, container, headLine,
          tvDel, tvTitle, vLine);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
