/*
 * Binds an action sheet layout: an MgLinearLayout root that contains an items container and a
 * cancel container, the latter also an MgLinearLayout. bind looks up both by id and throws, naming
 * the id, when either is absent. Both inflate overloads route into bind.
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
import com.rallerel.oa.ui.widget.MgLinearLayout;

public final class LayoutChatActionsheetBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final MgLinearLayout actionCancelContainer;

  /**
   * Typed as a plain LinearLayout, so any LinearLayout subclass carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final LinearLayout itemsContainer;

  private LayoutChatActionsheetBinding(@NonNull MgLinearLayout rootView,
      @NonNull MgLinearLayout actionCancelContainer, @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.actionCancelContainer = actionCancelContainer;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the sheet is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The view is added below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatActionsheetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // action_cancel_container is checked first, so it is the id named when both are missing.
    missingId: {
      id = R.id.action_cancel_container;
      MgLinearLayout actionCancelContainer = rootView.findViewById(id);
      if (actionCancelContainer == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = rootView.findViewById(id);
      if (itemsContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be an MgLinearLayout.
      return new LayoutChatActionsheetBinding((MgLinearLayout) rootView, actionCancelContainer,
          itemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
