/*
 * Binds the single loading icon of layout_loading_dialog, under an MgConstraintLayout root. bind
 * is the only place instances are made: it finds the icon or throws a NullPointerException naming
 * the id, and inflate creates the layout before calling it.
 */
package com.rallerel.oa.ui.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.R;

public final class LayoutLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * MessageRefreshHeaderLayoutBinding also binds the id loading_icon, there in a layout with a
   * LinearLayout root; each binding searches only its own inflated tree.
   */
  @NonNull
  public final ImageView loadingIcon;

  private LayoutLoadingDialogBinding(@NonNull MgConstraintLayout rootView,
      @NonNull ImageView loadingIcon) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so a given parent only sets layout parameters;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With only one required view, the failure message can only name loading_icon.
      id = R.id.loading_icon;
      ImageView loadingIcon = rootView.findViewById(id);
      if (loadingIcon == null) {
        break missingId;
      }

      // The root cast comes after the lookup; a root of another type throws ClassCastException
      // here.
      return new LayoutLoadingDialogBinding((MgConstraintLayout) rootView, loadingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
