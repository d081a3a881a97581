/*
 * Binds activity_jitsi_demo, a LinearLayout root holding two TextViews and an EditText, to typed
 * fields. inflate builds the tree and calls bind, which checks the three IDs in order and throws
 * with the name of the first one missing. The public field for the EditText is named id, so inside
 * bind the found view goes into a differently named local, because the method already uses id for
 * the ID being checked.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class ActivityJitsiDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hangUp;

  /**
   * Named after the ID id, so inside bind it cannot share a name with the int id variable.
   */
  @NonNull
  public final EditText id;

  @NonNull
  public final TextView join;

  /**
   * Private, so every instance comes from bind after its null checks.
   */
  private ActivityJitsiDemoBinding(@NonNull LinearLayout rootView, @NonNull TextView hangUp,
      @NonNull EditText id, @NonNull TextView join) {
    this.rootView = rootView;
    this.hangUp = hangUp;
    this.id = id;
    this.join = join;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJitsiDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJitsiDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachment is done below, and only when requested.
    View root = inflater.inflate(R.layout.activity_jitsi_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJitsiDemoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.hang_up;
      TextView hangUp = rootView.findViewById(id);
      if (hangUp == null) {
        break missingId;
      }

      // R.id.id is the numeric ID of the view named id; the result goes into idText because the
      // local int id already holds the ID.
      id = R.id.id;
      EditText idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = rootView.findViewById(id);
      if (join == null) {
        break missingId;
      }

      // idText fills the id field, and the view given to bind must be a LinearLayout for the cast.
      return new ActivityJitsiDemoBinding((LinearLayout) rootView, hangUp, idText, join);
    }
    // A missing join view, for example, produces a message naming the join entry after hang_up and
    // id were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
