/*
 * Binds the contact person row: a constraint-layout root holding a barrier, a bottom divider, a
 * selection frame with its image, a photo, and text views for company, name, position and short
 * name. bind looks up all nine children by id in field order and passes them to the private
 * constructor. The first absent child ends the lookup with a NullPointerException carrying its
 * resource name. Both inflate methods route through bind, so no instance exists with a null view.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutContactsUserItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier helper. It is looked up and null-checked like the visible children,
   * so the layout must give it this id as well.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MgView bottomLine;

  /**
   * Typed as FrameLayout here, while the department item's flSelected is a plain View. Code shared
   * between the two rows cannot treat them as the same type without a cast.
   */
  @NonNull
  public final FrameLayout flSelected;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgImageView ivSelected;

  @NonNull
  public final MgTextView tvCompany;

  @NonNull
  public final MgTextView tvName;

  @NonNull
  public final MgTextView tvPosition;

  @NonNull
  public final MgTextView tvShortName;

  private LayoutContactsUserItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MgView bottomLine, @NonNull FrameLayout flSelected,
      @NonNull MgImageView ivPhoto, @NonNull MgImageView ivSelected,
      @NonNull MgTextView tvCompany, @NonNull MgTextView tvName, @NonNull MgTextView tvPosition,
      @NonNull MgTextView tvShortName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomLine = bottomLine;
    this.flSelected = flSelected;
    this.ivPhoto = ivPhoto;
    this.ivSelected = ivSelected;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvShortName = tvShortName;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactsUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params to the inflater, and addView attaches only when attachToParent
   * is true. A null parent then throws a NullPointerException.
   */
  @NonNull
  public static LayoutContactsUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contacts_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactsUserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the nine lookups first sets id. With eight views present and tv_short_name absent,
    // the break leaves R.id.tv_short_name in id and the message ends in id/tv_short_name.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.flSelected;
      FrameLayout flSelected = rootView.findViewById(id);
      if (flSelected == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      MgImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      MgImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_company;
      MgTextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MgTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      MgTextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_short_name;
      MgTextView tvShortName = rootView.findViewById(id);
      if (tvShortName == null) {
        break missingId;
      }

      // The root must be an MgConstraintLayout, or this cast throws ClassCastException even after
      // all nine lookups succeeded.
      return new LayoutContactsUserItemBinding((MgConstraintLayout) rootView, barrier, bottomLine,
          flSelected, ivPhoto, ivSelected, tvCompany, tvName, tvPosition, tvShortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
