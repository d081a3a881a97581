/*
 * Binds the activity_privacy_policy layout, whose root must be an MgConstraintLayout, to its
 * shared title binding and an MgWebView. bind checks the title first and the web view second and
 * throws naming whichever is missing first.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.login.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgWebView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final MgWebView webview;

  /**
   * Called only from bind with both views already found.
   */
  private ActivityPrivacyPolicyBinding(@NonNull MgConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull MgWebView webview) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind needs; addView
    // attaches it afterwards when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title view is wrapped in LayoutCommonTitleBinding before the web view is searched, so
      // its binding is built even if webview then turns out missing.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.webview;
      MgWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyBinding((MgConstraintLayout) rootView, binding_layoutTitle,
          webview);
    }
    // If neither view is present, id still holds layout_title, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
