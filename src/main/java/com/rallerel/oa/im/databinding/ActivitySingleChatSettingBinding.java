/*
 * Binds the activity_single_chat_setting layout, a LinearLayout holding three RelativeLayout rows,
 * an avatar image, a TextView, two SwitchButtons and the shared title. The inflate overloads build
 * the tree without attaching it and then delegate to bind, which may also be used on an existing
 * root. bind resolves eight child IDs one after another. It wraps the title in
 * LayoutCommonTitleBinding, and a missing child stops it with a NullPointerException naming that
 * ID. The object holds only final references and adds no logic.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.widget.commons.SwitchButton;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivitySingleChatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addContacts;

  @NonNull
  public final MgImageView avatar;

  @NonNull
  public final RelativeLayout chatHistorySearch;

  @NonNull
  public final RelativeLayout goBasicRl;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final TextView noDisturbTv;

  /**
   * The two switches share a type but use distinct IDs, sb_no_disturb and sb_top_chat, so each
   * field is bound to its own view.
   */
  @NonNull
  public final SwitchButton sbNoDisturb;

  @NonNull
  public final SwitchButton sbTopChat;

  private ActivitySingleChatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addContacts, @NonNull MgImageView avatar,
      @NonNull RelativeLayout chatHistorySearch, @NonNull RelativeLayout goBasicRl,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull TextView noDisturbTv,
      @NonNull SwitchButton sbNoDisturb, @NonNull SwitchButton sbTopChat) {
    this.rootView = rootView;
    this.addContacts = addContacts;
    this.avatar = avatar;
    this.chatHistorySearch = chatHistorySearch;
    this.goBasicRl = goBasicRl;
    this.layoutTitle = layoutTitle;
    this.noDisturbTv = noDisturbTv;
    this.sbNoDisturb = sbNoDisturb;
    this.sbTopChat = sbTopChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root, which bind expects. The optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_single_chat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleChatSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.add_contacts;
      // Lookup order is add_contacts, avatar, chat_history_search, go_basic_rl, layout_title,
      // no_disturb_tv, sb_no_disturb, sb_top_chat. Only the first absent one is reported.
      RelativeLayout addContacts = rootView.findViewById(id);
      if (addContacts == null) {
        break missingId;
      }

      id = R.id.avatar;
      MgImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_history_search;
      RelativeLayout chatHistorySearch = rootView.findViewById(id);
      if (chatHistorySearch == null) {
        break missingId;
      }

      id = R.id.go_basic_rl;
      RelativeLayout goBasicRl = rootView.findViewById(id);
      if (goBasicRl == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title is wrapped in its own binding so callers reach its children through
      // layoutTitle.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.no_disturb_tv;
      TextView noDisturbTv = rootView.findViewById(id);
      if (noDisturbTv == null) {
        break missingId;
      }

      id = R.id.sb_no_disturb;
      SwitchButton sbNoDisturb = rootView.findViewById(id);
      if (sbNoDisturb == null) {
        break missingId;
      }

      id = R.id.sb_top_chat;
      SwitchButton sbTopChat = rootView.findViewById(id);
      if (sbTopChat == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new ActivitySingleChatSettingBinding((LinearLayout) rootView, addContacts, avatar,
          chatHistorySearch, goBasicRl, binding_layoutTitle, noDisturbTv, sbNoDisturb, sbTopChat);
    }
    // id still holds the failing lookup. For example, if every view up to no_disturb_tv resolves
    // but sb_no_disturb does not, the message names id/sb_no_disturb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
