/*
 * Binds the select_text_operate_windows tree: a root LinearLayout and a LinearLayout found under
 * id cv_root. bind checks for that view and builds the binding, or throws a NullPointerException
 * naming the id when it is absent.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;

public final class SelectTextOperateWindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the cv_root id, while getRoot returns the inflated root itself.
   */
  @NonNull
  public final LinearLayout cvRoot;

  private SelectTextOperateWindowsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvRoot) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTextOperateWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTextOperateWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_text_operate_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTextOperateWindowsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    // With a single lookup, a break from this block can only mean cv_root was missing, so the
    // throw below names it.
    missingId: {
      id = R.id.cv_root;
      LinearLayout cvRoot = rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      return new SelectTextOperateWindowsBinding((LinearLayout) rootView, cvRoot);
    }
    // Converts the numeric id to its package:id/entry name, so the message ends in id/cv_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
