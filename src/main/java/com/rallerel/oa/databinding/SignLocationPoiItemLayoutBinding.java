/*
 * Binds the sign_location_poi_item_layout tree, rooted at a RelativeLayout, to two TextViews and
 * an ImageView found by ID. inflate builds the tree and calls bind. bind returns a binding only
 * when all three are found and otherwise throws naming the first missing ID.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class SignLocationPoiItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView locationDetail;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView selectIcon;

  private SignLocationPoiItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView locationDetail, @NonNull TextView locationName,
      @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.locationDetail = locationDetail;
    this.locationName = locationName;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignLocationPoiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the XML root are not turned into layout params
    // and the view stays detached. The three-argument form is for callers that need those params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignLocationPoiItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.sign_location_poi_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignLocationPoiItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id set to that view's ID. Example: with location_detail
    // present and location_name absent, id is R.id.location_name and select_icon is not searched.
    missingId: {
      id = R.id.location_detail;
      TextView locationDetail = rootView.findViewById(id);
      if (locationDetail == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = rootView.findViewById(id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      // This cast requires the root to be a RelativeLayout. It runs only after all three children
      // are found.
      return new SignLocationPoiItemLayoutBinding((RelativeLayout) rootView, locationDetail,
          locationName, selectIcon);
    }
    // The missing ID is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
