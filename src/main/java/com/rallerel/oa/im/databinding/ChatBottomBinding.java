/*
 * Binds the chat_bottom layout, whose root is a LinearLayout, to nineteen required children: an
 * EditText, several buttons, the emoji and tools views, three KeyboardHeightFrameLayout containers
 * and a ViewStub. The inflate overloads build the tree from R.layout.chat_bottom, attach it if
 * asked, and hand it to bind. bind resolves every child by id, then passes them all to the private
 * constructor. Callers reach the widgets through the public final fields, which are set once;
 * getRoot returns the LinearLayout that holds them.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.util.input.KeyboardHeightFrameLayout;
import com.rallerel.oa.im.widget.emoji.EmojiView;
import com.rallerel.oa.im.widget.input.ChatToolsView;

public final class ChatBottomBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bntReplayDelete;

  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final EmojiView chatEmojiView;

  @NonNull
  public final ChatToolsView chatToolsView;

  @NonNull
  public final ImageButton emotionBtn;

  /**
   * Three fields share the KeyboardHeightFrameLayout type but are separate views found under three
   * different ids.
   */
  @NonNull
  public final KeyboardHeightFrameLayout emotionContainerFrameLayout;

  @NonNull
  public final KeyboardHeightFrameLayout emptyInput;

  @NonNull
  public final KeyboardHeightFrameLayout extContainerContainerLayout;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final ImageButton moreBtn;

  /**
   * Holds the stub itself. Once the stub is inflated it replaces itself in the hierarchy, so this
   * reference does not lead to the inflated content.
   */
  @NonNull
  public final ViewStub moreSelectLlStub;

  @NonNull
  public final TextView recordBtn;

  @NonNull
  public final LinearLayout reply;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RelativeLayout rlChatMenu;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final FrameLayout vBottomPanel;

  @NonNull
  public final ImageButton voiceImgBtn;

  /**
   * Private so instances come only from bind, which has already ensured every argument was found;
   * the constructor stores references without checks.
   */
  private ChatBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView bntReplayDelete,
      @NonNull EditText chatEdit, @NonNull EmojiView chatEmojiView,
      @NonNull ChatToolsView chatToolsView, @NonNull ImageButton emotionBtn,
      @NonNull KeyboardHeightFrameLayout emotionContainerFrameLayout,
      @NonNull KeyboardHeightFrameLayout emptyInput,
      @NonNull KeyboardHeightFrameLayout extContainerContainerLayout,
      @NonNull FrameLayout leftLayout, @NonNull ImageButton moreBtn,
      @NonNull ViewStub moreSelectLlStub, @NonNull TextView recordBtn, @NonNull LinearLayout reply,
      @NonNull LinearLayout rightLayout, @NonNull RelativeLayout rlChatMenu,
      @NonNull Button sendBtn, @NonNull TextView tvReply, @NonNull FrameLayout vBottomPanel,
      @NonNull ImageButton voiceImgBtn) {
    this.rootView = rootView;
    this.bntReplayDelete = bntReplayDelete;
    this.chatEdit = chatEdit;
    this.chatEmojiView = chatEmojiView;
    this.chatToolsView = chatToolsView;
    this.emotionBtn = emotionBtn;
    this.emotionContainerFrameLayout = emotionContainerFrameLayout;
    this.emptyInput = emptyInput;
    this.extContainerContainerLayout = extContainerContainerLayout;
    this.leftLayout = leftLayout;
    this.moreBtn = moreBtn;
    this.moreSelectLlStub = moreSelectLlStub;
    this.recordBtn = recordBtn;
    this.reply = reply;
    this.rightLayout = rightLayout;
    this.rlChatMenu = rlChatMenu;
    this.sendBtn = sendBtn;
    this.tvReply = tvReply;
    this.vBottomPanel = vBottomPanel;
    this.voiceImgBtn = voiceImgBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, with no lookup.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the inflater uses the parent only to build layout
   * params for the root. attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated layout root rather than the
    // parent. Attachment is done explicitly below, and bind still receives the real root.
    View root = inflater.inflate(R.layout.chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, or the cast at the end throws ClassCastException, but
   * only after all nineteen lookups succeed.
   */
  @NonNull
  public static ChatBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each failed lookup jumps straight to the error path with id still holding the failing
    // resource; reaching the return means every view was found.
    missingId: {
      id = R.id.bnt_replay_delete;
      // findViewById searches rootView and all its descendants, so a child nested at any depth is
      // found, and the first match wins if an id repeats.
      ImageView bntReplayDelete = rootView.findViewById(id);
      if (bntReplayDelete == null) {
        break missingId;
      }

      id = R.id.chat_edit;
      EditText chatEdit = rootView.findViewById(id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.chat_emoji_view;
      EmojiView chatEmojiView = rootView.findViewById(id);
      if (chatEmojiView == null) {
        break missingId;
      }

      id = R.id.chat_tools_view;
      ChatToolsView chatToolsView = rootView.findViewById(id);
      if (chatToolsView == null) {
        break missingId;
      }

      id = R.id.emotion_btn;
      ImageButton emotionBtn = rootView.findViewById(id);
      if (emotionBtn == null) {
        break missingId;
      }

      id = R.id.emotionContainerFrameLayout;
      KeyboardHeightFrameLayout emotionContainerFrameLayout = rootView.findViewById(id);
      if (emotionContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.empty_input;
      KeyboardHeightFrameLayout emptyInput = rootView.findViewById(id);
      if (emptyInput == null) {
        break missingId;
      }

      id = R.id.extContainerContainerLayout;
      KeyboardHeightFrameLayout extContainerContainerLayout = rootView.findViewById(id);
      if (extContainerContainerLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      FrameLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageButton moreBtn = rootView.findViewById(id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.more_select_ll_stub;
      // After the stub has been inflated it is no longer in the tree, so binding the same root
      // again stops here.
      ViewStub moreSelectLlStub = rootView.findViewById(id);
      if (moreSelectLlStub == null) {
        break missingId;
      }

      id = R.id.record_btn;
      TextView recordBtn = rootView.findViewById(id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.reply;
      LinearLayout reply = rootView.findViewById(id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_chat_menu;
      RelativeLayout rlChatMenu = rootView.findViewById(id);
      if (rlChatMenu == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.vBottomPanel;
      FrameLayout vBottomPanel = rootView.findViewById(id);
      if (vBottomPanel == null) {
        break missingId;
      }

      id = R.id.voice_img_btn;
      ImageButton voiceImgBtn = rootView.findViewById(id);
      if (voiceImgBtn == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed.
      return new ChatBottomBinding((LinearLayout) rootView, bntReplayDelete, chatEdit,
          chatEmojiView, chatToolsView, emotionBtn, emotionContainerFrameLayout, emptyInput,
          extContainerContainerLayout, leftLayout, moreBtn, moreSelectLlStub, recordBtn, reply,
          rightLayout, rlChatMenu, sendBtn, tvReply, vBottomPanel, voiceImgBtn);
    }
    // Example: if only R.id.send_btn is absent, the fifteen lookups before it succeed and id holds
    // R.id.send_btn. The message then ends with its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
