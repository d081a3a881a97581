/*
 * Binds the at_pup_item layout, a LinearLayout row holding a divider View, an MgImageView and
 * three TextViews. The inflate overloads create the row detached, attach it only on request, and
 * delegate to bind. bind resolves five child IDs in order and fails with a NullPointerException
 * naming the first one that is absent. The binding has no behaviour beyond holding these
 * references.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;

public final class AtPupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type under the line ID is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MgImageView setManagerIv;

  @NonNull
  public final TextView setManagerPos;

  @NonNull
  public final TextView setManagerTv;

  @NonNull
  public final TextView tvIndex;

  private AtPupItemBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull MgImageView setManagerIv, @NonNull TextView setManagerPos,
      @NonNull TextView setManagerTv, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.line = line;
    this.setManagerIv = setManagerIv;
    this.setManagerPos = setManagerPos;
    this.setManagerTv = setManagerTv;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtPupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtPupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root rather than the parent. When inflate
    // is used for list rows, attachToParent is usually false so the container can add the row
    // itself. If it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.at_pup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtPupItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.line;
      // Checked in the order line, set_manager_iv, set_manager_pos, set_manager_tv, tv_index. For
      // example, with both set_manager_pos and tv_index missing, only set_manager_pos is named.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.set_manager_iv;
      MgImageView setManagerIv = rootView.findViewById(id);
      if (setManagerIv == null) {
        break missingId;
      }

      id = R.id.set_manager_pos;
      TextView setManagerPos = rootView.findViewById(id);
      if (setManagerPos == null) {
        break missingId;
      }

      id = R.id.set_manager_tv;
      TextView setManagerTv = rootView.findViewById(id);
      if (setManagerTv == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a LinearLayout.
      return new AtPupItemBinding((LinearLayout) rootView, line, setManagerIv, setManagerPos,
          setManagerTv, tvIndex);
    }
    // id holds the lookup that failed, and getResourceName turns it into a readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
