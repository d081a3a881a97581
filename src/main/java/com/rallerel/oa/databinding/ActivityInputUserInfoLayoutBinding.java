/*
 * Binds activity_input_user_info_layout to typed fields: an action-bar RelativeLayout, a back
 * ImageView, an EditText, a SubmitButton and a title TextView under an MgConstraintLayout root.
 * inflate builds the tree and hands it to bind. bind checks the five IDs in order and throws at
 * the first one missing. Otherwise the object keeps final references to all five views, and
 * callers use getRoot to place the tree.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.login.widget.SubmitButton;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class ActivityInputUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * A container found inside the root; back and title are looked up separately, even if they sit
   * within it.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText edit;

  /**
   * Typed as SubmitButton, so the view with the finish ID must be that class or a subclass for the
   * lookup assignment to succeed.
   */
  @NonNull
  public final SubmitButton finish;

  @NonNull
  public final TextView title;

  /**
   * Instances come only from bind, after all five lookups have returned non-null.
   */
  private ActivityInputUserInfoLayoutBinding(@NonNull MgConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ImageView back, @NonNull EditText edit,
      @NonNull SubmitButton finish, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.edit = edit;
    this.finish = finish;
    this.title = title;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and passes the parent only for layout params; addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_input_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.finish;
      SubmitButton finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The view passed to bind must be an MgConstraintLayout, or this cast throws.
      return new ActivityInputUserInfoLayoutBinding((MgConstraintLayout) rootView, actionBar, back,
          edit, finish, title);
    }
    // If edit and title are both missing, the message names edit, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
