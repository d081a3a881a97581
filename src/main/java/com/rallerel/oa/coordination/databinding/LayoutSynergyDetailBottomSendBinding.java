/*
 * Binds a layout whose only required view is a TextView with id tv_send. inflate adds the layout's
 * views into a parent the caller supplies and then binds that parent, so getRoot() returns the
 * parent. bind alone works on any view whose subtree contains tv_send.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;

import java.util.Objects;

public final class LayoutSynergyDetailBottomSendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvSend;

  private LayoutSynergyDetailBottomSendBinding(@NonNull View rootView, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyDetailBottomSendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null, because the views are attached directly to it; a null parent
    // fails with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The send views become children of parent, which is why the parent, not the inflated result,
    // is handed to bind.
    inflater.inflate(R.layout.layout_synergy_detail_bottom_send, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSynergyDetailBottomSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new LayoutSynergyDetailBottomSendBinding(rootView, tvSend);
    }
    // The only id that can fail is tv_send, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
