/*
 * Binds the activity_file_preview layout: a ConstraintLayout root holding a content frame, an
 * empty-state group with an image, two text views and a CustomTitleBar. inflate creates the tree
 * and hands it to bind, which resolves the six child ids in a fixed order. It builds the binding
 * only if every view is found, and otherwise throws a NullPointerException that names the first
 * missing id.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;

public final class ActivityFilePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView openByIntent;

  @NonNull
  public final TextView tips;

  @NonNull
  public final CustomTitleBar titleBar;

  private ActivityFilePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ConstraintLayout empty,
      @NonNull ImageView emptyImage, @NonNull TextView openByIntent, @NonNull TextView tips,
      @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.content = content;
    this.empty = empty;
    this.emptyImage = emptyImage;
    this.openByIntent = openByIntent;
    this.tips = tips;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the new root is left unattached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // attachToParent then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilePreviewBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // The lookup order decides which id is reported when several are absent. With both content and
    // tips missing, content is named.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty;
      ConstraintLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.openByIntent;
      TextView openByIntent = rootView.findViewById(id);
      if (openByIntent == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ActivityFilePreviewBinding((ConstraintLayout) rootView, content, empty, emptyImage,
          openByIntent, tips, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
