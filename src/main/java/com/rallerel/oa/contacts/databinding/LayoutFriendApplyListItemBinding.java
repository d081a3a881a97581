/*
 * Binds a friend request row: photo, name, remark, status text, a "look" text, a divider and a
 * constraint Barrier under an MgConstraintLayout root. inflate builds the tree from
 * layout_friend_apply_list_item and passes the root to bind. bind resolves the seven children in a
 * fixed order. It returns a binding with all of them set, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutFriendApplyListItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * The Barrier is treated as a required child, so a layout that drops R.id.barrier fails to bind
   * even though the barrier only positions other views.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgImageView ivPhoto;

  @NonNull
  public final MgTextView tvLook;

  @NonNull
  public final MgTextView tvName;

  @NonNull
  public final MgTextView tvRemark;

  @NonNull
  public final MgTextView tvStatus;

  private LayoutFriendApplyListItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MgView bottomLine, @NonNull MgImageView ivPhoto,
      @NonNull MgTextView tvLook, @NonNull MgTextView tvName, @NonNull MgTextView tvRemark,
      @NonNull MgTextView tvStatus) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomLine = bottomLine;
    this.ivPhoto = ivPhoto;
    this.tvLook = tvLook;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendApplyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendApplyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_friend_apply_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendApplyListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break carries the exact id that came back null
    // to the error path below.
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

      id = R.id.iv_photo;
      MgImageView ivPhoto = (MgImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_look;
      MgTextView tvLook = (MgTextView) rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MgTextView tvName = (MgTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      MgTextView tvRemark = (MgTextView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_status;
      MgTextView tvStatus = (MgTextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // After all seven lookups succeed, the root is cast. A root that is not an
      // MgConstraintLayout throws ClassCastException rather than the missing-view error.
      return new LayoutFriendApplyListItemBinding((MgConstraintLayout) rootView, barrier, bottomLine,
          ivPhoto, tvLook, tvName, tvRemark, tvStatus);
    }
    // For example, if tv_remark and tv_status are both absent, the earlier checks on barrier
    // through tv_name pass and the message names tv_remark only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
