/*
 * Binds the activity_msg_notice layout, whose RelativeLayout root holds a CustomTitleBar, a
 * SmartRefreshLayout, an MgRecyclerView and a LinearLayout named empty. Instances are built only
 * by bind, after all four lookups succeed, and they expose those views as final public fields.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMsgNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final CustomTitleBar layoutTitle;

  @NonNull
  public final MgRecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityMsgNoticeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout empty,
      @NonNull CustomTitleBar layoutTitle, @NonNull MgRecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.layoutTitle = layoutTitle;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built for it. Attaching is done
    // afterwards by addView, so the returned root is this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_msg_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order empty, layout_title, recycler, refreshLayout. For example, with the
    // first three present and refreshLayout absent, id ends as R.id.refreshLayout and that name
    // goes into the exception message.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layout_title;
      CustomTitleBar layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The assignment casts to MgRecyclerView, so a plain RecyclerView under this id throws
      // ClassCastException instead of breaking out of the block.
      MgRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityMsgNoticeBinding((RelativeLayout) rootView, empty, layoutTitle, recycler,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
