/*
 * Wraps the custom preview-image layout: a FrameLayout root holding a single PhotoView. The layout
 * is inflated either detached or added to a parent. bind then finds the PhotoView by preview_image
 * and throws with its resource name if it is absent.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class PsCustomPreviewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView previewImage;

  private PsCustomPreviewImageBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsCustomPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the returned root is not attached and has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the caller's flag. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.ps_custom_preview_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsCustomPreviewImageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.preview_image;
      PhotoView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a FrameLayout.
      return new PsCustomPreviewImageBinding((FrameLayout) rootView, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
