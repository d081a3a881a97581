/*
 * Binds the activity_text_preview layout, a ConstraintLayout root containing one HttpTextView.
 * inflate creates the tree detached, optionally attaches it, and calls bind. bind needs a single
 * lookup and exposes the root a second time as viewRoot.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.util.link.HttpTextView;

/**
 * viewRoot and rootView are the same ConstraintLayout object, so either can be used to reach the
 * root.
 */
public final class ActivityTextPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HttpTextView tvPreviewText;

  @NonNull
  public final ConstraintLayout viewRoot;

  private ActivityTextPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HttpTextView tvPreviewText, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.tvPreviewText = tvPreviewText;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not the parent. When
    // attachToParent is true, parent must be non-null for the later addView.
    View root = inflater.inflate(R.layout.activity_text_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.tv_preview_text;
      // tv_preview_text is the only ID looked up, so it is the only name the exception below can
      // report.
      HttpTextView tvPreviewText = rootView.findViewById(id);
      if (tvPreviewText == null) {
        break missingId;
      }

      // The root is reused instead of looked up, so this step throws only ClassCastException for a
      // root that is not a ConstraintLayout.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ActivityTextPreviewBinding((ConstraintLayout) rootView, tvPreviewText, viewRoot);
    }
    // The failing ID is converted into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
