/*
 * Binds the eleven child views of activity_announcement_detail, plus its ConstraintLayout root, to
 * typed fields. Both inflate overloads end in bind, which looks up each child in a fixed order,
 * throws for the first one missing, and otherwise passes all eleven to the constructor in that
 * same order. Several of the fields share a type, so the order of constructor arguments is what
 * ties each reference to its view. getRoot returns the root for use as content or as a child.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgWebView;

public final class ActivityAnnouncementDetailBinding implements ViewBinding {
  /**
   * Separate from bottomContainer, which is a ConstraintLayout found inside this root rather than
   * the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView extra;

  /**
   * Declared as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final MgWebView webView;

  /**
   * Arguments are assigned by position; source, time, title and extra are all TextViews, so
   * swapping two of them here or at the call in bind would still compile but wire the wrong views.
   */
  private ActivityAnnouncementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull LinearLayout empty,
      @NonNull TextView extra, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull ImageView rightArrow, @NonNull TextView source, @NonNull TextView time,
      @NonNull TextView title, @NonNull CustomTitleBar titleBar, @NonNull MgWebView webView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.empty = empty;
    this.extra = extra;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.rightArrow = rightArrow;
    this.source = source;
    this.time = time;
    this.title = title;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach so that attaching can be done below, only when requested; a
    // true flag with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.activity_announcement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The eleven checks below all follow the same pattern: assign id, look up, and break on null
    // so the throw after the block reports that id.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = rootView.findViewById(id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      // findViewById searches the root and its descendants, so these IDs may sit at any depth
      // inside the layout.
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = rootView.findViewById(id);
      if (source == null) {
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

      // titleBar and title are separate IDs; the camel-case titleBar must match the layout's ID
      // spelling exactly.
      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      MgWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The order of these arguments must match the constructor's parameter order, field by field.
      return new ActivityAnnouncementDetailBinding((ConstraintLayout) rootView, bottomContainer,
          empty, extra, lineBottom, lineTop, rightArrow, source, time, title, titleBar, webView);
    }
    // Example: if only webView is missing, ten lookups succeed and the message ends with the entry
    // name webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
