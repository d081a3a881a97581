/*
 * Binds a layout with an MgEditText under id content and an MgTextView under id text. inflate adds
 * the layout's views into a parent the caller supplies and then binds that parent, so getRoot()
 * returns the parent. bind requires both ids to be present somewhere under the view it is given.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgEditText;
import com.rallerel.oa.ui.widget.MgTextView;

import java.util.Objects;

public final class LayoutSynergyEditTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MgEditText content;

  @NonNull
  public final MgTextView text;

  private LayoutSynergyEditTextBinding(@NonNull View rootView, @NonNull MgEditText content,
      @NonNull MgTextView text) {
    this.rootView = rootView;
    this.content = content;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating into a non-null parent attaches the views there; the parent is then bound because
    // it now holds them.
    inflater.inflate(R.layout.layout_synergy_edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSynergyEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // content is checked before text, so a layout missing both views reports content.
    missingId: {
      id = R.id.content;
      MgEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.text;
      MgTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LayoutSynergyEditTextBinding(rootView, content, text);
    }
    // id is the last value assigned before the break, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
