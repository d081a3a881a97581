/*
 * Holds typed references to the eleven views of the group chat settings layout: a title bar, a
 * scroll view and a container, a members view, six InfoLineView rows and an exit text. inflate
 * creates the layout, attaches it only if asked, and passes the root to bind. bind looks up every
 * view by id, stops at the first one that is missing, and throws a NullPointerException naming it.
 * When all views are found, bind casts the root to MgConstraintLayout and builds the binding.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.info.view.GroupMembersView;
import com.rallerel.oa.im.info.view.InfoLineView;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgNestedScrollView;

public final class ActivityGroupChatSettingBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final TextView exitRoom;

  /**
   * One of the six InfoLineView rows (history, manage, name, notice, silence, top), each found by
   * its own id.
   */
  @NonNull
  public final InfoLineView infoLineHistory;

  @NonNull
  public final InfoLineView infoLineManage;

  @NonNull
  public final InfoLineView infoLineName;

  @NonNull
  public final InfoLineView infoLineNotice;

  @NonNull
  public final InfoLineView infoLineSilence;

  @NonNull
  public final InfoLineView infoLineTop;

  @NonNull
  public final GroupMembersView vGroupMember;

  @NonNull
  public final LinearLayout vLlContainer;

  @NonNull
  public final MgNestedScrollView vScroll;

  @NonNull
  public final CustomTitleBar vTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has checked are
   * non-null.
   */
  private ActivityGroupChatSettingBinding(@NonNull MgConstraintLayout rootView,
      @NonNull TextView exitRoom, @NonNull InfoLineView infoLineHistory,
      @NonNull InfoLineView infoLineManage, @NonNull InfoLineView infoLineName,
      @NonNull InfoLineView infoLineNotice, @NonNull InfoLineView infoLineSilence,
      @NonNull InfoLineView infoLineTop, @NonNull GroupMembersView vGroupMember,
      @NonNull LinearLayout vLlContainer, @NonNull MgNestedScrollView vScroll,
      @NonNull CustomTitleBar vTitle) {
    this.rootView = rootView;
    this.exitRoom = exitRoom;
    this.infoLineHistory = infoLineHistory;
    this.infoLineManage = infoLineManage;
    this.infoLineName = infoLineName;
    this.infoLineNotice = infoLineNotice;
    this.infoLineSilence = infoLineSilence;
    this.infoLineTop = infoLineTop;
    this.vGroupMember = vGroupMember;
    this.vLlContainer = vLlContainer;
    this.vScroll = vScroll;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind receives the inflated root, not the parent; attaching
    // happens afterwards.
    View root = inflater.inflate(R.layout.activity_group_chat_setting, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The eleven ids are checked in order. For example, if info_line_notice is missing, the four
    // views before it are found, the block breaks with id set to R.id.info_line_notice, and the
    // last six are never looked up.
    missingId: {
      id = R.id.exit_room;
      TextView exitRoom = rootView.findViewById(id);
      if (exitRoom == null) {
        break missingId;
      }

      id = R.id.info_line_history;
      InfoLineView infoLineHistory = rootView.findViewById(id);
      if (infoLineHistory == null) {
        break missingId;
      }

      id = R.id.info_line_manage;
      InfoLineView infoLineManage = rootView.findViewById(id);
      if (infoLineManage == null) {
        break missingId;
      }

      id = R.id.info_line_name;
      InfoLineView infoLineName = rootView.findViewById(id);
      if (infoLineName == null) {
        break missingId;
      }

      id = R.id.info_line_notice;
      InfoLineView infoLineNotice = rootView.findViewById(id);
      if (infoLineNotice == null) {
        break missingId;
      }

      id = R.id.info_line_silence;
      InfoLineView infoLineSilence = rootView.findViewById(id);
      if (infoLineSilence == null) {
        break missingId;
      }

      id = R.id.info_line_top;
      InfoLineView infoLineTop = rootView.findViewById(id);
      if (infoLineTop == null) {
        break missingId;
      }

      id = R.id.v_group_member;
      // findViewById's generic result is cast on assignment, so a view of the wrong type under
      // this id fails here with ClassCastException rather than being reported as missing.
      GroupMembersView vGroupMember = rootView.findViewById(id);
      if (vGroupMember == null) {
        break missingId;
      }

      id = R.id.v_ll_container;
      LinearLayout vLlContainer = rootView.findViewById(id);
      if (vLlContainer == null) {
        break missingId;
      }

      id = R.id.v_scroll;
      MgNestedScrollView vScroll = rootView.findViewById(id);
      if (vScroll == null) {
        break missingId;
      }

      id = R.id.v_title;
      CustomTitleBar vTitle = rootView.findViewById(id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an MgConstraintLayout.
      return new ActivityGroupChatSettingBinding((MgConstraintLayout) rootView, exitRoom,
          infoLineHistory, infoLineManage, infoLineName, infoLineNotice, infoLineSilence, infoLineTop,
          vGroupMember, vLlContainer, vScroll, vTitle);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
