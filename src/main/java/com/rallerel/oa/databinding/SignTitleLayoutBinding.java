/*
 * Binds the sign_title_layout tree, a RelativeLayout root, to a TextView, two ImageViews and a
 * RelativeLayout found by the ID title_rl. inflate builds the tree and defers to bind, which
 * resolves the four IDs in order and throws naming the first absent one.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class SignTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView curDateText;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RelativeLayout titleRl;

  private SignTitleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView curDateText, @NonNull ImageView leftArrow, @NonNull ImageView rightArrow,
      @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.curDateText = curDateText;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attachment below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sign_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id kept. Example: if cur_date_text and
    // left_arrow are found but right_arrow is not, id is R.id.right_arrow and title_rl is skipped.
    missingId: {
      id = R.id.cur_date_text;
      TextView curDateText = rootView.findViewById(id);
      if (curDateText == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = rootView.findViewById(id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.title_rl;
      // findViewById also checks the view it is called on, so title_rl may match the root itself
      // or a descendant. Either way, the found view must be a RelativeLayout for this assignment.
      RelativeLayout titleRl = rootView.findViewById(id);
      if (titleRl == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups pass, so a missing child is reported before
      // a root type mismatch.
      return new SignTitleLayoutBinding((RelativeLayout) rootView, curDateText, leftArrow,
          rightArrow, titleRl);
    }
    // The message carries the package:type/entry name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
