/*
 * Binds func_dialog_item, one row made of a bottom line and a name text inside an MgLinearLayout
 * root. Both inflate methods hand the new root to bind. bind looks up bottom_line and then
 * tv_name, and builds the binding only if both exist.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class FuncDialogItemBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgTextView tvName;

  private FuncDialogItemBinding(@NonNull MgLinearLayout rootView, @NonNull MgView bottomLine,
      @NonNull MgTextView tvName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuncDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuncDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.func_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuncDialogItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MgTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root view itself must be an MgLinearLayout. Otherwise this cast throws
      // ClassCastException, even though both lookups succeeded.
      return new FuncDialogItemBinding((MgLinearLayout) rootView, bottomLine, tvName);
    }
    // id is left at the failing lookup, so a layout that lacks tv_name yields a message ending in
    // the resource name of R.id.tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
