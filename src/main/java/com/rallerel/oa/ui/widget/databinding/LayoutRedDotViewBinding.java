/*
 * Binds the text view of layout_red_dot_view, whose root is typed as the library ConstraintLayout
 * rather than one of the Mg layout classes. inflate creates the layout, and bind finds tv_red_dot
 * and throws a NullPointerException naming it when it is absent.
 */
package com.rallerel.oa.ui.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.R;

public final class LayoutRedDotViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgTextView tvRedDot;

  /**
   * Private; reached only from bind once tv_red_dot has been found.
   */
  private LayoutRedDotViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgTextView tvRedDot) {
    this.rootView = rootView;
    this.tvRedDot = tvRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedDotViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedDotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters because attachToRoot is false; the view joins it
    // only when attachToParent is true, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_red_dot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedDotViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is recorded before the lookup so that the error path can report which view was missing.
      id = R.id.tv_red_dot;
      MgTextView tvRedDot = rootView.findViewById(id);
      if (tvRedDot == null) {
        break missingId;
      }

      // The root cast happens after the lookup has passed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutRedDotViewBinding((ConstraintLayout) rootView, tvRedDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
