/*
 * Exposes the views of an info-line item whose root is an MgConstraintLayout, including a
 * SwitchButton, a Guideline and a divider view. The inflate overloads build the tree and pass it
 * to bind. Bind searches for six required children in a fixed order and takes the root itself as
 * vContainer. It fails with the ID of the first child that is absent, and on success it builds a
 * holder whose fields are final.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.widget.commons.SwitchButton;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class ItemInfoLineBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final ImageView ivInfoEnter;

  @NonNull
  public final SwitchButton sbTopChat;

  @NonNull
  public final TextView tvDecsription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MgConstraintLayout vContainer;

  @NonNull
  public final View vDivider;

  private ItemInfoLineBinding(@NonNull MgConstraintLayout rootView, @NonNull Guideline guideCenter,
      @NonNull ImageView ivInfoEnter, @NonNull SwitchButton sbTopChat,
      @NonNull TextView tvDecsription, @NonNull TextView tvName,
      @NonNull MgConstraintLayout vContainer, @NonNull View vDivider) {
    this.rootView = rootView;
    this.guideCenter = guideCenter;
    this.ivInfoEnter = ivInfoEnter;
    this.sbTopChat = sbTopChat;
    this.tvDecsription = tvDecsription;
    this.tvName = tvName;
    this.vContainer = vContainer;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoLineBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // Lookups proceed top to bottom. If both sb_top_chat and tv_name are missing, only sb_top_chat
    // is reported, because the search stops there.
    missingId: {
      id = R.id.guide_center;
      Guideline guideCenter = rootView.findViewById(id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.iv_info_enter;
      ImageView ivInfoEnter = rootView.findViewById(id);
      if (ivInfoEnter == null) {
        break missingId;
      }

      id = R.id.sb_top_chat;
      SwitchButton sbTopChat = rootView.findViewById(id);
      if (sbTopChat == null) {
        break missingId;
      }

      id = R.id.tv_decsription;
      TextView tvDecsription = rootView.findViewById(id);
      if (tvDecsription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not an MgConstraintLayout throws ClassCastException here, after the first
      // five lookups have succeeded and before v_divider is searched.
      MgConstraintLayout vContainer = (MgConstraintLayout) rootView;

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root and vContainer arguments are the same reference.
      return new ItemInfoLineBinding((MgConstraintLayout) rootView, guideCenter, ivInfoEnter,
          sbTopChat, tvDecsription, tvName, vContainer, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
