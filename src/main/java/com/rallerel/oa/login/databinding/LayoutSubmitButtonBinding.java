/*
 * Binds the submit-button layout to a holder exposing its single text view. inflate adds the
 * layout's views directly into the given parent and binds from that parent, so the parent becomes
 * the binding's root; bind looks the view up by ID and throws a NullPointerException naming the
 * resource when it is absent.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.login.R;
import com.rallerel.oa.ui.widget.MgTextView;

import java.util.Objects;

public final class LayoutSubmitButtonBinding implements ViewBinding {

  @NonNull
    private final View rootView;

  @NonNull
    public final MgTextView button;

    private LayoutSubmitButtonBinding(@NonNull View rootView, @NonNull MgTextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @NonNull
  @Override
    public View getRoot() {
    return rootView;
  }

  @NonNull
    public static LayoutSubmitButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_submit_button, parent);
    return bind(parent);
  }

  @NonNull
    public static LayoutSubmitButtonBinding bind(@NonNull View view) {
    int id;
    // Leaving this labelled block early keeps the failed lookup's ID in id, which the code after
    // it turns into a resource name for the error message.
    missingId: {
      id = R.id.button;
      MgTextView button = view.findViewById(id);
      if (button == null) {
        break missingId;
      }

      return new LayoutSubmitButtonBinding(view, button);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
