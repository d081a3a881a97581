/*
 * Wraps the ask_logout_dialog_layout resource, a LinearLayout root holding cancel, confirm and
 * content text views. Callers inflate through either inflate method or bind an existing tree. Both
 * paths run the same checked lookups in bind before an instance is built.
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

public final class AskLogoutDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  /**
   * Private constructor; bind is the only caller, and it passes only references it has already
   * checked.
   */
  private AskLogoutDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView content) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root's layout_* attributes are not applied and the view stays detached.
   */
  @NonNull
  public static AskLogoutDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The false passed to LayoutInflater keeps the view unattached. Attaching happens here only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static AskLogoutDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ask_logout_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskLogoutDialogLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched for, so the error after the block reports the first one that was
    // not found.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = (TextView) rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // A top view that is not a LinearLayout throws ClassCastException here.
      return new AskLogoutDialogLayoutBinding((LinearLayout) rootView, cancel, confirm, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException naming the resource, never by returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
