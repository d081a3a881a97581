/*
 * Holds typed references to the views of the chat-forward layout. inflate builds the layout and
 * hands its root to bind, which looks up each required id in turn, wraps the included search
 * layout in its own binding class, and then constructs the instance. The first id that cannot be
 * found ends the lookup with a NullPointerException naming that view. The root must be an
 * MgRelativeLayout, since bind casts it.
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
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.databinding.LayoutSearchCommonViewBinding;

public final class ActivityChatForwardBinding implements ViewBinding {
  @NonNull
  private final MgRelativeLayout rootView;

  @NonNull
  public final TextView chatRecentTitle;

  @NonNull
  public final TextView createChatTv;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomTitleBar layoutTitle;

  @NonNull
  public final MgRecyclerView recycler;

  /**
   * Binding of the included search layout rather than a plain view; its child views are reached
   * through this object.
   */
  @NonNull
  public final LayoutSearchCommonViewBinding search;

  @NonNull
  public final MgFrameLayout selectDetailContianer;

  @NonNull
  public final MgFrameLayout selectFloatContainer;

  @NonNull
  public final MgFrameLayout suggestionContainer;

  private ActivityChatForwardBinding(@NonNull MgRelativeLayout rootView,
      @NonNull TextView chatRecentTitle, @NonNull TextView createChatTv, @NonNull View divider,
      @NonNull CustomTitleBar layoutTitle, @NonNull MgRecyclerView recycler,
      @NonNull LayoutSearchCommonViewBinding search,
      @NonNull MgFrameLayout selectDetailContianer, @NonNull MgFrameLayout selectFloatContainer,
      @NonNull MgFrameLayout suggestionContainer) {
    this.rootView = rootView;
    this.chatRecentTitle = chatRecentTitle;
    this.createChatTv = createChatTv;
    this.divider = divider;
    this.layoutTitle = layoutTitle;
    this.recycler = recycler;
    this.search = search;
    this.selectDetailContianer = selectDetailContianer;
    this.selectFloatContainer = selectFloatContainer;
    this.suggestionContainer = suggestionContainer;
  }

  @Override
  @NonNull
  public MgRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot create layout params for the root, and the view is not
   * attached anywhere; the caller adds it.
   */
  @NonNull
  public static ActivityChatForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // params, and attaching is done below, so bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_chat_forward, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatForwardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null check breaks out of this block with id still set to the view that failed, so the
    // code after the block runs only on failure; a successful lookup returns from inside it.
    missingId: {
      id = R.id.chat_recent_title;
      TextView chatRecentTitle = rootView.findViewById(id);
      if (chatRecentTitle == null) {
        break missingId;
      }

      id = R.id.create_chat_tv;
      TextView createChatTv = rootView.findViewById(id);
      if (createChatTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_title;
      CustomTitleBar layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      MgRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search;
      View search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }
      // The included layout's root is passed to its own binding class, which resolves that
      // layout's children.
      LayoutSearchCommonViewBinding searchBinding = LayoutSearchCommonViewBinding.bind(search);

      id = R.id.select_detail_contianer;
      MgFrameLayout selectDetailContianer = rootView.findViewById(id);
      if (selectDetailContianer == null) {
        break missingId;
      }

      id = R.id.select_float_container;
      MgFrameLayout selectFloatContainer = rootView.findViewById(id);
      if (selectFloatContainer == null) {
        break missingId;
      }

      id = R.id.suggestion_container;
      MgFrameLayout suggestionContainer = rootView.findViewById(id);
      if (suggestionContainer == null) {
        break missingId;
      }

      // The root is cast here, so bind throws ClassCastException if it is given a view that is not
      // an MgRelativeLayout.
      return new ActivityChatForwardBinding((MgRelativeLayout) rootView, chatRecentTitle,
          createChatTv, divider, layoutTitle, recycler, searchBinding, selectDetailContianer,
          selectFloatContainer, suggestionContainer);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
