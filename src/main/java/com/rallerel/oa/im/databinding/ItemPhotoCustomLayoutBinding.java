/*
 * Gives typed access to a photo item layout whose FrameLayout root doubles as customizeDecor, plus
 * a text view, a progress bar and a button. The inflate overloads build the tree and hand it to
 * bind. Bind casts the root first, then searches for the three children in order, and builds the
 * holder only when all of them are found.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;

public final class ItemPhotoCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout customizeDecor;

  @NonNull
  public final TextView exText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final Button remove;

  private ItemPhotoCustomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout customizeDecor, @NonNull TextView exText,
      @NonNull ProgressBar loadingView, @NonNull Button remove) {
    this.rootView = rootView;
    this.customizeDecor = customizeDecor;
    this.exText = exText;
    this.loadingView = loadingView;
    this.remove = remove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoCustomLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException without any children being searched.
      FrameLayout customizeDecor = (FrameLayout) rootView;

      id = R.id.exText;
      TextView exText = rootView.findViewById(id);
      if (exText == null) {
        break missingId;
      }

      // This is reached only when exText was found. If loadingView is missing, id holds
      // R.id.loadingView when the block exits, and remove is never searched.
      id = R.id.loadingView;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      return new ItemPhotoCustomLayoutBinding((FrameLayout) rootView, customizeDecor, exText,
          loadingView, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
