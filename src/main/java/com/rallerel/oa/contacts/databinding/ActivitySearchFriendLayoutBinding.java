/*
 * Binds activity_search_friend_layout: a search EditText with a cancel text, two LinearLayout
 * panels for the empty state and the search help, and phone and send-message texts. inflate passes
 * the inflated root to bind. bind fetches the six views by id in declaration order and throws on
 * the first one missing, so a binding never holds a null view.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;

public final class ActivitySearchFriendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText edit;

  /**
   * Typed as LinearLayout, so the view with the id empty_cl must be a LinearLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout emptyCl;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout searchHelpLl;

  @NonNull
  public final TextView sendMsg;

  private ActivitySearchFriendLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull EditText edit, @NonNull LinearLayout emptyCl, @NonNull TextView phone, @NonNull LinearLayout searchHelpLl, @NonNull TextView sendMsg) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.edit = edit;
    this.emptyCl = emptyCl;
    this.phone = phone;
    this.searchHelpLl = searchHelpLl;
    this.sendMsg = sendMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_friend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFriendLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below instead of nesting six
    // checks.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.empty_cl;
      LinearLayout emptyCl = rootView.findViewById(id);
      if (emptyCl == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.search_help_ll;
      LinearLayout searchHelpLl = rootView.findViewById(id);
      if (searchHelpLl == null) {
        break missingId;
      }

      id = R.id.send_msg;
      TextView sendMsg = rootView.findViewById(id);
      if (sendMsg == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root itself must be a LinearLayout.
      return new ActivitySearchFriendLayoutBinding((LinearLayout) rootView, cancelButton, edit, emptyCl, phone, searchHelpLl, sendMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. a layout without send_msg throws with that id's resource name, after the other five
    // views were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
