/*
 * Binds the views of the layout timechoose_layout_dialog to typed fields. The inflate methods
 * inflate that layout without attaching it and then hand the root to bind. bind looks up each
 * required child by id and builds a holder whose view fields are final.
 */
package com.rallerel.oa.ui.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.ui.widget.R;
import com.rallerel.oa.ui.widget.wheel.WheelTime;

public final class TimechooseLayoutDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llPickerParent;

  @NonNull
  public final WheelTime timePicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  private TimechooseLayoutDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull View line, @NonNull ConstraintLayout llPickerParent,
      @NonNull WheelTime timePicker, @NonNull TextView tvCancel, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.close = close;
    this.line = line;
    this.llPickerParent = llPickerParent;
    this.timePicker = timePicker;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimechooseLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated without parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimechooseLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false so that the layout's own root is
    // returned, and is then added to the parent by hand only when requested.
    View root = inflater.inflate(R.layout.timechoose_layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimechooseLayoutDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so breaking out of this labelled block leaves the id of the
    // first missing view for the error below; later lookups are not attempted.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_picker_parent;
      ConstraintLayout llPickerParent = rootView.findViewById(id);
      if (llPickerParent == null) {
        break missingId;
      }

      id = R.id.timePicker;
      WheelTime timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = rootView.findViewById(id);
      if (tvEnsure == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new TimechooseLayoutDialogBinding((LinearLayout) rootView, close, line,
          llPickerParent, timePicker, tvCancel, tvEnsure);
    }
    // The id is turned into its resource name so that the exception names the missing view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
