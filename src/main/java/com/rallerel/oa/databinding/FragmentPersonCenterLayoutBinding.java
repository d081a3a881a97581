/*
 * Binds the fragment_person_center_layout layout, whose root is a RelativeLayout, to seventeen
 * typed fields plus the private root. Both inflate overloads funnel into bind, which is also the
 * entry point for a root inflated elsewhere. bind resolves every id in a fixed order and either
 * returns a fully populated instance or throws on the first id it cannot find, so a caller never
 * gets a partly filled binding. Instances carry no state beyond these final references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rallerel.oa.R;

public final class FragmentPersonCenterLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final LinearLayout accountSecurity;

  @NonNull
  public final TextView apartment;

  @NonNull
  public final LinearLayout bottomTextLl;

  @NonNull
  public final LinearLayout cardLl;

  /**
   * Typed as an ImageView, so the view with id detail_ll must be an ImageView in the layout or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ImageView detailLl;

  @NonNull
  public final ImageView genderIv;

  @NonNull
  public final LinearLayout joinDayLl;

  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final TextView logout;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final TextView station;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final CardView userAvatarCv;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind after every view has been checked to be non-null.
   */
  private FragmentPersonCenterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutUs, @NonNull LinearLayout accountSecurity,
      @NonNull TextView apartment, @NonNull LinearLayout bottomTextLl,
      @NonNull LinearLayout cardLl, @NonNull ImageView detailLl, @NonNull ImageView genderIv,
      @NonNull LinearLayout joinDayLl, @NonNull ImageView lineImage, @NonNull TextView logout,
      @NonNull LinearLayout settings, @NonNull TextView station, @NonNull RelativeLayout topRl,
      @NonNull ShapeableImageView userAvatar, @NonNull CardView userAvatarCv,
      @NonNull LinearLayout userInfo, @NonNull TextView userName) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.accountSecurity = accountSecurity;
    this.apartment = apartment;
    this.bottomTextLl = bottomTextLl;
    this.cardLl = cardLl;
    this.detailLl = detailLl;
    this.genderIv = genderIv;
    this.joinDayLl = joinDayLl;
    this.lineImage = lineImage;
    this.logout = logout;
    this.settings = settings;
    this.station = station;
    this.topRl = topRl;
    this.userAvatar = userAvatar;
    this.userAvatarCv = userAvatarCv;
    this.userInfo = userInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller places getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; parent, when given, only provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_person_center_layout, parent, false);
    // A true flag with a null parent fails here on addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonCenterLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each block stores the id before the lookup, so a null result breaks out with id naming that
    // view. findViewById searches the whole tree under rootView, so nesting depth does not matter.
    // The ids are checked in alphabetical order: a layout missing only user_name passes sixteen
    // lookups before the throw reports user_name.
    missingId: {
      id = R.id.about_us;
      // If a view with this id exists but has a different type, the implicit cast in the
      // assignment throws ClassCastException instead of the missing-view error; the same holds for
      // every lookup below.
      LinearLayout aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.account_security;
      LinearLayout accountSecurity = rootView.findViewById(id);
      if (accountSecurity == null) {
        break missingId;
      }

      id = R.id.apartment;
      TextView apartment = rootView.findViewById(id);
      if (apartment == null) {
        break missingId;
      }

      id = R.id.bottom_text_ll;
      LinearLayout bottomTextLl = rootView.findViewById(id);
      if (bottomTextLl == null) {
        break missingId;
      }

      id = R.id.card_ll;
      LinearLayout cardLl = rootView.findViewById(id);
      if (cardLl == null) {
        break missingId;
      }

      id = R.id.detail_ll;
      ImageView detailLl = rootView.findViewById(id);
      if (detailLl == null) {
        break missingId;
      }

      id = R.id.gender_iv;
      ImageView genderIv = rootView.findViewById(id);
      if (genderIv == null) {
        break missingId;
      }

      id = R.id.join_day_ll;
      LinearLayout joinDayLl = rootView.findViewById(id);
      if (joinDayLl == null) {
        break missingId;
      }

      id = R.id.line_image;
      ImageView lineImage = rootView.findViewById(id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.station;
      TextView station = rootView.findViewById(id);
      if (station == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_cv;
      CardView userAvatarCv = rootView.findViewById(id);
      if (userAvatarCv == null) {
        break missingId;
      }

      id = R.id.user_info;
      LinearLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null; the cast assumes the root is a
      // RelativeLayout.
      return new FragmentPersonCenterLayoutBinding((RelativeLayout) rootView, aboutUs,
          accountSecurity, apartment, bottomTextLl, cardLl, detailLl, genderIv, joinDayLl, lineImage,
          logout, settings, station, topRl, userAvatar, userAvatarCv, userInfo, userName);
    }
    // Resolves the stored id to its full resource name so the exception text shows which view is
    // absent rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
