/*
 * Holds direct references to the views of the RTC waiting layout, so callers can use them without
 * repeated lookups. Both inflate overloads turn the layout resource into a view tree and pass it
 * to bind. bind finds every required child by ID and builds the instance, and getRoot then returns
 * the top-level layout. A missing child makes bind throw rather than return a partial binding.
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
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.rtc.inter.RTCTextureView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ViewRtcWaitingBinding implements ViewBinding {
  /**
   * Top-level layout of the inflated tree, returned by getRoot; bind gets it by casting the view
   * it was given.
   */
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final Group groupChange;

  @NonNull
  public final MgImageView ivInviterAvatar;

  @NonNull
  public final ImageView ivRtcChange;

  @NonNull
  public final ImageView ivRtcHangup;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final TextView tvCallState;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvHangup;

  @NonNull
  public final TextView tvInviterName;

  @NonNull
  public final RTCTextureView vPreview;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is set to a non-null
   * view.
   */
  private ViewRtcWaitingBinding(@NonNull MgConstraintLayout rootView, @NonNull Group groupChange,
      @NonNull MgImageView ivInviterAvatar, @NonNull ImageView ivRtcChange,
      @NonNull ImageView ivRtcHangup, @NonNull ImageView ivScale, @NonNull TextView tvCallState,
      @NonNull TextView tvChange, @NonNull TextView tvHangup, @NonNull TextView tvInviterName,
      @NonNull RTCTextureView vPreview) {
    this.rootView = rootView;
    this.groupChange = groupChange;
    this.ivInviterAvatar = ivInviterAvatar;
    this.ivRtcChange = ivRtcChange;
    this.ivRtcHangup = ivRtcHangup;
    this.ivScale = ivScale;
    this.tvCallState = tvCallState;
    this.tvChange = tvChange;
    this.tvHangup = tvHangup;
    this.tvInviterName = tvInviterName;
    this.vPreview = vPreview;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRtcWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRtcWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params suited to it, while attaching is
    // done separately below; when attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.view_rtc_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRtcWaitingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so when a break leaves the labeled block
    // this variable names the first view that was not found.
    int id;
    missingId: {
      id = R.id.group_change;
      Group groupChange = rootView.findViewById(id);
      if (groupChange == null) {
        break missingId;
      }

      id = R.id.iv_inviter_avatar;
      MgImageView ivInviterAvatar = rootView.findViewById(id);
      if (ivInviterAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rtc_change;
      ImageView ivRtcChange = rootView.findViewById(id);
      if (ivRtcChange == null) {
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

      id = R.id.tv_call_state;
      TextView tvCallState = rootView.findViewById(id);
      if (tvCallState == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_hangup;
      TextView tvHangup = rootView.findViewById(id);
      if (tvHangup == null) {
        break missingId;
      }

      id = R.id.tv_inviter_name;
      TextView tvInviterName = rootView.findViewById(id);
      if (tvInviterName == null) {
        break missingId;
      }

      id = R.id.v_preview;
      RTCTextureView vPreview = rootView.findViewById(id);
      if (vPreview == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the bound root view to be an
      // MgConstraintLayout.
      return new ViewRtcWaitingBinding((MgConstraintLayout) rootView, groupChange, ivInviterAvatar,
          ivRtcChange, ivRtcHangup, ivScale, tvCallState, tvChange, tvHangup, tvInviterName,
          vPreview);
    }
    // Turns the failing ID into its resource name for the message, for example the group_change
    // entry if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
