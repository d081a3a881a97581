/*
 * Binds the notification-log header layout: a divider, a clickable look area with its text, and
 * head, notify-user and record texts. inflate builds the header and calls bind. bind finds the six
 * children in order and constructs the object only when all exist; otherwise it throws, naming the
 * first absent id. Field names follow the XML ids converted to camel case, for example layout_look
 * to layoutLook.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutSuggestionNotifyLogHeadBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgView bottomLine;

  /**
   * Container bound from R.id.layout_look; tvLook is resolved separately from the root, so the
   * binding does not depend on how the two are nested.
   */
  @NonNull
  public final MgLinearLayout layoutLook;

  @NonNull
  public final MgTextView tvHead;

  @NonNull
  public final MgTextView tvLook;

  @NonNull
  public final MgTextView tvNotifyUser;

  @NonNull
  public final MgTextView tvRecord;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private LayoutSuggestionNotifyLogHeadBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgView bottomLine, @NonNull MgLinearLayout layoutLook, @NonNull MgTextView tvHead,
      @NonNull MgTextView tvLook, @NonNull MgTextView tvNotifyUser, @NonNull MgTextView tvRecord) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.layoutLook = layoutLook;
    this.tvHead = tvHead;
    this.tvLook = tvLook;
    this.tvNotifyUser = tvNotifyUser;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionNotifyLogHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionNotifyLogHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to create layout parameters; attaching is a separate step below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_suggestion_notify_log_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionNotifyLogHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Order of checks: bottom_line, layout_look, tv_head, tv_look, tv_notify_user, tv_record. For
    // example, if only tv_look and tv_record are missing, id ends as R.id.tv_look, because the
    // block exits at the first failure.
    missingId: {
      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.layout_look;
      MgLinearLayout layoutLook = rootView.findViewById(id);
      if (layoutLook == null) {
        break missingId;
      }

      id = R.id.tv_head;
      MgTextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_look;
      MgTextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_notify_user;
      MgTextView tvNotifyUser = rootView.findViewById(id);
      if (tvNotifyUser == null) {
        break missingId;
      }

      id = R.id.tv_record;
      MgTextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      // The header's root must be an MgConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutSuggestionNotifyLogHeadBinding((MgConstraintLayout) rootView, bottomLine,
          layoutLook, tvHead, tvLook, tvNotifyUser, tvRecord);
    }
    // Turns the failing numeric id into a readable resource name for the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
