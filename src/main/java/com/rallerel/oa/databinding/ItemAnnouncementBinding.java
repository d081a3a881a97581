/*
 * Wraps the views of the item_announcement resource: a FrameLayout root holding three TextViews
 * and a nested FrameLayout. Both inflate overloads end in bind, which finds desc, read, time and
 * title in that order. It builds the binding only when all four are present and throws naming the
 * first absent ID otherwise.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class ItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * Found by ID like the TextViews but typed FrameLayout, so the view with the read ID must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout read;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemAnnouncementBinding(@NonNull FrameLayout rootView, @NonNull TextView desc,
      @NonNull FrameLayout read, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.read = read;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself; a parent, when given, still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before checking, so a break leaves id naming the view that returned
    // null.
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.read;
      FrameLayout read = rootView.findViewById(id);
      if (read == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; throws ClassCastException if the root is not
      // a FrameLayout.
      return new ItemAnnouncementBinding((FrameLayout) rootView, desc, read, time, title);
    }
    // Example: with read absent, desc is found first, then id becomes R.id.read and the thrown
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
