/*
 * Binds the activity_rtc_mem layout: three TextViews, an EditText and two MgRecyclerViews under a
 * MgConstraintLayout root. The inflate overloads produce the view tree, and bind resolves the six
 * children by id in field order, so every public field of a returned binding is set. A missing
 * child stops the binding with a NullPointerException naming its id.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class ActivityRtcMemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * vMemberList and vSelectMembers share the MgRecyclerView type but come from distinct ids,
   * v_member_list and v_select_members. Swapping those ids in the layout would swap the fields
   * without any error.
   */
  @NonNull
  public final MgRecyclerView vMemberList;

  @NonNull
  public final EditText vSearch;

  @NonNull
  public final MgRecyclerView vSelectMembers;

  private ActivityRtcMemBinding(@NonNull MgConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvSure, @NonNull TextView tvTitle, @NonNull MgRecyclerView vMemberList,
      @NonNull EditText vSearch, @NonNull MgRecyclerView vSelectMembers) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.vMemberList = vMemberList;
    this.vSearch = vSearch;
    this.vSelectMembers = vSelectMembers;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRtcMemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRtcMemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The check below makes the attach decision; it calls
    // addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rtc_mem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRtcMemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in order, and the first null breaks out with id left on it. For a layout
    // without tv_sure and v_search, the error names tv_sure.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_member_list;
      MgRecyclerView vMemberList = (MgRecyclerView) rootView.findViewById(id);
      if (vMemberList == null) {
        break missingId;
      }

      id = R.id.v_search;
      EditText vSearch = (EditText) rootView.findViewById(id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.v_select_members;
      MgRecyclerView vSelectMembers = (MgRecyclerView) rootView.findViewById(id);
      if (vSelectMembers == null) {
        break missingId;
      }

      return new ActivityRtcMemBinding((MgConstraintLayout) rootView, tvCancel, tvSure, tvTitle,
          vMemberList, vSearch, vSelectMembers);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
