/*
 * Binds the view_group_member tree: an MgConstraintLayout root holding an enter icon, count and
 * more texts, and an MgRecyclerView of members. inflate builds the tree and can add it to a
 * parent, then bind resolves iv_enter, tv_count, tv_more and v_members in that order. The binding
 * exists only when all four are found; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class ViewGroupMemberBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final MgRecyclerView vMembers;

  private ViewGroupMemberBinding(@NonNull MgConstraintLayout rootView, @NonNull ImageView ivEnter,
      @NonNull TextView tvCount, @NonNull TextView tvMore, @NonNull MgRecyclerView vMembers) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.tvCount = tvCount;
    this.tvMore = tvMore;
    this.vMembers = vMembers;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the returned view is the layout's own root, which
    // bind can cast, and the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupMemberBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    // If tv_more is missing, for example, iv_enter and tv_count have been found, id holds
    // R.id.tv_more, and the break skips v_members and goes to the throw.
    missingId: {
      id = R.id.iv_enter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.v_members;
      MgRecyclerView vMembers = rootView.findViewById(id);
      if (vMembers == null) {
        break missingId;
      }

      // The root must be an MgConstraintLayout for this cast to succeed.
      return new ViewGroupMemberBinding((MgConstraintLayout) rootView, ivEnter, tvCount, tvMore,
          vMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
