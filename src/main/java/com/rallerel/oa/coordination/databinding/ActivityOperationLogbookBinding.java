/*
 * Binds R.layout.activity_operation_logbook, which has a recycler view and a title bar under an
 * MgConstraintLayout root. inflate builds the tree and defers to bind. bind finds both views by
 * id, wraps the title bar in LayoutCommonTitleBinding, and builds the holder, whose fields are all
 * final.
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
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivityOperationLogbookBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgRecyclerView recyclerView;

  /**
   * Holds the binding for the title view rather than the view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleBar;

  private ActivityOperationLogbookBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgRecyclerView recyclerView, @NonNull LayoutCommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationLogbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationLogbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attaching happens in the next step, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_operation_logbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationLogbookBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id tracks the lookup in progress. If recyclerView is missing, the block breaks before
    // titleBar is looked up, and the message names recyclerView.
    missingId: {
      id = R.id.recyclerView;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_titleBar = LayoutCommonTitleBinding.bind(titleBar);

      // The root must be an MgConstraintLayout, or the cast throws ClassCastException.
      return new ActivityOperationLogbookBinding((MgConstraintLayout) rootView, recyclerView,
          binding_titleBar);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
