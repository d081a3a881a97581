/*
 * Binds the suggestion header layout, which holds a bottom divider view and two text views.
 * inflate creates the tree and calls bind. bind resolves the three children in order and returns
 * an instance only when all are present; otherwise it throws with the name of the first missing
 * id.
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
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutSuggestionHeadBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * Divider view bound from R.id.bottom_line; like the other fields it is final and never null
   * after bind succeeds.
   */
  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgTextView tvHead;

  @NonNull
  public final MgTextView tvRecord;

  /**
   * Private so every instance has passed the lookups in bind.
   */
  private LayoutSuggestionHeadBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgView bottomLine, @NonNull MgTextView tvHead, @NonNull MgTextView tvRecord) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.tvHead = tvHead;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout parameters without attaching; attaching happens
    // afterwards only when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_suggestion_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If bottom_line is found but tv_head is not, the block exits with id equal to R.id.tv_head,
    // and tv_record is never searched.
    missingId: {
      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.tv_head;
      MgTextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_record;
      MgTextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      // The header layout's root must be an MgConstraintLayout, or the cast throws
      // ClassCastException.
      return new LayoutSuggestionHeadBinding((MgConstraintLayout) rootView, bottomLine, tvHead,
          tvRecord);
    }
    // Converts the failing id into its resource name, so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
