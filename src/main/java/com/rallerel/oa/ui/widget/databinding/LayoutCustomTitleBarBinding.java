/*
 * Binds a custom title bar from layout_custom_title_bar: left and right icons, a divider,
 * right-hand text and the title. inflate creates the layout and hands it to bind, which fetches
 * five required views in order and either returns the binding or throws a NullPointerException
 * naming the first id it could not find. Only the constructor, called from bind, sets the fields.
 */
package com.rallerel.oa.ui.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.R;

public final class LayoutCustomTitleBarBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView iconLeft;

  @NonNull
  public final MgImageView iconRight;

  /**
   * Plain View type, so bind accepts any view carrying the id line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MgTextView rightText;

  @NonNull
  public final MgTextView txtTitle;

  /**
   * Private, so a binding cannot exist with any of its five views missing.
   */
  private LayoutCustomTitleBarBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView iconLeft, @NonNull MgImageView iconRight, @NonNull View line,
      @NonNull MgTextView rightText, @NonNull MgTextView txtTitle) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.line = line;
    this.rightText = rightText;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout parameters but is joined only when attachToParent is
    // true; true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_custom_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each of the five lookups so that, after a break, it names the first
      // view that was not found.
      id = R.id.icon_left;
      MgImageView iconLeft = rootView.findViewById(id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      MgImageView iconRight = rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.right_text;
      MgTextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.txt_title;
      MgTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not an
      // MgConstraintLayout throws ClassCastException instead of the missing-view error.
      return new LayoutCustomTitleBarBinding((MgConstraintLayout) rootView, iconLeft, iconRight,
          line, rightText, txtTitle);
    }
    // The resource name, such as package:id/right_text, makes the exception identify the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
