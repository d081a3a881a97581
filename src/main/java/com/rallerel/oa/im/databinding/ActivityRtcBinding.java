/*
 * Binds the activity_rtc layout: a RTCCall view, a FrameLayout and a RTCWait view under a
 * MgConstraintLayout root. Inflate builds the tree, bind finds and casts all three children by id,
 * and getRoot returns the root.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.rtc.inter.RTCCall;
import com.rallerel.oa.im.rtc.inter.RTCWait;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class ActivityRtcBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * The field types match the casts in bind, so a layout that declares v_calling as another class
   * fails there with ClassCastException.
   */
  @NonNull
  public final RTCCall vCalling;

  @NonNull
  public final FrameLayout vRtc;

  @NonNull
  public final RTCWait vWaiting;

  private ActivityRtcBinding(@NonNull MgConstraintLayout rootView, @NonNull RTCCall vCalling,
      @NonNull FrameLayout vRtc, @NonNull RTCWait vWaiting) {
    this.rootView = rootView;
    this.vCalling = vCalling;
    this.vRtc = vRtc;
    this.vWaiting = vWaiting;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRtcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rtc, parent, false);
    // The root is inflated unattached and added here. A caller can therefore pass a parent just
    // for layout params and leave attaching off. addView needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRtcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. A break jumps past the return to the throw, which reports
    // v_rtc, for example, when v_calling was found but v_rtc was not.
    missingId: {
      id = R.id.v_calling;
      RTCCall vCalling = (RTCCall) rootView.findViewById(id);
      if (vCalling == null) {
        break missingId;
      }

      id = R.id.v_rtc;
      FrameLayout vRtc = (FrameLayout) rootView.findViewById(id);
      if (vRtc == null) {
        break missingId;
      }

      id = R.id.v_waiting;
      RTCWait vWaiting = (RTCWait) rootView.findViewById(id);
      if (vWaiting == null) {
        break missingId;
      }

      return new ActivityRtcBinding((MgConstraintLayout) rootView, vCalling, vRtc, vWaiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
