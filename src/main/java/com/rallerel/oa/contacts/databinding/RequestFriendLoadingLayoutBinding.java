/*
 * Binds the friend-request loading layout: a LinearLayout root holding an image and a status text.
 * Either inflate overload produces the root, adding it to a parent only on request. bind then
 * resolves loading_iv and status by id, checking them in that order.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;

public final class RequestFriendLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final TextView status;

  private RequestFriendLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingIv, @NonNull TextView status) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestFriendLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestFriendLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.request_friend_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestFriendLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If loading_iv is missing, status is never looked up and the exception names loading_iv; if
      // only status is missing, the exception names status.
      id = R.id.loading_iv;
      ImageView loadingIv = (ImageView) rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a view of that type.
      return new RequestFriendLoadingLayoutBinding((LinearLayout) rootView, loadingIv, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
