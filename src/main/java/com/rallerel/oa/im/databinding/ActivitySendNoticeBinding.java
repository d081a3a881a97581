/*
 * Binds the activity_send_notice layout, whose root is an MgConstraintLayout holding an input
 * EditText, a CustomTitleBar, a count TextView and a plain View. The inflate overloads create the
 * tree detached and then call bind. bind looks up the four children by ID in order and fails on
 * the first one that is absent. Unlike the search screens, the title bar here is a direct custom
 * view, not a nested binding.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class ActivitySendNoticeBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final EditText etWrite;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View vTop;

  private ActivitySendNoticeBinding(@NonNull MgConstraintLayout rootView,
      @NonNull EditText etWrite, @NonNull CustomTitleBar titleBar, @NonNull TextView tvCount,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.etWrite = etWrite;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than the parent, so bind
    // receives the right view. When attachToParent is true, parent must not be null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_send_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendNoticeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.et_write;
      // Lookups run in the order et_write, title_bar, tv_count, v_top. If both tv_count and v_top
      // are missing, only tv_count is reported.
      EditText etWrite = rootView.findViewById(id);
      if (etWrite == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.v_top;
      // vTop is held as a plain View, so any view type with this ID is accepted.
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // The root cast requires the bound view to be an MgConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivitySendNoticeBinding((MgConstraintLayout) rootView, etWrite, titleBar, tvCount,
          vTop);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
