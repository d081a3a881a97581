/*
 * Binds the views of the toast_center_black layout in the same way as the other toast binding.
 * inflate creates the tree, and bind resolves llToast and then tvToast by id. bind returns a
 * binding holding both, or throws with the resource name of the first view missing.
 */
package com.rallerel.oa.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.base.R;

public final class ToastCenterBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llToast;

  @NonNull
  public final TextView tvToast;

  private ToastCenterBlackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llToast,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.llToast = llToast;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCenterBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCenterBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it, so the inflated view itself is returned and
    // bound. When attachToParent is true, it is added to the parent afterwards.
    View root = inflater.inflate(R.layout.toast_center_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCenterBlackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // llToast is checked first, so a layout lacking both views reports llToast in the exception.
      id = R.id.llToast;
      LinearLayout llToast = rootView.findViewById(id);
      if (llToast == null) {
        break missingId;
      }

      id = R.id.tvToast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a LinearLayout; any other root type
      // throws a ClassCastException.
      return new ToastCenterBlackBinding((LinearLayout) rootView, llToast, tvToast);
    }
    // Reached only through a break, with the id set to the lookup that came back null. The id is
    // converted to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
