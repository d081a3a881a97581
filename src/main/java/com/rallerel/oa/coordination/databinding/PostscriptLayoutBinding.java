/*
 * Binds the postscript layout, whose MgConstraintLayout root is exposed twice: through getRoot and
 * through the layoutAddPostScript field. It also holds two required text views, one of them a
 * plain platform TextView. The inflate overloads produce the root and hand it to bind. bind checks
 * the two children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class PostscriptLayoutBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgConstraintLayout layoutAddPostScript;

  @NonNull
  public final MgTextView postscriptContent;

  @NonNull
  public final TextView tvPost;

  private PostscriptLayoutBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgConstraintLayout layoutAddPostScript, @NonNull MgTextView postscriptContent,
      @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.layoutAddPostScript = layoutAddPostScript;
    this.postscriptContent = postscriptContent;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostscriptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostscriptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind, with the parent used
    // only for layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.postscript_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostscriptLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only the two child lookups can break out of this block. layoutAddPostScript needs no check,
    // so the reported missing ID can only be postscript_content or tv_post.
    missingId: {
      // The root view itself is the layoutAddPostScript container.
      MgConstraintLayout layoutAddPostScript = (MgConstraintLayout) rootView;

      id = R.id.postscript_content;
      MgTextView postscriptContent = (MgTextView) rootView.findViewById(id);
      if (postscriptContent == null) {
        break missingId;
      }

      id = R.id.tv_post;
      // tv_post is typed as the platform TextView, so any TextView subclass with this ID passes
      // the cast.
      TextView tvPost = (TextView) rootView.findViewById(id);
      if (tvPost == null) {
        break missingId;
      }

      // The same root object goes into both rootView and layoutAddPostScript. A root that is not
      // an MgConstraintLayout already fails with ClassCastException at the earlier cast.
      return new PostscriptLayoutBinding((MgConstraintLayout) rootView, layoutAddPostScript,
          postscriptContent, tvPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
