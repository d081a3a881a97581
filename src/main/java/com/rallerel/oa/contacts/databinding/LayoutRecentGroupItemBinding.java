/*
 * Binds a recent group row: an avatar image, a group name and a bottom divider under an
 * MgConstraintLayout root. Unlike the other rows, the children are typed as plain platform
 * ImageView, TextView and View. inflate builds the tree and passes the root to bind, which checks
 * the three children in order. bind returns a binding or throws naming the first missing id.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class LayoutRecentGroupItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final ImageView ivGroupAvatar;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Plain View type, so any view class under R.id.viewBottomLine is accepted without a cast.
   */
  @NonNull
  public final View viewBottomLine;

  private LayoutRecentGroupItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull ImageView ivGroupAvatar, @NonNull TextView tvGroupName,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.ivGroupAvatar = ivGroupAvatar;
    this.tvGroupName = tvGroupName;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row root. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_recent_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a check breaks out, id is the one that returned null.
    missingId: {
      id = R.id.ivGroupAvatar;
      ImageView ivGroupAvatar = (ImageView) rootView.findViewById(id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = (TextView) rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, and throws ClassCastException
      // for any root that is not an MgConstraintLayout.
      return new LayoutRecentGroupItemBinding((MgConstraintLayout) rootView, ivGroupAvatar, tvGroupName,
          viewBottomLine);
    }
    // For example, if ivGroupAvatar resolves but tvGroupName does not, the message names
    // tvGroupName and viewBottomLine is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
