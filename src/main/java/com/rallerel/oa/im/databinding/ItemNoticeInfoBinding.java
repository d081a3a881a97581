/*
 * Binds a notice item whose root is an MgConstraintLayout, holding an HttpTextView, an
 * MgImageView, a Guideline, a plain View and two text views. The inflate overloads build the tree
 * and hand it to bind. Bind searches for all six children in a fixed order, stops at the first one
 * that is absent and reports its ID. Otherwise it casts the root and builds a holder whose fields
 * are final.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.util.link.HttpTextView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ItemNoticeInfoBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final HttpTextView tvNoticeInfo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MgImageView vAvatar;

  @NonNull
  public final Guideline vGuide;

  @NonNull
  public final View vTopLine;

  private ItemNoticeInfoBinding(@NonNull MgConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull HttpTextView tvNoticeInfo, @NonNull TextView tvTime, @NonNull MgImageView vAvatar,
      @NonNull Guideline vGuide, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNoticeInfo = tvNoticeInfo;
    this.tvTime = tvTime;
    this.vAvatar = vAvatar;
    this.vGuide = vGuide;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeInfoBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // The order tv_name, tv_notice_info, tv_time, v_avatar, v_guide, v_top_line decides which ID
    // is reported. With tv_time and v_guide both absent, only tv_time is named.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice_info;
      HttpTextView tvNoticeInfo = rootView.findViewById(id);
      if (tvNoticeInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      MgImageView vAvatar = rootView.findViewById(id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.v_guide;
      Guideline vGuide = rootView.findViewById(id);
      if (vGuide == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = rootView.findViewById(id);
      if (vTopLine == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new ItemNoticeInfoBinding((MgConstraintLayout) rootView, tvName, tvNoticeInfo, tvTime,
          vAvatar, vGuide, vTopLine);
    }
    // getResourceName returns the package:type/entry form, so the message ends with the full
    // resource name of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
