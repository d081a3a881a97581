/*
 * Binds R.layout.activity_signature: an empty-state layout, a title, a progress frame and an
 * androidx RecyclerView under a ConstraintLayout root. inflate builds the tree and hands it to
 * bind. bind finds the four views by id in order and wraps the title in LayoutCommonTitleBinding.
 * It then builds the holder, whose fields are all final.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

/**
 * The constructor is private, so every instance comes from bind.
 */
public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound beside recyclerView and progressBar; the binding sets no visibility on any of them.
   */
  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  /**
   * Typed as a FrameLayout, so the view under this id must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySignatureBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout empty,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull FrameLayout progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.empty = empty;
    this.layoutTitle = layoutTitle;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent supplies only layout params, and attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id holds the lookup in progress. If empty and layout_title are found but progressBar is not,
    // the block breaks with id equal to R.id.progressBar.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View, since only the binding built from it is kept.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.progressBar;
      FrameLayout progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ActivitySignatureBinding((ConstraintLayout) rootView, empty, binding_layoutTitle,
          progressBar, recyclerView);
    }
    // Converts the missing view's id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
