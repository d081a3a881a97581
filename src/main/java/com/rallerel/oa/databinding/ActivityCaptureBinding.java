/*
 * Binds activity_capture, whose MgRelativeLayout root holds a FullScreenCaptureLayout and an
 * ImageView, to typed fields. inflate builds the tree and calls bind. bind looks up the two IDs in
 * order, throws with the resource name of the first one missing, and otherwise returns an object
 * whose final fields reference both views. getRoot returns the root for use as the screen content.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.dorbedex.zxing.FullScreenCaptureLayout;

public final class ActivityCaptureBinding implements ViewBinding {
  /**
   * Held with the layout's root class, so getRoot needs no cast by callers.
   */
  @NonNull
  private final MgRelativeLayout rootView;

  @NonNull
  public final FullScreenCaptureLayout captureLayout;

  @NonNull
  public final ImageView ivLeft;

  private ActivityCaptureBinding(@NonNull MgRelativeLayout rootView,
      @NonNull FullScreenCaptureLayout captureLayout, @NonNull ImageView ivLeft) {
    this.rootView = rootView;
    this.captureLayout = captureLayout;
    this.ivLeft = ivLeft;
  }

  @Override
  @NonNull
  public MgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it is done below, and only when attachToParent is
    // true and parent is non-null.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Two lookups in order; a null at either one breaks out with id set to that lookup's ID.
    missingId: {
      id = R.id.captureLayout;
      FullScreenCaptureLayout captureLayout = rootView.findViewById(id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      // Requires the view passed to bind to be an MgRelativeLayout; anything else throws
      // ClassCastException here.
      return new ActivityCaptureBinding((MgRelativeLayout) rootView, captureLayout, ivLeft);
    }
    // If captureLayout is missing, ivLeft is never searched for and only captureLayout is named in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
