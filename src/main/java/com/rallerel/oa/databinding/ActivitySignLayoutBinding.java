/*
 * Wraps the sign screen layout, whose root is a ScrollView, and keeps typed references to its back
 * image, clock text, date picker, detail texts, map view and its container, list, sign button text
 * and layout containers. Both inflate methods create the tree and pass it to bind. bind looks up
 * each required child by ID, stops at the first one it cannot find and throws; otherwise it builds
 * an instance whose fields never change. getRoot hands the top view to setContentView or to a
 * parent.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps2d.MapView;
import com.rallerel.oa.R;
import com.rallerel.oa.sign.widget.DatePicker;
import com.rallerel.oa.sign.widget.MapContainer;

public final class ActivitySignLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; rootScroll refers to this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView clock;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView detailDate;

  @NonNull
  public final TextView detailSign;

  @NonNull
  public final MapView map;

  @NonNull
  public final MapContainer mapContainer;

  @NonNull
  public final RecyclerView recycler;

  /**
   * bind does not look this up by ID; it casts the root itself, so this is the same ScrollView as
   * rootView.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final TextView signButtonText;

  @NonNull
  public final LinearLayout signContainer;

  @NonNull
  public final RelativeLayout titleRl;

  /**
   * Private, so every instance comes from bind, after each reference has been checked for null.
   */
  private ActivitySignLayoutBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull TextView clock, @NonNull DatePicker datePicker, @NonNull TextView detailDate,
      @NonNull TextView detailSign, @NonNull MapView map, @NonNull MapContainer mapContainer,
      @NonNull RecyclerView recycler, @NonNull ScrollView rootScroll,
      @NonNull TextView signButtonText, @NonNull LinearLayout signContainer,
      @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.back = back;
    this.clock = clock;
    this.datePicker = datePicker;
    this.detailDate = detailDate;
    this.detailSign = detailSign;
    this.map = map;
    this.mapContainer = mapContainer;
    this.recycler = recycler;
    this.rootScroll = rootScroll;
    this.signButtonText = signButtonText;
    this.signContainer = signContainer;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes are not applied and the view is left
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivitySignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so parent only supplies layout parameters for the root.
   * When attachToParent is true the view is added here, and parent must then be non-null or
   * addView throws. Either way the result goes through bind.
   */
  @NonNull
  public static ActivitySignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID that came back null.
    int id;
    // Each break skips the rest of this block, including the constructor call, and lands at the
    // exception below.
    missingId: {
      id = R.id.back;
      // findViewById searches the root and its descendants. If the view it finds has another type,
      // the cast throws ClassCastException.
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clock;
      TextView clock = (TextView) rootView.findViewById(id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = (DatePicker) rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.detail_date;
      TextView detailDate = (TextView) rootView.findViewById(id);
      if (detailDate == null) {
        break missingId;
      }

      id = R.id.detail_sign;
      TextView detailSign = (TextView) rootView.findViewById(id);
      if (detailSign == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = (MapView) rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_container;
      MapContainer mapContainer = (MapContainer) rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException before the
      // remaining lookups run.
      ScrollView rootScroll = (ScrollView) rootView;

      id = R.id.sign_button_text;
      TextView signButtonText = (TextView) rootView.findViewById(id);
      if (signButtonText == null) {
        break missingId;
      }

      id = R.id.sign_container;
      LinearLayout signContainer = (LinearLayout) rootView.findViewById(id);
      if (signContainer == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = (RelativeLayout) rootView.findViewById(id);
      if (titleRl == null) {
        break missingId;
      }

      return new ActivitySignLayoutBinding((ScrollView) rootView, back, clock, datePicker,
          detailDate, detailSign, map, mapContainer, recycler, rootScroll, signButtonText,
          signContainer, titleRl);
    }
    // Turns the numeric ID into its full resource name (package:type/entry) so the message says
    // which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partly filled instance or
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
