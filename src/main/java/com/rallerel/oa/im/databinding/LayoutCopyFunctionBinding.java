/*
 * Binds a copy menu layout: copy and cancel text views inside a LinearLayout root, with the root
 * also exposed as llItAll. bind finds the two text views by id, throws naming the first missing
 * one, and then reuses the root for the third field. The inflate overloads lead into bind.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;

public final class LayoutCopyFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itCancel;

  @NonNull
  public final TextView itCopy;

  /**
   * The same object as the root, obtained by a cast, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llItAll;

  private LayoutCopyFunctionBinding(@NonNull LinearLayout rootView, @NonNull TextView itCancel,
      @NonNull TextView itCopy, @NonNull LinearLayout llItAll) {
    this.rootView = rootView;
    this.itCancel = itCancel;
    this.itCopy = itCopy;
    this.llItAll = llItAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params. The view is added below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_copy_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyFunctionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // it_cancel is looked up before it_copy, so it is the one reported when both are absent.
    missingId: {
      id = R.id.it_cancel;
      TextView itCancel = rootView.findViewById(id);
      if (itCancel == null) {
        break missingId;
      }

      id = R.id.it_copy;
      TextView itCopy = rootView.findViewById(id);
      if (itCopy == null) {
        break missingId;
      }

      // No null check is needed because the root is the view itself. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llItAll = (LinearLayout) rootView;

      return new LayoutCopyFunctionBinding((LinearLayout) rootView, itCancel, itCopy, llItAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
