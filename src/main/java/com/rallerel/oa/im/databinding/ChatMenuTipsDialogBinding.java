/*
 * Wraps the views of R.layout.chat_menu_tips_dialog in typed, non-null fields. Either inflate
 * overload creates the view tree and passes it to bind. bind looks up each child by ID in a fixed
 * order and builds the instance only when every one is found. Callers that already hold an
 * inflated tree can call bind directly.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class ChatMenuTipsDialogBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgTextView btnNegative;

  @NonNull
  public final MgTextView btnPositive;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final MgTextView contentTv;

  @NonNull
  public final MgView divider;

  private ChatMenuTipsDialogBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgTextView btnNegative, @NonNull MgTextView btnPositive,
      @NonNull RelativeLayout contentContainer, @NonNull MgTextView contentTv,
      @NonNull MgView divider) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.contentContainer = contentContainer;
    this.contentTv = contentTv;
    this.divider = divider;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView means bind always receives the layout root.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.chat_menu_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks straight to the error path. id always holds the ID last tried, so
    // the message names the first missing view in this order: btn_negative, btn_positive,
    // content_container, content_tv, divider.
    missingId: {
      id = R.id.btn_negative;
      MgTextView btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      MgTextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_tv;
      MgTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.divider;
      MgView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ChatMenuTipsDialogBinding((MgConstraintLayout) rootView, btnNegative, btnPositive,
          contentContainer, contentTv, divider);
    }
    // Example: if btn_negative is found but btn_positive is not, id is R.id.btn_positive here and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
