/*
 * Binds the views of the activity_about_us_layout resource to typed fields, so callers don't have
 * to look them up themselves. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by ID, throws as soon as one is absent, and otherwise
 * passes all of them to the private constructor. The object holds only final references, so it
 * stays tied to the tree it was bound to and never searches it again. getRoot returns the top
 * LinearLayout, for use as activity content or as a child.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class ActivityAboutUsLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts the incoming view to
   * LinearLayout before it gets here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout checkVersionRl;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView hasNewVersion;

  @NonNull
  public final RelativeLayout privacyPolicyRl;

  @NonNull
  public final TextView versionName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityAboutUsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView back, @NonNull RelativeLayout checkVersionRl,
      @NonNull TextView contactEmail, @NonNull TextView hasNewVersion,
      @NonNull RelativeLayout privacyPolicyRl, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.back = back;
    this.checkVersionRl = checkVersionRl;
    this.contactEmail = contactEmail;
    this.hasNewVersion = hasNewVersion;
    this.privacyPolicyRl = privacyPolicyRl;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params, but attaching is done
    // separately below; when attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_about_us_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed; only a
    // full pass reaches the return inside it.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.check_version_rl;
      RelativeLayout checkVersionRl = rootView.findViewById(id);
      if (checkVersionRl == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = rootView.findViewById(id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.has_new_version;
      TextView hasNewVersion = rootView.findViewById(id);
      if (hasNewVersion == null) {
        break missingId;
      }

      id = R.id.privacy_policy_rl;
      RelativeLayout privacyPolicyRl = rootView.findViewById(id);
      if (privacyPolicyRl == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = rootView.findViewById(id);
      if (versionName == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityAboutUsLayoutBinding((LinearLayout) rootView, arrow, back,
          checkVersionRl, contactEmail, hasNewVersion, privacyPolicyRl, versionName);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry; if both arrow
    // and back are missing, only the arrow name is reported, because arrow is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
