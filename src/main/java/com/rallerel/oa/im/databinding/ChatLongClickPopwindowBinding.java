/*
 * Binds the chat_long_click_popwindow layout: an MgRelativeLayout root with a RecyclerView, a
 * CardView, two MgRelativeLayout arrow containers and four MgImageView arrows. Both inflate
 * overloads produce the tree and delegate to bind. bind resolves all eight children by id in a
 * fixed order, then builds the binding; a missing child aborts with its resource name. The public
 * final fields stay fixed for the life of the binding.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;

public final class ChatLongClickPopwindowBinding implements ViewBinding {
  @NonNull
  private final MgRelativeLayout rootView;

  @NonNull
  public final MgRelativeLayout bottomArrowContainer;

  @NonNull
  public final MgImageView bottomLeftArrow;

  @NonNull
  public final MgImageView bottomRightArrow;

  /**
   * Typed as the base RecyclerView, so the layout may declare any RecyclerView subclass under this
   * id without breaking the lookup.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView recyclerViewContainer;

  @NonNull
  public final MgRelativeLayout topArrowContainer;

  @NonNull
  public final MgImageView topLeftArrow;

  @NonNull
  public final MgImageView topRightArrow;

  private ChatLongClickPopwindowBinding(@NonNull MgRelativeLayout rootView,
      @NonNull MgRelativeLayout bottomArrowContainer, @NonNull MgImageView bottomLeftArrow,
      @NonNull MgImageView bottomRightArrow, @NonNull RecyclerView recyclerView,
      @NonNull CardView recyclerViewContainer, @NonNull MgRelativeLayout topArrowContainer,
      @NonNull MgImageView topLeftArrow, @NonNull MgImageView topRightArrow) {
    this.rootView = rootView;
    this.bottomArrowContainer = bottomArrowContainer;
    this.bottomLeftArrow = bottomLeftArrow;
    this.bottomRightArrow = bottomRightArrow;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.topArrowContainer = topArrowContainer;
    this.topLeftArrow = topLeftArrow;
    this.topRightArrow = topRightArrow;
  }

  @Override
  @NonNull
  public MgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLongClickPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLongClickPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, which bind requires; parent is
    // consulted only for layout params.
    View root = inflater.inflate(R.layout.chat_long_click_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLongClickPopwindowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Checks run in this order: the bottom container, bottom left and right arrows, recyclerView,
    // recyclerView_container, then the top container and top arrows. If only top_left_arrow is
    // missing, the first six lookups succeed and id holds R.id.top_left_arrow at the break.
    missingId: {
      id = R.id.bottom_arrow_container;
      MgRelativeLayout bottomArrowContainer = rootView.findViewById(id);
      if (bottomArrowContainer == null) {
        break missingId;
      }

      id = R.id.bottom_left_arrow;
      MgImageView bottomLeftArrow = rootView.findViewById(id);
      if (bottomLeftArrow == null) {
        break missingId;
      }

      id = R.id.bottom_right_arrow;
      MgImageView bottomRightArrow = rootView.findViewById(id);
      if (bottomRightArrow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView_container;
      // Fetched as CardView, so the view under this id must be a CardView or subclass, or the
      // assignment throws ClassCastException.
      CardView recyclerViewContainer = rootView.findViewById(id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.top_arrow_container;
      MgRelativeLayout topArrowContainer = rootView.findViewById(id);
      if (topArrowContainer == null) {
        break missingId;
      }

      id = R.id.top_left_arrow;
      MgImageView topLeftArrow = rootView.findViewById(id);
      if (topLeftArrow == null) {
        break missingId;
      }

      id = R.id.top_right_arrow;
      MgImageView topRightArrow = rootView.findViewById(id);
      if (topRightArrow == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups pass, so a missing child is reported
      // before a wrong root type.
      return new ChatLongClickPopwindowBinding((MgRelativeLayout) rootView, bottomArrowContainer,
          bottomLeftArrow, bottomRightArrow, recyclerView, recyclerViewContainer, topArrowContainer,
          topLeftArrow, topRightArrow);
    }
    // Only the first missing id reaches the message; the rest are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
