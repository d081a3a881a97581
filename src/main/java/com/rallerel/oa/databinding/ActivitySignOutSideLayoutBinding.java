/*
 * Wraps the activity_sign_out_side_layout resource, a LinearLayout root holding fourteen child
 * views: images, edit texts, text views and the layouts that group them. Callers obtain an
 * instance through either inflate method or through bind on a tree that has already been inflated.
 * bind checks every child in a fixed order and throws at the first one that is absent, so a
 * returned binding always has all fields set. The fields are final, so an instance stays tied to
 * the one tree it was built from.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class ActivitySignOutSideLayoutBinding implements ViewBinding {
  /**
   * Top LinearLayout of the tree, given back by getRoot for setContentView or for a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView captureEntryIv;

  @NonNull
  public final ImageView captureIv;

  @NonNull
  public final RelativeLayout captureRl;

  /**
   * An EditText, so callers can read and change its text directly through this field.
   */
  @NonNull
  public final EditText editLocation;

  @NonNull
  public final EditText editRemark;

  @NonNull
  public final LinearLayout editRemarkLl;

  @NonNull
  public final TextView locationDetail;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final RelativeLayout locationRl;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView submitButton;

  /**
   * Private, so only bind can create an instance, after each lookup has succeeded.
   */
  private ActivitySignOutSideLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView captureEntryIv, @NonNull ImageView captureIv,
      @NonNull RelativeLayout captureRl, @NonNull EditText editLocation,
      @NonNull EditText editRemark, @NonNull LinearLayout editRemarkLl,
      @NonNull TextView locationDetail, @NonNull ImageView locationIcon,
      @NonNull TextView locationName, @NonNull RelativeLayout locationRl, @NonNull ImageView remove,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.back = back;
    this.captureEntryIv = captureEntryIv;
    this.captureIv = captureIv;
    this.captureRl = captureRl;
    this.editLocation = editLocation;
    this.editRemark = editRemark;
    this.editRemarkLl = editRemarkLl;
    this.locationDetail = locationDetail;
    this.locationIcon = locationIcon;
    this.locationName = locationName;
    this.locationRl = locationRl;
    this.remove = remove;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root's layout_* attributes go unused, and the caller
   * attaches the view later.
   */
  @NonNull
  public static ActivitySignOutSideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached and adds the view itself only when asked. A true attachToParent
   * with a null parent throws at addView.
   */
  @NonNull
  public static ActivitySignOutSideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_out_side_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignOutSideLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID most recently searched for. The exception below reads it to report the first
    // absent child.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path after it.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // The order matters only for the message. If both capture_entry_iv and remove were absent,
      // the error names capture_entry_iv, because it is checked first.
      id = R.id.capture_entry_iv;
      ImageView captureEntryIv = (ImageView) rootView.findViewById(id);
      if (captureEntryIv == null) {
        break missingId;
      }

      id = R.id.capture_iv;
      ImageView captureIv = (ImageView) rootView.findViewById(id);
      if (captureIv == null) {
        break missingId;
      }

      id = R.id.capture_rl;
      RelativeLayout captureRl = (RelativeLayout) rootView.findViewById(id);
      if (captureRl == null) {
        break missingId;
      }

      id = R.id.edit_location;
      // If a view with this ID exists but is not an EditText, the cast throws ClassCastException
      // rather than taking the null path.
      EditText editLocation = (EditText) rootView.findViewById(id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      EditText editRemark = (EditText) rootView.findViewById(id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.edit_remark_ll;
      LinearLayout editRemarkLl = (LinearLayout) rootView.findViewById(id);
      if (editRemarkLl == null) {
        break missingId;
      }

      id = R.id.location_detail;
      TextView locationDetail = (TextView) rootView.findViewById(id);
      if (locationDetail == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = (ImageView) rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = (TextView) rootView.findViewById(id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_rl;
      RelativeLayout locationRl = (RelativeLayout) rootView.findViewById(id);
      if (locationRl == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = (ImageView) rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = (TextView) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast is done only here, after all children are found. A root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ActivitySignOutSideLayoutBinding((LinearLayout) rootView, back, captureEntryIv,
          captureIv, captureRl, editLocation, editRemark, editRemarkLl, locationDetail, locationIcon,
          locationName, locationRl, remove, submitButton);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, not just its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
