/*
 * Binds activity_attachment_list, a ConstraintLayout root with an empty-state LinearLayout, a
 * RecyclerView and a CustomTitleBar, to typed fields. inflate creates the tree and passes its root
 * to bind, which checks the three IDs in order. bind throws for the first one missing and
 * otherwise builds the object, whose final fields then point into that tree. getRoot returns the
 * root for the caller to place.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;

public final class ActivityAttachmentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field is named empty after its ID; it is a LinearLayout found inside the root.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTitleBar titleBar;

  /**
   * Private, so construction goes through bind and its null checks.
   */
  private ActivityAttachmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull RecyclerView recyclerView,
      @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attachToParent is handled by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttachmentListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The first null lookup breaks out with id naming that view; reaching the return means all
    // three were found.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The view given to bind must be a ConstraintLayout for this cast to succeed.
      return new ActivityAttachmentListBinding((ConstraintLayout) rootView, empty, recyclerView,
          titleBar);
    }
    // Builds a readable name for the failing ID, for example the titleBar entry when that view
    // alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
