/*
 * Binds item_announcement_search, whose FrameLayout root holds desc, read, time and title views.
 * bind checks the four IDs in that order and constructs the binding only when all are present, so
 * holders built from it never see a null field. inflate produces the root and passes it to bind.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;

public final class ItemAnnouncementSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * Typed as FrameLayout, so the XML element with ID read must be a FrameLayout or a subclass.
   * Otherwise assigning the generic result of findViewById throws ClassCastException.
   */
  @NonNull
  public final FrameLayout read;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemAnnouncementSearchBinding(@NonNull FrameLayout rootView, @NonNull TextView desc,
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
  public static ItemAnnouncementSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnouncementSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. false stops the inflater from attaching the
    // root and makes it return this layout's root.
    View root = inflater.inflate(R.layout.item_announcement_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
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

      return new ItemAnnouncementSearchBinding((FrameLayout) rootView, desc, read, time, title);
    }
    // If desc and read exist but time does not, the break leaves id at R.id.time and that name
    // ends the message. title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
