/*
 * Binds the title bar in layout_common_title: back and right icons, title and right text, a
 * divider line, and the root itself as layoutTitle. The inflate overloads create the layout and
 * pass it to bind, which checks five child ids in a fixed order and throws a NullPointerException
 * naming the first absent one; when all five are present, it builds the binding.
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

public final class LayoutCommonTitleBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivLoginBack;

  @NonNull
  public final MgImageView ivRight;

  /**
   * Not a child view: bind sets it to the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final MgConstraintLayout layoutTitle;

  /**
   * Typed as plain View, so any view class under the id line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MgTextView tvRight;

  @NonNull
  public final MgTextView tvTitle;

  /**
   * Private; bind is the only caller, so every field is non-null once an instance exists.
   */
  private LayoutCommonTitleBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivLoginBack, @NonNull MgImageView ivRight,
      @NonNull MgConstraintLayout layoutTitle, @NonNull View line, @NonNull MgTextView tvRight,
      @NonNull MgTextView tvTitle) {
    this.rootView = rootView;
    this.ivLoginBack = ivLoginBack;
    this.ivRight = ivRight;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only supplies layout parameters, and adding the
    // view is done separately; attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in a fixed order starting with iv_login_back; id always holds the id just
      // searched, so a break leaves it naming the missing view.
      id = R.id.iv_login_back;
      MgImageView ivLoginBack = rootView.findViewById(id);
      if (ivLoginBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      MgImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      // This step needs no lookup, so id is left unchanged; a root of another type throws
      // ClassCastException here, before the divider and the two texts are checked.
      MgConstraintLayout layoutTitle = (MgConstraintLayout) rootView;

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MgTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MgTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCommonTitleBinding((MgConstraintLayout) rootView, ivLoginBack, ivRight,
          layoutTitle, line, tvRight, tvTitle);
    }
    // Resolves the failing id to its resource name, such as package:id/tv_title, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
