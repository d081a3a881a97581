/*
 * Binds a search-result row for chat history: an avatar inside a head area, nickname, time and
 * content text views, a content container, and the root itself exposed a second time. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves the children in a fixed
 * order and throws on the first one absent, naming its id. The root must be a RelativeLayout,
 * because it is cast to that type twice.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ItemSearchChatHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MgImageView avatarImg;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final FrameLayout headArea;

  /**
   * Refers to the same object as the root view, so changes made through this field are changes to
   * the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemFriendWarp;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView timeTv;

  private ItemSearchChatHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull MgImageView avatarImg, @NonNull RelativeLayout content,
      @NonNull TextView contentTv, @NonNull FrameLayout headArea,
      @NonNull RelativeLayout itemFriendWarp, @NonNull TextView nickNameTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.content = content;
    this.contentTv = contentTv;
    this.headArea = headArea;
    this.itemFriendWarp = itemFriendWarp;
    this.nickNameTv = nickNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchChatHistoryBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run avatar_img, content, content_tv, head_area, nick_name_tv, time_tv. If both
    // content and time_tv were missing, only content would be reported, since the block is left at
    // the first null.
    missingId: {
      id = R.id.avatar_img;
      MgImageView avatarImg = rootView.findViewById(id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.head_area;
      FrameLayout headArea = rootView.findViewById(id);
      if (headArea == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no lookup and no null check. A root of
      // another type throws ClassCastException here, before the nick_name_tv and time_tv lookups
      // run.
      RelativeLayout itemFriendWarp = (RelativeLayout) rootView;

      id = R.id.nick_name_tv;
      TextView nickNameTv = rootView.findViewById(id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      return new ItemSearchChatHistoryBinding((RelativeLayout) rootView, avatarImg, content,
          contentTv, headArea, itemFriendWarp, nickNameTv, timeTv);
    }
    // Reached only through a break, when id holds the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
