/*
 * Binds the activity_setting_layout layout: a LinearLayout root containing three RelativeLayouts,
 * two TextViews and three ImageViews. inflate builds the tree, and bind resolves eight ids in
 * order, creating the binding only when every one of them is found.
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

public final class ActivitySettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cacheSize;

  @NonNull
  public final RelativeLayout clearCacheRl;

  @NonNull
  public final RelativeLayout mainPageSettingRl;

  @NonNull
  public final RelativeLayout permissionSettingRl;

  @NonNull
  public final TextView tabName;

  /**
   * Only bind calls this, passing views it has already checked for null, in the order of these
   * parameters.
   */
  private ActivitySettingLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView arrow1, @NonNull ImageView back, @NonNull TextView cacheSize,
      @NonNull RelativeLayout clearCacheRl, @NonNull RelativeLayout mainPageSettingRl,
      @NonNull RelativeLayout permissionSettingRl, @NonNull TextView tabName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrow1 = arrow1;
    this.back = back;
    this.cacheSize = cacheSize;
    this.clearCacheRl = clearCacheRl;
    this.mainPageSettingRl = mainPageSettingRl;
    this.permissionSettingRl = permissionSettingRl;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own LinearLayout, which bind
    // casts. With true, inflate would return parent instead, and that cast could fail.
    View root = inflater.inflate(R.layout.activity_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Eight lookups run, and the first null ends the block. For example, if arrow, arrow1 and back
    // are found but cache_size is missing, id equals R.id.cache_size and the remaining four ids
    // are never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow1;
      ImageView arrow1 = rootView.findViewById(id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cache_size;
      // cacheSize must be a TextView or a subclass of it; any other view type under cache_size
      // throws ClassCastException at this assignment.
      TextView cacheSize = rootView.findViewById(id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.clear_cache_rl;
      RelativeLayout clearCacheRl = rootView.findViewById(id);
      if (clearCacheRl == null) {
        break missingId;
      }

      id = R.id.main_page_setting_rl;
      RelativeLayout mainPageSettingRl = rootView.findViewById(id);
      if (mainPageSettingRl == null) {
        break missingId;
      }

      id = R.id.permission_setting_rl;
      RelativeLayout permissionSettingRl = rootView.findViewById(id);
      if (permissionSettingRl == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other class throws ClassCastException
      // even after all eight lookups have passed.
      return new ActivitySettingLayoutBinding((LinearLayout) rootView, arrow, arrow1, back,
          cacheSize, clearCacheRl, mainPageSettingRl, permissionSettingRl, tabName);
    }
    // getResourceName yields a package:type/name string, which is appended to the message text. An
    // id without a resource name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
