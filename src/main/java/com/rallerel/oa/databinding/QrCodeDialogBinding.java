/*
 * Binds the qr_code_dialog tree, a LinearLayout root holding one ImageView found by the ID
 * code_iv. inflate builds the tree and bind resolves the image view before constructing the
 * binding.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class QrCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView codeIv;

  private QrCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView codeIv) {
    this.rootView = rootView;
    this.codeIv = codeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.qr_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean code_iv is absent, and the exception then
    // names it.
    missingId: {
      id = R.id.code_iv;
      ImageView codeIv = rootView.findViewById(id);
      if (codeIv == null) {
        break missingId;
      }

      // The cast follows the lookup, so ClassCastException arises only if code_iv exists but the
      // root is not a LinearLayout.
      return new QrCodeDialogBinding((LinearLayout) rootView, codeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
