/*
 * Wraps the views of the gender_select_dialog_layout resource, giving typed access to three
 * required TextViews on a LinearLayout root. Both inflate overloads end in bind. bind looks up
 * cancel_button, man_button and woman_button in that order and constructs the binding only if all
 * three exist. Otherwise it throws with the first missing ID's resource name.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class GenderSelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView manButton;

  @NonNull
  public final TextView womanButton;

  private GenderSelectDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView manButton, @NonNull TextView womanButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.manButton = manButton;
    this.womanButton = womanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the dialog root itself is bound; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.gender_select_dialog_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that lookup's ID, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.man_button;
      TextView manButton = rootView.findViewById(id);
      if (manButton == null) {
        break missingId;
      }

      id = R.id.woman_button;
      TextView womanButton = rootView.findViewById(id);
      if (womanButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the dialog's root is not a LinearLayout.
      return new GenderSelectDialogLayoutBinding((LinearLayout) rootView, cancelButton, manButton,
          womanButton);
    }
    // Example: a layout without man_button stops at the second lookup, so the message names
    // man_button even if woman_button is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
