/*
 * Binds R.layout.activity_select_executor: a bottom frame with a confirm text, a title and an
 * MgRecyclerView under an MgConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind finds the four views by id in order and wraps the title in LayoutCommonTitleBinding. It
 * then passes them to the private constructor.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

/**
 * Each field is final and assigned once, and only bind creates instances.
 */
public final class ActivitySelectExecutorBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Holds the title's binding wrapper rather than the title view.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  private ActivitySelectExecutorBinding(@NonNull MgConstraintLayout rootView,
      @NonNull FrameLayout flBottom, @NonNull LayoutCommonTitleBinding layoutTitle,
      @NonNull MgRecyclerView recyclerView, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectExecutorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectExecutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.activity_select_executor, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all four ids under rootView and an MgConstraintLayout root.
   */
  @NonNull
  public static ActivitySelectExecutorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id tracks the lookup in progress. For example, a missing tvConfirm leaves id at
    // R.id.tvConfirm after the first three lookups succeed.
    missingId: {
      id = R.id.flBottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Kept as a plain View because only its binding wrapper is stored.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.recyclerView;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is another class.
      return new ActivitySelectExecutorBinding((MgConstraintLayout) rootView, flBottom,
          binding_layoutTitle, recyclerView, tvConfirm);
    }
    // Reports the first missing view by resource name; later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
