/*
 * Wraps the activity_main_03 layout, exposing its root RelativeLayout, an ImageView and a
 * TextView. Inflate builds the tree, and bind looks up the two children by id, throwing when
 * either is absent.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;

public final class ActivityMain03Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView. bind takes it from the root cast rather than from a lookup,
   * so this field can never be the missing one.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ImageView shijain;

  @NonNull
  public final TextView timeForMe;

  private ActivityMain03Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull ImageView shijain,
      @NonNull TextView timeForMe) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.shijain = shijain;
    this.timeForMe = timeForMe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain03Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The throw below reads id only after a break, and every break follows an assignment to id.
      // Skipping a lookup here therefore keeps id definitely assigned.
      RelativeLayout activityMain = (RelativeLayout) rootView;

      id = R.id.shijain;
      // If the view under shijain has another type, this line throws ClassCastException rather
      // than the missing-view NullPointerException.
      ImageView shijain = (ImageView) rootView.findViewById(id);
      if (shijain == null) {
        break missingId;
      }

      id = R.id.time_for_me;
      TextView timeForMe = (TextView) rootView.findViewById(id);
      if (timeForMe == null) {
        break missingId;
      }

      return new ActivityMain03Binding((RelativeLayout) rootView, activityMain, shijain,
          timeForMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
