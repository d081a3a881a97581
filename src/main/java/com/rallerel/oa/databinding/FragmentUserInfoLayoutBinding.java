/*
 * Binds the fragment_user_info_layout layout, rooted in a LinearLayout, to twenty-two typed fields
 * made of TextView, ImageView and RelativeLayout children. The inflate overloads create the root
 * and pass it to bind, which can also be given a root inflated elsewhere. bind checks all ids in
 * alphabetical order, throwing on the first one it cannot find, and otherwise returns an instance
 * holding every view. The instance keeps no state beyond these final references, and callers read
 * and write the views through them directly.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class FragmentUserInfoLayoutBinding implements ViewBinding {
  /**
   * The root LinearLayout is private and returned by getRoot with its concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * department and position are TextViews kept apart from their _tv1 and _tv2 siblings; each has
   * its own id and its own lookup in bind.
   */
  @NonNull
  public final TextView department;

  @NonNull
  public final ImageView departmentIv;

  @NonNull
  public final RelativeLayout departmentRl;

  @NonNull
  public final TextView departmentTv1;

  @NonNull
  public final TextView departmentTv2;

  @NonNull
  public final ImageView emailIv;

  @NonNull
  public final RelativeLayout emailRl;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final ImageView numberIv;

  @NonNull
  public final RelativeLayout numberRl;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView positionIv;

  @NonNull
  public final RelativeLayout positionRl;

  @NonNull
  public final TextView positionTv1;

  @NonNull
  public final TextView positionTv2;

  /**
   * qrCodeIv and qrCodeIvIcon are separate ImageViews with distinct ids, both of which must exist
   * in the layout.
   */
  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final ImageView qrCodeIvIcon;

  @NonNull
  public final RelativeLayout qrCodeRl;

  @NonNull
  public final ImageView telephoneIv;

  @NonNull
  public final RelativeLayout telephoneRl;

  @NonNull
  public final TextView telephoneTv;

  /**
   * Private, so the only way to obtain an instance is bind, which supplies all twenty-two views
   * already checked non-null.
   */
  private FragmentUserInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView department, @NonNull ImageView departmentIv,
      @NonNull RelativeLayout departmentRl, @NonNull TextView departmentTv1,
      @NonNull TextView departmentTv2, @NonNull ImageView emailIv,
      @NonNull RelativeLayout emailRl, @NonNull TextView emailTv, @NonNull ImageView numberIv,
      @NonNull RelativeLayout numberRl, @NonNull TextView numberTv, @NonNull TextView position,
      @NonNull ImageView positionIv, @NonNull RelativeLayout positionRl,
      @NonNull TextView positionTv1, @NonNull TextView positionTv2, @NonNull ImageView qrCodeIv,
      @NonNull ImageView qrCodeIvIcon, @NonNull RelativeLayout qrCodeRl,
      @NonNull ImageView telephoneIv, @NonNull RelativeLayout telephoneRl,
      @NonNull TextView telephoneTv) {
    this.rootView = rootView;
    this.department = department;
    this.departmentIv = departmentIv;
    this.departmentRl = departmentRl;
    this.departmentTv1 = departmentTv1;
    this.departmentTv2 = departmentTv2;
    this.emailIv = emailIv;
    this.emailRl = emailRl;
    this.emailTv = emailTv;
    this.numberIv = numberIv;
    this.numberRl = numberRl;
    this.numberTv = numberTv;
    this.position = position;
    this.positionIv = positionIv;
    this.positionRl = positionRl;
    this.positionTv1 = positionTv1;
    this.positionTv2 = positionTv2;
    this.qrCodeIv = qrCodeIv;
    this.qrCodeIvIcon = qrCodeIvIcon;
    this.qrCodeRl = qrCodeRl;
    this.telephoneIv = telephoneIv;
    this.telephoneRl = telephoneRl;
    this.telephoneTv = telephoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root can be bound the same way in both
    // cases; parent only provides layout params here.
    View root = inflater.inflate(R.layout.fragment_user_info_layout, parent, false);
    // When true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each block assigns id before its lookup so a null result exits the labelled block with id
    // naming the absent view. findViewById searches the whole tree below rootView, so views nested
    // inside the RelativeLayout rows are found at any depth. With twenty-two ids in alphabetical
    // order, a layout missing only telephone_tv runs all twenty-one earlier lookups before the
    // throw reports telephone_tv.
    missingId: {
      id = R.id.department;
      // If a view with this id exists but is not a TextView, the implicit cast in the assignment
      // throws ClassCastException rather than reaching the missing-view message; every lookup
      // below behaves the same way for its own type.
      TextView department = rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.department_iv;
      ImageView departmentIv = rootView.findViewById(id);
      if (departmentIv == null) {
        break missingId;
      }

      id = R.id.department_rl;
      RelativeLayout departmentRl = rootView.findViewById(id);
      if (departmentRl == null) {
        break missingId;
      }

      id = R.id.department_tv1;
      TextView departmentTv1 = rootView.findViewById(id);
      if (departmentTv1 == null) {
        break missingId;
      }

      id = R.id.department_tv2;
      TextView departmentTv2 = rootView.findViewById(id);
      if (departmentTv2 == null) {
        break missingId;
      }

      id = R.id.email_iv;
      ImageView emailIv = rootView.findViewById(id);
      if (emailIv == null) {
        break missingId;
      }

      id = R.id.email_rl;
      RelativeLayout emailRl = rootView.findViewById(id);
      if (emailRl == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = rootView.findViewById(id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.number_iv;
      ImageView numberIv = rootView.findViewById(id);
      if (numberIv == null) {
        break missingId;
      }

      id = R.id.number_rl;
      RelativeLayout numberRl = rootView.findViewById(id);
      if (numberRl == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.position_iv;
      ImageView positionIv = rootView.findViewById(id);
      if (positionIv == null) {
        break missingId;
      }

      id = R.id.position_rl;
      RelativeLayout positionRl = rootView.findViewById(id);
      if (positionRl == null) {
        break missingId;
      }

      id = R.id.position_tv1;
      TextView positionTv1 = rootView.findViewById(id);
      if (positionTv1 == null) {
        break missingId;
      }

      id = R.id.position_tv2;
      TextView positionTv2 = rootView.findViewById(id);
      if (positionTv2 == null) {
        break missingId;
      }

      // When several ids are missing, only the first in this order is reported; for example, if
      // both qr_code_iv and telephone_rl are absent, the message names qr_code_iv.
      id = R.id.qr_code_iv;
      ImageView qrCodeIv = rootView.findViewById(id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.qr_code_iv_icon;
      ImageView qrCodeIvIcon = rootView.findViewById(id);
      if (qrCodeIvIcon == null) {
        break missingId;
      }

      id = R.id.qr_code_rl;
      RelativeLayout qrCodeRl = rootView.findViewById(id);
      if (qrCodeRl == null) {
        break missingId;
      }

      id = R.id.telephone_iv;
      ImageView telephoneIv = rootView.findViewById(id);
      if (telephoneIv == null) {
        break missingId;
      }

      id = R.id.telephone_rl;
      RelativeLayout telephoneRl = rootView.findViewById(id);
      if (telephoneRl == null) {
        break missingId;
      }

      id = R.id.telephone_tv;
      TextView telephoneTv = rootView.findViewById(id);
      if (telephoneTv == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast needs the root passed to bind to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new FragmentUserInfoLayoutBinding((LinearLayout) rootView, department, departmentIv,
          departmentRl, departmentTv1, departmentTv2, emailIv, emailRl, emailTv, numberIv, numberRl,
          numberTv, position, positionIv, positionRl, positionTv1, positionTv2, qrCodeIv,
          qrCodeIvIcon, qrCodeRl, telephoneIv, telephoneRl, telephoneTv);
    }
    // Maps the stored numeric id to its full resource name so the message identifies the view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
