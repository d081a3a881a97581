/*
 * Binds the chat_bottom_tools layout, whose root is a ChatToolsView with no further bound
 * children; inflate builds it and bind checks and casts the root.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.widget.input.ChatToolsView;

import java.util.Objects;

public final class ChatBottomToolsBinding implements ViewBinding {
  @NonNull
  private final ChatToolsView rootView;

  /**
   * Holds the very same object as rootView, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final ChatToolsView chatToolsView;

  private ChatBottomToolsBinding(@NonNull ChatToolsView rootView,
      @NonNull ChatToolsView chatToolsView) {
    this.rootView = rootView;
    this.chatToolsView = chatToolsView;
  }

  @Override
  @NonNull
  public ChatToolsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBottomToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBottomToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_bottom_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBottomToolsBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView; a root of any other
        // type fails at the cast below.
        Objects.requireNonNull(rootView, "rootView");
    ChatToolsView view = (ChatToolsView) rootView;

    // Both constructor arguments are the one cast root.
    return new ChatBottomToolsBinding((ChatToolsView) rootView, view);
  }
}
