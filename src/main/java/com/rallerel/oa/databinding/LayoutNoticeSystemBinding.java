/*
 * Holds typed references to the children of the layout_notice_system view tree, whose root is an
 * MgLinearLayout, so callers reach a text view, an image view and two MgTextViews as fields
 * instead of repeated ID lookups. An instance comes from inflate, which builds the tree and passes
 * it to bind, or from bind on a tree the caller already has. bind resolves every child once and
 * throws if any is absent, so a constructed instance never holds a null field.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutNoticeSystemBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final MgImageView noticeTypeIcon;

  @NonNull
  public final MgTextView noticeTypeName;

  @NonNull
  public final MgTextView time;

  private LayoutNoticeSystemBinding(@NonNull MgLinearLayout rootView, @NonNull TextView content,
      @NonNull MgImageView noticeTypeIcon, @NonNull MgTextView noticeTypeName,
      @NonNull MgTextView time) {
    this.rootView = rootView;
    this.content = content;
    this.noticeTypeIcon = noticeTypeIcon;
    this.noticeTypeName = noticeTypeName;
    this.time = time;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    // Returns the same view that was passed to bind, so this is the view to add to a parent or set
    // as content.
    return rootView;
  }

  @NonNull
  public static LayoutNoticeSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is refused here so the parent's layout parameters still
    // apply; attaching happens just below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_notice_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeSystemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the first view not found;
    // e.g. if content is found but notice_type_icon is not, the error names notice_type_icon and
    // time is never searched.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.notice_type_icon;
      MgImageView noticeTypeIcon = rootView.findViewById(id);
      if (noticeTypeIcon == null) {
        break missingId;
      }

      id = R.id.notice_type_name;
      MgTextView noticeTypeName = rootView.findViewById(id);
      if (noticeTypeName == null) {
        break missingId;
      }

      id = R.id.time;
      MgTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // The root must itself be an MgLinearLayout, or this cast throws ClassCastException even
      // though all four children were found.
      return new LayoutNoticeSystemBinding((MgLinearLayout) rootView, content, noticeTypeIcon,
          noticeTypeName, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
