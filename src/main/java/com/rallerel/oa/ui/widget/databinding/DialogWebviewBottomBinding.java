/*
 * Binds the three text actions of the dialog_webview_bottom layout to typed fields so callers do
 * not need their own id lookups. Both inflate overloads create the layout and pass it to bind,
 * which looks up each required view and throws if one is absent; getRoot then returns the root
 * view for use as content.
 */
package com.rallerel.oa.ui.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.R;

public final class DialogWebviewBottomBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * The same object as rootView: the layout's root cast to MgConstraintLayout and exposed publicly
   * under its own name.
   */
  @NonNull
  public final MgConstraintLayout root;

  @NonNull
  public final MgTextView tvBrowserOpen;

  @NonNull
  public final MgTextView tvCopyUrl;

  @NonNull
  public final MgTextView tvRefresh;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * present.
   */
  private DialogWebviewBottomBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgConstraintLayout root, @NonNull MgTextView tvBrowserOpen,
      @NonNull MgTextView tvCopyUrl, @NonNull MgTextView tvRefresh) {
    this.rootView = rootView;
    this.root = root;
    this.tvBrowserOpen = tvBrowserOpen;
    this.tvCopyUrl = tvCopyUrl;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent still shapes the root's layout
    // parameters while the attach step is done by hand below. Passing true for attachToParent with
    // a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_webview_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before any lookup; a root of another type throws ClassCastException
      // rather than the missing-view error.
      MgConstraintLayout root = (MgConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it holds the id of the first view not
      // found, which the error message names.
      id = R.id.tv_browser_open;
      MgTextView tvBrowserOpen = rootView.findViewById(id);
      if (tvBrowserOpen == null) {
        break missingId;
      }

      id = R.id.tv_copy_url;
      MgTextView tvCopyUrl = rootView.findViewById(id);
      if (tvCopyUrl == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      MgTextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new DialogWebviewBottomBinding((MgConstraintLayout) rootView, root, tvBrowserOpen,
          tvCopyUrl, tvRefresh);
    }
    // Turns the failing id into its resource name, of the form package:id/tv_copy_url, so the
    // exception points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
