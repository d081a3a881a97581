/*
 * Binds the image-edit options layout, either by inflating ps_image_edit_opt_layout or by taking a
 * tree that is already inflated. It looks up twelve child views by ID and keeps them, with the
 * LinearLayout root, in final fields. Both inflate overloads end in bind, so every instance is
 * built the same way and no field is left null. bind checks the views in a fixed order and stops
 * at the first one that is absent, reporting its resource name in a NullPointerException.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;
import com.rallerel.oa.media.edit.view.IMGColorGroup;
import com.rallerel.oa.media.edit.view.IMGColorRadio;

public final class PsImageEditOptLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClip;

  @NonNull
  public final ImageButton btnText;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crRed;

  @NonNull
  public final LinearLayout layoutOpSub;

  @NonNull
  public final RadioButton rbDoodle;

  @NonNull
  public final RadioButton rbMosaic;

  @NonNull
  public final RadioGroup rgModes;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final ViewSwitcher vsOpSub;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PsImageEditOptLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClip,
      @NonNull ImageButton btnText, @NonNull ImageButton btnUndo, @NonNull IMGColorGroup cgColors,
      @NonNull IMGColorRadio crRed, @NonNull LinearLayout layoutOpSub,
      @NonNull RadioButton rbDoodle, @NonNull RadioButton rbMosaic, @NonNull RadioGroup rgModes,
      @NonNull TextView tvCancel, @NonNull TextView tvDone, @NonNull ViewSwitcher vsOpSub) {
    this.rootView = rootView;
    this.btnClip = btnClip;
    this.btnText = btnText;
    this.btnUndo = btnUndo;
    this.cgColors = cgColors;
    this.crRed = crRed;
    this.layoutOpSub = layoutOpSub;
    this.rbDoodle = rbDoodle;
    this.rbMosaic = rbMosaic;
    this.rgModes = rgModes;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.vsOpSub = vsOpSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes become LayoutParams only once a
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent here only supplies LayoutParams and attaching
    // is done below by addView. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ps_image_edit_opt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsImageEditOptLayoutBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    // Labeled block: a missing view breaks out to the throw below, and full success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btn_clip;
      // findViewById searches rootView and its whole subtree. The cast throws ClassCastException
      // if a view with this ID has another type.
      ImageButton btnClip = (ImageButton) rootView.findViewById(id);
      if (btnClip == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageButton btnText = (ImageButton) rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageButton btnUndo = (ImageButton) rootView.findViewById(id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.cg_colors;
      IMGColorGroup cgColors = (IMGColorGroup) rootView.findViewById(id);
      if (cgColors == null) {
        break missingId;
      }

      id = R.id.cr_red;
      IMGColorRadio crRed = (IMGColorRadio) rootView.findViewById(id);
      if (crRed == null) {
        break missingId;
      }

      id = R.id.layout_op_sub;
      LinearLayout layoutOpSub = (LinearLayout) rootView.findViewById(id);
      if (layoutOpSub == null) {
        break missingId;
      }

      id = R.id.rb_doodle;
      RadioButton rbDoodle = (RadioButton) rootView.findViewById(id);
      if (rbDoodle == null) {
        break missingId;
      }

      id = R.id.rb_mosaic;
      RadioButton rbMosaic = (RadioButton) rootView.findViewById(id);
      if (rbMosaic == null) {
        break missingId;
      }

      id = R.id.rg_modes;
      RadioGroup rgModes = (RadioGroup) rootView.findViewById(id);
      if (rgModes == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = (TextView) rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.vs_op_sub;
      ViewSwitcher vsOpSub = (ViewSwitcher) rootView.findViewById(id);
      if (vsOpSub == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout. A root of another
      // type fails here even when every child was found.
      return new PsImageEditOptLayoutBinding((LinearLayout) rootView, btnClip, btnText, btnUndo,
          cgColors, crRed, layoutOpSub, rbDoodle, rbMosaic, rgModes, tvCancel, tvDone, vsOpSub);
    }
    // Example: if btn_text is absent, id still holds R.id.btn_text, and the message ends with that
    // ID's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
