/*
 * Holds the edit_user_info_layout view tree and twenty-two of its descendants as typed final
 * fields. These include an action bar container, back and save views, an avatar image, and
 * company, email, gender and name containers each paired with a text view. The rest are five
 * images goIv1 to goIv5, four plain line views and a header container. inflate builds the tree and
 * hands the root to bind, which finds every child by ID in a fixed order and throws naming the
 * first one absent, so a returned binding never holds a null field.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class EditUserInfoLayoutBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, stored as MgConstraintLayout so getRoot returns it
   * without a cast.
   */
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgConstraintLayout actionBar;

  @NonNull
  public final ShapeableImageView avatarIv;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MgConstraintLayout companyCl;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final MgConstraintLayout emailCl;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final MgConstraintLayout genderCl;

  @NonNull
  public final TextView genderTv;

  @NonNull
  public final ImageView goIv1;

  @NonNull
  public final ImageView goIv2;

  @NonNull
  public final ImageView goIv3;

  @NonNull
  public final ImageView goIv4;

  @NonNull
  public final ImageView goIv5;

  @NonNull
  public final MgConstraintLayout headViewCl;

  /**
   * The four line fields are plain Views, so bind only checks that they exist and requires no
   * subtype.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final MgConstraintLayout nameCl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView save;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private EditUserInfoLayoutBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgConstraintLayout actionBar, @NonNull ShapeableImageView avatarIv,
      @NonNull ImageView back, @NonNull MgConstraintLayout companyCl,
      @NonNull TextView companyTv, @NonNull MgConstraintLayout emailCl, @NonNull TextView emailTv,
      @NonNull MgConstraintLayout genderCl, @NonNull TextView genderTv, @NonNull ImageView goIv1,
      @NonNull ImageView goIv2, @NonNull ImageView goIv3, @NonNull ImageView goIv4,
      @NonNull ImageView goIv5, @NonNull MgConstraintLayout headViewCl, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull MgConstraintLayout nameCl, @NonNull TextView nameTv, @NonNull TextView save) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.avatarIv = avatarIv;
    this.back = back;
    this.companyCl = companyCl;
    this.companyTv = companyTv;
    this.emailCl = emailCl;
    this.emailTv = emailTv;
    this.genderCl = genderCl;
    this.genderTv = genderTv;
    this.goIv1 = goIv1;
    this.goIv2 = goIv2;
    this.goIv3 = goIv3;
    this.goIv4 = goIv4;
    this.goIv5 = goIv5;
    this.headViewCl = headViewCl;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.nameCl = nameCl;
    this.nameTv = nameTv;
    this.save = save;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root's layout params from the XML are not applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the inflater returns the layout root
    // itself. With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.edit_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout missing a view is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static EditUserInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before calling findViewById, which searches the root and all its
    // descendants. A null result breaks to the error path with id still set to that step's ID.
    missingId: {
      id = R.id.action_bar;
      MgConstraintLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      // findViewById's generic result is cast to the declared type on assignment, so a view with
      // this ID that is not a ShapeableImageView throws ClassCastException here.
      id = R.id.avatar_iv;
      ShapeableImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.company_cl;
      MgConstraintLayout companyCl = rootView.findViewById(id);
      if (companyCl == null) {
        break missingId;
      }

      id = R.id.company_tv;
      TextView companyTv = rootView.findViewById(id);
      if (companyTv == null) {
        break missingId;
      }

      id = R.id.email_cl;
      MgConstraintLayout emailCl = rootView.findViewById(id);
      if (emailCl == null) {
        break missingId;
      }

      id = R.id.email_tv;
      TextView emailTv = rootView.findViewById(id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.gender_cl;
      MgConstraintLayout genderCl = rootView.findViewById(id);
      if (genderCl == null) {
        break missingId;
      }

      id = R.id.gender_tv;
      TextView genderTv = rootView.findViewById(id);
      if (genderTv == null) {
        break missingId;
      }

      // goIv1 to goIv5 are checked in numeric order, so if several are absent, only the
      // lowest-numbered one is reported.
      id = R.id.go_iv1;
      ImageView goIv1 = rootView.findViewById(id);
      if (goIv1 == null) {
        break missingId;
      }

      id = R.id.go_iv2;
      ImageView goIv2 = rootView.findViewById(id);
      if (goIv2 == null) {
        break missingId;
      }

      id = R.id.go_iv3;
      ImageView goIv3 = rootView.findViewById(id);
      if (goIv3 == null) {
        break missingId;
      }

      id = R.id.go_iv4;
      ImageView goIv4 = rootView.findViewById(id);
      if (goIv4 == null) {
        break missingId;
      }

      id = R.id.go_iv5;
      ImageView goIv5 = rootView.findViewById(id);
      if (goIv5 == null) {
        break missingId;
      }

      id = R.id.head_view_cl;
      MgConstraintLayout headViewCl = rootView.findViewById(id);
      if (headViewCl == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.name_cl;
      MgConstraintLayout nameCl = rootView.findViewById(id);
      if (nameCl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // This is only reached after all twenty-two lookups succeed. The cast throws
      // ClassCastException if the root passed to bind is not an MgConstraintLayout.
      return new EditUserInfoLayoutBinding((MgConstraintLayout) rootView, actionBar, avatarIv, back,
          companyCl, companyTv, emailCl, emailTv, genderCl, genderTv, goIv1, goIv2, goIv3, goIv4,
          goIv5, headViewCl, line1, line2, line3, line4, nameCl, nameTv, save);
    }
    // Builds the message from the failing ID's resource name, e.g. com.rallerel.oa:id/go_iv3 when
    // goIv1 and goIv2 exist but goIv3 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
