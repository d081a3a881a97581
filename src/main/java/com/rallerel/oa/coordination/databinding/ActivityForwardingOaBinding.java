/*
 * Gives typed access to the thirteen child views of the activity_forwarding_oa layout. These are
 * five text views, an MgEditText, three divider views, a RecyclerView, two SwitchCompat controls
 * and a CustomTitleBar. Callers get a binding through inflate, which inflates the layout and
 * delegates to bind, or by calling bind on an existing tree. bind checks every id before
 * construction, so a returned binding never holds a null field, and a missing view becomes a
 * NullPointerException carrying that view's resource name.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgEditText;

public final class ActivityForwardingOaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachment;

  @NonNull
  public final MgEditText editText;

  /**
   * line, line1 and lineH are typed as plain View, so no cast to a narrower widget happens for
   * them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View lineH;

  @NonNull
  public final TextView postscript;

  @NonNull
  public final TextView receiver;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView suggestion;

  @NonNull
  public final SwitchCompat switchPostscript;

  @NonNull
  public final SwitchCompat switchSuggestion;

  @NonNull
  public final CustomTitleBar titleBar;

  /**
   * The constructor is private, so every instance comes from bind after all lookups succeed, and
   * the fields are assigned only here.
   */
  private ActivityForwardingOaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachment, @NonNull MgEditText editText, @NonNull View line,
      @NonNull View line1, @NonNull View lineH, @NonNull TextView postscript,
      @NonNull TextView receiver, @NonNull RecyclerView recyclerView, @NonNull TextView send,
      @NonNull TextView suggestion, @NonNull SwitchCompat switchPostscript,
      @NonNull SwitchCompat switchSuggestion, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.editText = editText;
    this.line = line;
    this.line1 = line1;
    this.lineH = lineH;
    this.postscript = postscript;
    this.receiver = receiver;
    this.recyclerView = recyclerView;
    this.send = send;
    this.suggestion = suggestion;
    this.switchPostscript = switchPostscript;
    this.switchSuggestion = switchSuggestion;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardingOaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardingOaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToRoot false the inflater returns
    // the layout root, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_forwarding_oa, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardingOaBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break from any check exits this labeled block with id still holding the id just searched.
    // For instance, with line_1 absent, attachment, editText and line pass, id is R.id.line_1, and
    // the message names it.
    missingId: {
      id = R.id.attachment;
      TextView attachment = rootView.findViewById(id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.editText;
      MgEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_h;
      View lineH = rootView.findViewById(id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.postscript;
      TextView postscript = rootView.findViewById(id);
      if (postscript == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = rootView.findViewById(id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findViewById searches the whole subtree, so a view with this id at any depth below the
      // root is accepted.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.suggestion;
      TextView suggestion = rootView.findViewById(id);
      if (suggestion == null) {
        break missingId;
      }

      id = R.id.switch_postscript;
      SwitchCompat switchPostscript = rootView.findViewById(id);
      if (switchPostscript == null) {
        break missingId;
      }

      id = R.id.switch_suggestion;
      SwitchCompat switchSuggestion = rootView.findViewById(id);
      if (switchSuggestion == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a different top-level element makes this cast
      // fail with ClassCastException.
      return new ActivityForwardingOaBinding((ConstraintLayout) rootView, attachment, editText, line,
          line1, lineH, postscript, receiver, recyclerView, send, suggestion, switchPostscript,
          switchSuggestion, titleBar);
    }
    // This local string shares its name with the block label, which Java allows because labels
    // live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
