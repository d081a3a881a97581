/*
 * Binds the activity_notice layout under a MgConstraintLayout root: a RelativeLayout, an
 * ImageView, a title bar and a MgRecyclerView. Inflate builds the tree, and bind resolves the four
 * children in order. It returns a fully populated binding or throws with the first missing id.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final RelativeLayout emptyRl;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final CustomTitleBar titleBar;

  /**
   * Looked up by R.id.v_Notices with a capital N. Resource ids are case-sensitive, so a layout
   * using v_notices would fail bind.
   */
  @NonNull
  public final MgRecyclerView vNotices;

  private ActivityNoticeBinding(@NonNull MgConstraintLayout rootView,
      @NonNull RelativeLayout emptyRl, @NonNull ImageView ivNo, @NonNull CustomTitleBar titleBar,
      @NonNull MgRecyclerView vNotices) {
    this.rootView = rootView;
    this.emptyRl = emptyRl;
    this.ivNo = ivNo;
    this.titleBar = titleBar;
    this.vNotices = vNotices;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root comes back without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    // Attaching happens here rather than in inflate, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null lookup, control leaves this block with id set to that lookup's id. With empty_rl
    // and iv_no both absent, the message names empty_rl.
    missingId: {
      id = R.id.empty_rl;
      RelativeLayout emptyRl = (RelativeLayout) rootView.findViewById(id);
      if (emptyRl == null) {
        break missingId;
      }

      id = R.id.iv_no;
      ImageView ivNo = (ImageView) rootView.findViewById(id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = (CustomTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_Notices;
      MgRecyclerView vNotices = (MgRecyclerView) rootView.findViewById(id);
      if (vNotices == null) {
        break missingId;
      }

      // Casting the root to MgConstraintLayout throws ClassCastException for any other root type.
      return new ActivityNoticeBinding((MgConstraintLayout) rootView, emptyRl, ivNo, titleBar,
          vNotices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
