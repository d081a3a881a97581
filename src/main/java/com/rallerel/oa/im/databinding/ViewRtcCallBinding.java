/*
 * Binds the view_rtc_call tree, an MgConstraintLayout with fourteen required children: inviter
 * avatar, name and description, answer, hangup and scale icons with answer and hangup labels, a
 * call-state text, a ConstraintLayout Group, two plain views and a RecyclerView of other members.
 * inflate builds the tree and can attach it, then bind looks up the fourteen ids one after
 * another. All must be present for a binding to be returned; the first missing id stops the
 * lookups and is named in a NullPointerException.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ViewRtcCallBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references rather
   * than holding them as children.
   */
  @NonNull
  public final Group groupOtherTip;

  @NonNull
  public final MgImageView ivInviterAvatar;

  @NonNull
  public final ImageView ivRtcAnswer;

  @NonNull
  public final ImageView ivRtcHangup;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvCallState;

  @NonNull
  public final TextView tvHangup;

  @NonNull
  public final TextView tvInviterDec;

  @NonNull
  public final TextView tvInviterName;

  @NonNull
  public final TextView tvOtherMemDec;

  @NonNull
  public final View vOtherLeft;

  @NonNull
  public final RecyclerView vOtherMem;

  @NonNull
  public final View vOtherRight;

  private ViewRtcCallBinding(@NonNull MgConstraintLayout rootView, @NonNull Group groupOtherTip,
      @NonNull MgImageView ivInviterAvatar, @NonNull ImageView ivRtcAnswer,
      @NonNull ImageView ivRtcHangup, @NonNull ImageView ivScale, @NonNull TextView tvAnswer,
      @NonNull TextView tvCallState, @NonNull TextView tvHangup, @NonNull TextView tvInviterDec,
      @NonNull TextView tvInviterName, @NonNull TextView tvOtherMemDec, @NonNull View vOtherLeft,
      @NonNull RecyclerView vOtherMem, @NonNull View vOtherRight) {
    this.rootView = rootView;
    this.groupOtherTip = groupOtherTip;
    this.ivInviterAvatar = ivInviterAvatar;
    this.ivRtcAnswer = ivRtcAnswer;
    this.ivRtcHangup = ivRtcHangup;
    this.ivScale = ivScale;
    this.tvAnswer = tvAnswer;
    this.tvCallState = tvCallState;
    this.tvHangup = tvHangup;
    this.tvInviterDec = tvInviterDec;
    this.tvInviterName = tvInviterName;
    this.tvOtherMemDec = tvOtherMemDec;
    this.vOtherLeft = vOtherLeft;
    this.vOtherMem = vOtherMem;
    this.vOtherRight = vOtherRight;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRtcCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRtcCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach set to false makes inflate return the layout's own root rather than the parent, which
    // the cast in bind depends on; the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_rtc_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRtcCallBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    // Lookups follow the fixed order below and stop at the first null. For example, if tv_hangup
    // is absent, the seven views before it are found, id holds R.id.tv_hangup at the break, and
    // the six after it are never searched.
    missingId: {
      id = R.id.group_other_tip;
      // The Group is looked up like any other view, so a layout that omits it fails binding just
      // as a missing text would.
      Group groupOtherTip = rootView.findViewById(id);
      if (groupOtherTip == null) {
        break missingId;
      }

      id = R.id.iv_inviter_avatar;
      MgImageView ivInviterAvatar = rootView.findViewById(id);
      if (ivInviterAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rtc_answer;
      ImageView ivRtcAnswer = rootView.findViewById(id);
      if (ivRtcAnswer == null) {
        break missingId;
      }

      id = R.id.iv_rtc_hangup;
      ImageView ivRtcHangup = rootView.findViewById(id);
      if (ivRtcHangup == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageView ivScale = rootView.findViewById(id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_call_state;
      TextView tvCallState = rootView.findViewById(id);
      if (tvCallState == null) {
        break missingId;
      }

      id = R.id.tv_hangup;
      TextView tvHangup = rootView.findViewById(id);
      if (tvHangup == null) {
        break missingId;
      }

      id = R.id.tv_inviter_dec;
      TextView tvInviterDec = rootView.findViewById(id);
      if (tvInviterDec == null) {
        break missingId;
      }

      id = R.id.tv_inviter_name;
      TextView tvInviterName = rootView.findViewById(id);
      if (tvInviterName == null) {
        break missingId;
      }

      id = R.id.tv_other_mem_dec;
      TextView tvOtherMemDec = rootView.findViewById(id);
      if (tvOtherMemDec == null) {
        break missingId;
      }

      id = R.id.v_other_left;
      // v_other_left and v_other_right only need to exist; a view of any type satisfies these
      // lookups.
      View vOtherLeft = rootView.findViewById(id);
      if (vOtherLeft == null) {
        break missingId;
      }

      id = R.id.v_other_mem;
      RecyclerView vOtherMem = rootView.findViewById(id);
      if (vOtherMem == null) {
        break missingId;
      }

      id = R.id.v_other_right;
      View vOtherRight = rootView.findViewById(id);
      if (vOtherRight == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups; the root must be an MgConstraintLayout for the
      // cast, and the arguments must follow the constructor's parameter order.
      return new ViewRtcCallBinding((MgConstraintLayout) rootView, groupOtherTip, ivInviterAvatar,
          ivRtcAnswer, ivRtcHangup, ivScale, tvAnswer, tvCallState, tvHangup, tvInviterDec,
          tvInviterName, tvOtherMemDec, vOtherLeft, vOtherMem, vOtherRight);
    }
    // The message carries the resource name, ending in id/tv_hangup for the case above, instead of
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
