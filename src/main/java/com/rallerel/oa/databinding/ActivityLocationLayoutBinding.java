/*
 * Gives typed access to the views of the activity_location_layout layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds five child views by id and only
 * then calls the private constructor, so every instance holds non-null views in final fields.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps2d.MapView;
import com.rallerel.oa.R;

public final class ActivityLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView takePhotoSign;

  private ActivityLocationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull TextView confirmButton, @NonNull MapView map,
      @NonNull RecyclerView recycler, @NonNull TextView takePhotoSign) {
    this.rootView = rootView;
    this.back = back;
    this.confirmButton = confirmButton;
    this.map = map;
    this.recycler = recycler;
    this.takePhotoSign = takePhotoSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because LayoutInflater would otherwise return the parent instead
    // of this layout's root, and bind needs that root. Passing parent still lets the root's layout
    // params be resolved against it.
    View root = inflater.inflate(R.layout.activity_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of the block with id naming that view, and the remaining
    // lookups are skipped. For example, if back and confirm_button exist but map does not, the
    // thrown message ends with map's resource name.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.take_photo_sign;
      TextView takePhotoSign = rootView.findViewById(id);
      if (takePhotoSign == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, which happens when the
      // root of some other layout is passed in.
      return new ActivityLocationLayoutBinding((LinearLayout) rootView, back, confirmButton, map,
          recycler, takePhotoSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
