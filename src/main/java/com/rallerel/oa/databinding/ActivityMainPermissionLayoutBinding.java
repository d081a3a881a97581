/*
 * Binds the activity_main_permission_layout layout: a LinearLayout root, an ImageView and a
 * LinearLayout container. A caller can inflate and bind in one call through inflate, or call bind
 * on a tree that already exists.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class ActivityMainPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout webViewContainer;

  /**
   * Reachable only from bind, and only after both lookups have succeeded.
   */
  private ActivityMainPermissionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.back = back;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPermissionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      // findViewById also checks the root itself, so a root whose own id is back would be returned
      // here. A view of another type under this id fails the ImageView assignment with
      // ClassCastException.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      LinearLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityMainPermissionLayoutBinding((LinearLayout) rootView, back,
          webViewContainer);
    }
    // Runs only after a break, so id is web_view_container if back was found, and back otherwise.
    // getResourceName throws Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
