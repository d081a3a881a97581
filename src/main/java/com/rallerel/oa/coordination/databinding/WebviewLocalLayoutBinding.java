/*
 * Binds a layout made of a LinearLayout root and one required WebView. The inflate overloads
 * produce the root and hand it to bind. bind finds the WebView by ID and throws a
 * NullPointerException naming it if it is absent.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;

public final class WebviewLocalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webview;

  private WebviewLocalLayoutBinding(@NonNull LinearLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewLocalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes give no layout params until the
    // view is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewLocalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the LinearLayout root rather than the parent, since attachToRoot is false. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.webview_local_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewLocalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so a break here always means the webview ID was not found.
    missingId: {
      id = R.id.webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException unless the passed view is a LinearLayout.
      return new WebviewLocalLayoutBinding((LinearLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
