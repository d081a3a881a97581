/*
 * Binds a chat state layout: a FrameLayout root holding a failed icon, a fire icon, a progress
 * bar, a read text view and an unread image. The inflate overloads inflate the layout and hand its
 * root to bind. bind resolves all five children by id in a fixed order and throws on the first one
 * missing. The binding is built only when every one of them exists in the inflated tree.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;

public final class LayoutChatStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final ImageView ivFire;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final ImageView unreadImgView;

  private LayoutChatStateBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFailed,
      @NonNull ImageView ivFire, @NonNull ProgressBar progress, @NonNull TextView tvRead,
      @NonNull ImageView unreadImgView) {
    this.rootView = rootView;
    this.ivFailed = ivFailed;
    this.ivFire = ivFire;
    this.progress = progress;
    this.tvRead = tvRead;
    this.unreadImgView = unreadImgView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the result is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_chat_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatStateBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Order is iv_failed, iv_fire, progress, tv_read, unread_img_view. With progress and tv_read
    // both absent, the exception names progress, because the block is left at the first null.
    missingId: {
      id = R.id.iv_failed;
      ImageView ivFailed = rootView.findViewById(id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      ImageView ivFire = rootView.findViewById(id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.unread_img_view;
      ImageView unreadImgView = rootView.findViewById(id);
      if (unreadImgView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new LayoutChatStateBinding((FrameLayout) rootView, ivFailed, ivFire, progress, tvRead,
          unreadImgView);
    }
    // id still holds the view whose lookup returned null, and its resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
