/*
 * Binds item_upload_attachment, a FrameLayout root holding desc, image, line, preview and title.
 * inflate produces the tree and always hands it to bind. bind performs five lookups in a fixed
 * order and constructs the binding only when all five succeed.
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
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;

public final class ItemUploadAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  /**
   * Declared as a plain View, so any view type under ID line is accepted; bind fails only if the
   * view is absent.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView title;

  private ItemUploadAttachmentBinding(@NonNull FrameLayout rootView, @NonNull TextView desc,
      @NonNull ImageView image, @NonNull View line, @NonNull TextView preview,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.image = image;
    this.line = line;
    this.preview = preview;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_attachment, parent, false);
    // Requires a non-null parent. With a null parent and attachToParent true, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadAttachmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.preview;
      // preview is a TextView like desc and title. If its XML element is not a TextView, this
      // assignment throws ClassCastException.
      TextView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemUploadAttachmentBinding((FrameLayout) rootView, desc, image, line, preview,
          title);
    }
    // Example: a layout with desc, image and line but no preview breaks at the fourth check. id is
    // then R.id.preview, and title is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
