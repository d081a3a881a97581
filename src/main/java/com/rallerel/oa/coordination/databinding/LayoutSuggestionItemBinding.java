/*
 * Binds one row of the suggestion list: a user icon, user, action, time and remark texts, a
 * divider, and a constraint Barrier. inflate builds the row and delegates to bind, which resolves
 * the seven children in a fixed order. bind creates the object only if all of them are found and
 * otherwise throws, naming the first missing id. The root view is exposed as the custom constraint
 * layout type.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper that is itself a View, so findViewById locates it
   * like any other child and its absence fails binding the same way.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgImageView ivUser;

  @NonNull
  public final MgTextView tvAction;

  /**
   * Declared as the framework TextView rather than the custom text view; the XML element for
   * tv_remark must be a TextView or a subclass, or the assignment in bind throws.
   */
  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final MgTextView tvTime;

  @NonNull
  public final MgTextView tvUser;

  /**
   * Private, so bind is the only caller and all seven references are known to be non-null.
   */
  private LayoutSuggestionItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull MgView bottomLine, @NonNull MgImageView ivUser,
      @NonNull MgTextView tvAction, @NonNull TextView tvRemark, @NonNull MgTextView tvTime,
      @NonNull MgTextView tvUser) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomLine = bottomLine;
    this.ivUser = ivUser;
    this.tvAction = tvAction;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached; when attachToParent is true
    // the row is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order barrier, bottom_line, iv_user, tv_action, tv_remark, tv_time,
    // tv_user; a break leaves id set to the first one that was not found, and no later view is
    // searched.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_user;
      MgImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_action;
      MgTextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MgTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      MgTextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // The row's root element must be an MgConstraintLayout for this cast to succeed.
      return new LayoutSuggestionItemBinding((MgConstraintLayout) rootView, barrier, bottomLine,
          ivUser, tvAction, tvRemark, tvTime, tvUser);
    }
    // The id from the failed step is converted to its resource name and appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
