/*
 * Binds the sign_detail_layout tree, rooted at a LinearLayout, to seven child views: five
 * TextViews, an ImageView, and arrivePoint kept as a plain View. inflate creates the tree and
 * hands it to bind. bind looks up each ID in declaration order and builds the binding only when
 * all seven are present; otherwise it throws naming the first absent ID.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class SignDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arriveLocation;

  /**
   * Plain View type: any view class carrying the ID arrive_point satisfies bind.
   */
  @NonNull
  public final View arrivePoint;

  @NonNull
  public final TextView arriveSignTitle;

  @NonNull
  public final TextView arriveStatus;

  @NonNull
  public final TextView arriveTime;

  @NonNull
  public final TextView exceptionTv;

  @NonNull
  public final ImageView signImg;

  private SignDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arriveLocation, @NonNull View arrivePoint,
      @NonNull TextView arriveSignTitle, @NonNull TextView arriveStatus,
      @NonNull TextView arriveTime, @NonNull TextView exceptionTv,
      @NonNull ImageView signImg) {
    this.rootView = rootView;
    this.arriveLocation = arriveLocation;
    this.arrivePoint = arrivePoint;
    this.arriveSignTitle = arriveSignTitle;
    this.arriveStatus = arriveStatus;
    this.arriveTime = arriveTime;
    this.exceptionTv = exceptionTv;
    this.signImg = signImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params for the root. attachToParent true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.sign_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDetailLayoutBinding bind(@NonNull View rootView) {
    // Declared before the block so it survives a break and names the lookup that failed.
    int id;
    // Lookups stop at the first null. Example: if arrive_location through arrive_time are found
    // but exception_tv is not, id is R.id.exception_tv when the block exits and sign_img is never
    // looked up.
    missingId: {
      id = R.id.arrive_location;
      TextView arriveLocation = rootView.findViewById(id);
      if (arriveLocation == null) {
        break missingId;
      }

      id = R.id.arrive_point;
      View arrivePoint = rootView.findViewById(id);
      if (arrivePoint == null) {
        break missingId;
      }

      id = R.id.arrive_sign_title;
      TextView arriveSignTitle = rootView.findViewById(id);
      if (arriveSignTitle == null) {
        break missingId;
      }

      id = R.id.arrive_status;
      TextView arriveStatus = rootView.findViewById(id);
      if (arriveStatus == null) {
        break missingId;
      }

      id = R.id.arrive_time;
      TextView arriveTime = rootView.findViewById(id);
      if (arriveTime == null) {
        break missingId;
      }

      id = R.id.exception_tv;
      TextView exceptionTv = rootView.findViewById(id);
      if (exceptionTv == null) {
        break missingId;
      }

      id = R.id.sign_img;
      ImageView signImg = rootView.findViewById(id);
      if (signImg == null) {
        break missingId;
      }

      // The root is cast after every child is found, so a missing child is reported before a wrong
      // root type.
      return new SignDetailLayoutBinding((LinearLayout) rootView, arriveLocation, arrivePoint,
          arriveSignTitle, arriveStatus, arriveTime, exceptionTv, signImg);
    }
    // The resource name in package:type/entry form is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
