/*
 * Wraps the chat_bottom_emoji layout, whose root is itself an EmojiView with no bound children;
 * inflate builds the tree and bind checks and casts the root.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.widget.emoji.EmojiView;

import java.util.Objects;

public final class ChatBottomEmojiBinding implements ViewBinding {
  @NonNull
  private final EmojiView rootView;

  private ChatBottomEmojiBinding(@NonNull EmojiView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EmojiView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBottomEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBottomEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_bottom_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBottomEmojiBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView, and a root that is not an EmojiView
        // fails at the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
    return new ChatBottomEmojiBinding((EmojiView) rootView);
  }
}
