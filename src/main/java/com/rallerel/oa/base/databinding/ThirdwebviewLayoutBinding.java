/*
 * Binds the views of the thirdwebview_layout resource to typed fields. inflate builds the view
 * tree and passes its root to bind. bind looks up the title include, the progress bar, the no-data
 * container and the web view by id. It then either returns one binding holding all four or throws,
 * naming the first id it could not find.
 */
package com.rallerel.oa.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.base.R;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ThirdwebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding built from the view with id layout_title, not the raw view itself.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout rlNodata;

  @NonNull
  public final WebView webview;

  private ThirdwebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rlNodata, @NonNull WebView webview) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.pb = pb;
    this.rlNodata = rlNodata;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdwebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdwebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that the inflated root, not the parent, is returned and handed to bind.
    // Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.thirdwebview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdwebviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included layout is bound as soon as its id is found, before the other three lookups
      // run.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl_nodata;
      RelativeLayout rlNodata = rootView.findViewById(id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type fails here with a
      // ClassCastException even when all four ids are found.
      return new ThirdwebviewLayoutBinding((LinearLayout) rootView, binding_layoutTitle, pb,
          rlNodata, webview);
    }
    // Turns the numeric id into its full resource name, of the form package:id/pb when the
    // progress bar is absent, so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
