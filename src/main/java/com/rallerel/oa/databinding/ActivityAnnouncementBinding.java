/*
 * Binds activity_announcement, whose root is an MgConstraintLayout holding a CustomTitleBar, a
 * RecyclerView and a SmartRefreshLayout, to typed fields. inflate builds the tree and delegates to
 * bind. bind looks up the three IDs in order and stops at the first one absent by throwing with
 * its resource name. The resulting object keeps final references to those views, and getRoot hands
 * back the root for placement.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAnnouncementBinding implements ViewBinding {
  /**
   * Declared with the layout's own root class, so getRoot returns that type without a cast at the
   * call site.
   */
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final CustomTitleBar announcementTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityAnnouncementBinding(@NonNull MgConstraintLayout rootView,
      @NonNull CustomTitleBar announcementTitleBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.announcementTitleBar = announcementTitleBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; adding to it happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is overwritten before each lookup, so at a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.announcement_title_bar;
      CustomTitleBar announcementTitleBar = rootView.findViewById(id);
      if (announcementTitleBar == null) {
        break missingId;
      }

      // This ID is camel case while the others use underscores; the R.id constant must match the
      // name used in the layout exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting to MgConstraintLayout requires the view passed to bind to be that class or a
      // subclass.
      return new ActivityAnnouncementBinding((MgConstraintLayout) rootView, announcementTitleBar,
          recyclerView, refreshLayout);
    }
    // If refresh_layout alone is missing, the two earlier lookups succeed and the message carries
    // the refresh_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
