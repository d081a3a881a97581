/*
 * Binds a selectable contact row: photo, name, company text, a divider, a constraint Barrier and a
 * selection mark inside a FrameLayout. inflate builds the tree from
 * layout_enterprise_contacts_item and passes the root to bind. bind checks all seven children by
 * id in a fixed order. It returns a binding only when every one is present, otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class LayoutEnterpriseContactsItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * The Barrier is looked up and null-checked like any other child, so a layout without
   * R.id.barrier cannot be bound even though the barrier draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MgView bottomLine;

  /**
   * Container looked up under R.id.flSelected, a camel-case id unlike the snake-case ids of the
   * other children. The lookup must match that exact spelling.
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

  private LayoutEnterpriseContactsItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MgView bottomLine, @NonNull FrameLayout flSelected,
      @NonNull MgImageView ivPhoto, @NonNull MgImageView ivSelected,
      @NonNull MgTextView tvCompany, @NonNull MgTextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomLine = bottomLine;
    this.flSelected = flSelected;
    this.ivPhoto = ivPhoto;
    this.ivSelected = ivSelected;
    this.tvCompany = tvCompany;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterpriseContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the row root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterpriseContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then optionally added. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_enterprise_contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterpriseContactsItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, barrier first. id always holds the last attempted lookup,
    // so a break reports exactly that child.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      MgView bottomLine = (MgView) rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      // Like ivSelected below, this id is camel case, so renaming it in the layout to snake case
      // would make this lookup return null.
      id = R.id.flSelected;
      FrameLayout flSelected = (FrameLayout) rootView.findViewById(id);
      if (flSelected == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      MgImageView ivPhoto = (MgImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      MgImageView ivSelected = (MgImageView) rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_company;
      MgTextView tvCompany = (MgTextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MgTextView tvName = (MgTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root of any class other than MgConstraintLayout throws ClassCastException here, after
      // all seven lookups have succeeded.
      return new LayoutEnterpriseContactsItemBinding((MgConstraintLayout) rootView, barrier, bottomLine,
          flSelected, ivPhoto, ivSelected, tvCompany, tvName);
    }
    // For example, a row missing both ivSelected and tv_company reports ivSelected, since it is
    // checked before tv_company.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
