/*
 * Binds a video item layout that holds an error placeholder text view and an ExoPlayer
 * PlayerControlView inside a ConstraintLayout root. inflate builds the layout and passes its root
 * to bind. bind looks up the two children by id, throws naming the first one not found, and reuses
 * the root as videoDecor.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.rallerel.oa.im.R;

public final class ItemVideoCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorPlaceHolder;

  @NonNull
  public final PlayerControlView playerControlView;

  /**
   * The same object as the root, reached by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout videoDecor;

  private ItemVideoCustomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorPlaceHolder, @NonNull PlayerControlView playerControlView,
      @NonNull ConstraintLayout videoDecor) {
    this.rootView = rootView;
    this.errorPlaceHolder = errorPlaceHolder;
    this.playerControlView = playerControlView;
    this.videoDecor = videoDecor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_video_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCustomLayoutBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // errorPlaceHolder is checked before playerControlView, so when both are absent the message
    // names errorPlaceHolder.
    missingId: {
      id = R.id.errorPlaceHolder;
      TextView errorPlaceHolder = rootView.findViewById(id);
      if (errorPlaceHolder == null) {
        break missingId;
      }

      id = R.id.playerControlView;
      PlayerControlView playerControlView = rootView.findViewById(id);
      if (playerControlView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after both
      // lookups have passed.
      ConstraintLayout videoDecor = (ConstraintLayout) rootView;

      return new ItemVideoCustomLayoutBinding((ConstraintLayout) rootView, errorPlaceHolder,
          playerControlView, videoDecor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
