/*
 * Binds a single action sheet entry: an MgLinearLayout root holding one MgTextView found by id.
 * The inflate overloads create the layout and pass it to bind, which throws with the resource name
 * of text when that view is absent.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutChatActionsheetItemBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final MgTextView text;

  private LayoutChatActionsheetItemBinding(@NonNull MgLinearLayout rootView,
      @NonNull MgTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatActionsheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatActionsheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the view is added manually below, so a null
    // parent must not be combined with attachToParent true.
    View root = inflater.inflate(R.layout.layout_chat_actionsheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatActionsheetItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // text is the sole required child, so any failure here reports that id.
    missingId: {
      id = R.id.text;
      MgTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be an MgLinearLayout, otherwise this cast throws ClassCastException.
      return new LayoutChatActionsheetItemBinding((MgLinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
