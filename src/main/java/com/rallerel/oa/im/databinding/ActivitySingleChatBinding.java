/*
 * Binds the activity_single_chat layout, whose root is an InputAwareLayout. Its children include a
 * ConstraintLayout, a constraint Group, a refresh layout around a RecyclerView, a notice row with
 * a MarqueeTextView, a ChatBottomView and the shared title. inflate creates the tree detached,
 * optionally adds it to a parent, and hands it to bind. bind checks ten child IDs in a fixed
 * order, wraps the included title in its own binding, and aliases the root as rootLinearLayout.
 * The first absent child aborts binding with a NullPointerException that names its ID.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.util.input.InputAwareLayout;
import com.rallerel.oa.im.view.MarqueeTextView;
import com.rallerel.oa.im.widget.input.ChatBottomView;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * rootView and rootLinearLayout always refer to the same InputAwareLayout object. getRoot returns
 * the former, and the latter is exposed publicly.
 */
public final class ActivitySingleChatBinding implements ViewBinding {
  @NonNull
  private final InputAwareLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group, so it is the handle for changing visibility of the views it
   * references together.
   */
  @NonNull
  public final Group groupNewMsg;

  @NonNull
  public final MgImageView ivNewMsgTip;

  @NonNull
  public final ChatBottomView layoutBottom;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final MgLinearLayout llNotice;

  @NonNull
  public final InputAwareLayout rootLinearLayout;

  @NonNull
  public final MgRecyclerView rvSingleChat;

  @NonNull
  public final SmartRefreshLayout srlSingleChat;

  @NonNull
  public final TextView tvNewMsgCount;

  @NonNull
  public final MarqueeTextView tvNotice;

  private ActivitySingleChatBinding(@NonNull InputAwareLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Group groupNewMsg,
      @NonNull MgImageView ivNewMsgTip, @NonNull ChatBottomView layoutBottom,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull MgLinearLayout llNotice,
      @NonNull InputAwareLayout rootLinearLayout, @NonNull MgRecyclerView rvSingleChat,
      @NonNull SmartRefreshLayout srlSingleChat, @NonNull TextView tvNewMsgCount,
      @NonNull MarqueeTextView tvNotice) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.groupNewMsg = groupNewMsg;
    this.ivNewMsgTip = ivNewMsgTip;
    this.layoutBottom = layoutBottom;
    this.layoutTitle = layoutTitle;
    this.llNotice = llNotice;
    this.rootLinearLayout = rootLinearLayout;
    this.rvSingleChat = rvSingleChat;
    this.srlSingleChat = srlSingleChat;
    this.tvNewMsgCount = tvNewMsgCount;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public InputAwareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and takes no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the InputAwareLayout root rather than the parent.
    // Attaching is a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_single_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleChatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.cl_root;
      // The first lookup that comes back null decides the message. For example, if cl_root exists
      // but group_new_msg does not, the exception names group_new_msg and no later IDs are
      // checked.
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.group_new_msg;
      Group groupNewMsg = rootView.findViewById(id);
      if (groupNewMsg == null) {
        break missingId;
      }

      id = R.id.iv_new_msg_tip;
      MgImageView ivNewMsgTip = rootView.findViewById(id);
      if (ivNewMsgTip == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ChatBottomView layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested title binding is built before the remaining lookups. If a later view is
      // missing, this binding is simply discarded along with the rest.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.ll_notice;
      MgLinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      // No lookup is needed here: the root itself is reused, so this step cannot fail. It does
      // throw ClassCastException if the root is not an InputAwareLayout.
      InputAwareLayout rootLinearLayout = (InputAwareLayout) rootView;

      id = R.id.rv_single_chat;
      MgRecyclerView rvSingleChat = rootView.findViewById(id);
      if (rvSingleChat == null) {
        break missingId;
      }

      id = R.id.srl_single_chat;
      // A view with this ID of another type would fail with ClassCastException rather than the
      // missing-view exception.
      SmartRefreshLayout srlSingleChat = rootView.findViewById(id);
      if (srlSingleChat == null) {
        break missingId;
      }

      id = R.id.tv_new_msg_count;
      TextView tvNewMsgCount = rootView.findViewById(id);
      if (tvNewMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      MarqueeTextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rootLinearLayout.
      return new ActivitySingleChatBinding((InputAwareLayout) rootView, clRoot, groupNewMsg,
          ivNewMsgTip, layoutBottom, binding_layoutTitle, llNotice, rootLinearLayout, rvSingleChat,
          srlSingleChat, tvNewMsgCount, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
