/*
 * Binds the views of the item_chat_history_video layout to typed fields. The inflate overloads
 * build the view tree from that layout and pass its root to bind, which looks up each required
 * child by ID and passes them all to the private constructor. A binding exists only once every
 * lookup has succeeded, so callers can use each public field without a null check. The root must
 * be a ConstraintLayout, because bind casts it to one.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ItemChatHistoryVideoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the view the ViewBinding contract returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView flWrapView;

  @NonNull
  public final MgImageView ivChatHead;

  @NonNull
  public final MgImageView ivChatImage;

  @NonNull
  public final MgImageView ivStart;

  @NonNull
  public final TextView tvChatTime;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvVideoInvalid;

  private ItemChatHistoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView flWrapView, @NonNull MgImageView ivChatHead,
      @NonNull MgImageView ivChatImage, @NonNull MgImageView ivStart,
      @NonNull TextView tvChatTime, @NonNull TextView tvNickName,
      @NonNull TextView tvVideoInvalid) {
    this.rootView = rootView;
    this.flWrapView = flWrapView;
    this.ivChatHead = ivChatHead;
    this.ivChatImage = ivChatImage;
    this.ivStart = ivStart;
    this.tvChatTime = tvChatTime;
    this.tvNickName = tvNickName;
    this.tvVideoInvalid = tvVideoInvalid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHistoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHistoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens separately below. Passing attachToParent as true therefore needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_history_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHistoryVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the error.
    int id;
    // The labeled block acts as an early exit. The first null lookup breaks out with id still
    // holding that view's ID, and the views after it are never searched. For example, if the
    // layout lacked iv_start, the first three lookups succeed, id stays R.id.iv_start, and the
    // exception text ends with that resource's full name.
    missingId: {
      id = R.id.fl_wrap_view;
      CardView flWrapView = rootView.findViewById(id);
      if (flWrapView == null) {
        break missingId;
      }

      id = R.id.iv_chat_head;
      MgImageView ivChatHead = rootView.findViewById(id);
      if (ivChatHead == null) {
        break missingId;
      }

      id = R.id.iv_chat_image;
      MgImageView ivChatImage = rootView.findViewById(id);
      if (ivChatImage == null) {
        break missingId;
      }

      id = R.id.iv_start;
      MgImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tv_chat_time;
      TextView tvChatTime = rootView.findViewById(id);
      if (tvChatTime == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_video_invalid;
      TextView tvVideoInvalid = rootView.findViewById(id);
      if (tvVideoInvalid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new ItemChatHistoryVideoBinding((ConstraintLayout) rootView, flWrapView, ivChatHead,
          ivChatImage, ivStart, tvChatTime, tvNickName, tvVideoInvalid);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the error names the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
