/*
 * Wraps the views of the item_attachment resource: a FrameLayout root with four TextViews, an
 * ImageView and a plain View. Both inflate overloads end in bind, which looks up desc, download,
 * image, line, preview and title in that order. A binding is built only when all six exist;
 * otherwise bind throws naming the first missing ID.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class ItemAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView image;

  /**
   * Typed as plain View, so any widget carrying the line ID satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView title;

  private ItemAttachmentBinding(@NonNull FrameLayout rootView, @NonNull TextView desc,
      @NonNull TextView download, @NonNull ImageView image, @NonNull View line,
      @NonNull TextView preview, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.download = download;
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
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and bound directly; the parent, if any, only provides layout
    // params.
    View root = inflater.inflate(R.layout.item_attachment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so later views are never searched once one is missing, and
    // id keeps the missing view's ID.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = rootView.findViewById(id);
      if (download == null) {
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
      TextView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Every field passed here is non-null because each null case broke out earlier; a root that
      // is not a FrameLayout throws ClassCastException.
      return new ItemAttachmentBinding((FrameLayout) rootView, desc, download, image, line, preview,
          title);
    }
    // Example: if image and preview are both absent, the third lookup breaks first, so the message
    // names image only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
