/*
 * Holds typed references to the back image, the remark edit field and the add-friend text of
 * activity_add_friend_layout, whose root is a LinearLayout. inflate builds the layout and hands
 * its root to bind. bind looks up each view by id and either returns a complete binding or throws,
 * naming the first missing id.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;

public final class ActivityAddFriendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final TextView addFriend;

  private ActivityAddFriendLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull EditText remarkEt, @NonNull TextView addFriend) {
    this.rootView = rootView;
    this.back = back;
    this.remarkEt = remarkEt;
    this.addFriend = addFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so bind sees the layout's own root; attaching, when
    // asked, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_friend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so leaving the block early reports exactly the view that
    // was not found.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = rootView.findViewById(id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.add_friend;
      TextView addFriend = rootView.findViewById(id);
      if (addFriend == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new ActivityAddFriendLayoutBinding((LinearLayout) rootView, back, remarkEt, addFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. a layout without remark_et fails here, with that resource's full name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
