/*
 * Holds typed references to the chat-history layout: an included title layout, the root
 * LinearLayout exposed a second time as parent, and a recycler. inflate creates the layout without
 * attaching it and then calls bind. bind resolves the title, casts the root, and then finds the
 * recycler. If either id is missing, it throws a NullPointerException naming that id.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivityChatHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final MgRecyclerView rvChatHistory;

  private ActivityChatHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull LinearLayout parent,
      @NonNull MgRecyclerView rvChatHistory) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.parent = parent;
    this.rvChatHistory = rvChatHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the inflated root itself; when attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // layout_title is an included layout, so its view is wrapped in LayoutCommonTitleBinding
      // instead of being stored directly.
      LayoutCommonTitleBinding layoutTitleBinding = LayoutCommonTitleBinding.bind(layoutTitle);

      // Throws ClassCastException if the root is not a LinearLayout, before rv_chat_history is
      // looked up.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rv_chat_history;
      MgRecyclerView rvChatHistory = rootView.findViewById(id);
      if (rvChatHistory == null) {
        break missingId;
      }

      return new ActivityChatHistoryBinding((LinearLayout) rootView, layoutTitleBinding, parent,
          rvChatHistory);
    }
    // Reached only through a break, when layout_title or rv_chat_history is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
