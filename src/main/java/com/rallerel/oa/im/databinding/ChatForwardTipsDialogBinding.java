/*
 * Binds the chat_forward_tips_dialog layout, rooted at an MgRelativeLayout, to six required
 * children: three MgTextViews, an MgView, an MgRecyclerView and a plain TextView. The two inflate
 * overloads feed bind, which resolves each id in turn and throws on the first absent one. The
 * result is a fixed set of references that callers read from its public fields.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class ChatForwardTipsDialogBinding implements ViewBinding {
  @NonNull
  private final MgRelativeLayout rootView;

  @NonNull
  public final MgTextView btnNegative;

  @NonNull
  public final MgTextView btnPositive;

  @NonNull
  public final MgTextView contentTv;

  @NonNull
  public final MgView divider;

  @NonNull
  public final MgRecyclerView recycler;

  @NonNull
  public final TextView tvTips;

  private ChatForwardTipsDialogBinding(@NonNull MgRelativeLayout rootView,
      @NonNull MgTextView btnNegative, @NonNull MgTextView btnPositive,
      @NonNull MgTextView contentTv, @NonNull MgView divider, @NonNull MgRecyclerView recycler,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.contentTv = contentTv;
    this.divider = divider;
    this.recycler = recycler;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public MgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatForwardTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatForwardTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the dialog root. When attachToParent is true the root
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_forward_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatForwardTipsDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run in the order btn_negative, btn_positive, content_tv, divider, recycler, tv_tips;
    // if recycler and tv_tips are both missing, the error names recycler.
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

      id = R.id.recycler;
      MgRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      // Fetched as a plain TextView, so the view under tv_tips must be a TextView or subclass, or
      // the assignment throws ClassCastException.
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast of the root to MgRelativeLayout happens last, after every child check has passed.
      return new ChatForwardTipsDialogBinding((MgRelativeLayout) rootView, btnNegative, btnPositive,
          contentTv, divider, recycler, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
