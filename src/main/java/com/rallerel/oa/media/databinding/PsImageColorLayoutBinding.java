/*
 * Binds the color picker layout, whose root is itself an IMGColorGroup containing an IMGColorRadio
 * with ID cr_white. bind casts the root once for cgColors and again for the private root field, so
 * both refer to the same object. The only lookup is for cr_white.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;
import com.rallerel.oa.media.edit.view.IMGColorGroup;
import com.rallerel.oa.media.edit.view.IMGColorRadio;

public final class PsImageColorLayoutBinding implements ViewBinding {
  @NonNull
  private final IMGColorGroup rootView;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crWhite;

  private PsImageColorLayoutBinding(@NonNull IMGColorGroup rootView,
      @NonNull IMGColorGroup cgColors, @NonNull IMGColorRadio crWhite) {
    this.rootView = rootView;
    this.cgColors = cgColors;
    this.crWhite = crWhite;
  }

  @Override
  @NonNull
  public IMGColorGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PsImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsImageColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ps_image_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsImageColorLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // The root itself is the color group.
      final IMGColorGroup cgColors = (IMGColorGroup) rootView;

      id = R.id.cr_white;
      IMGColorRadio crWhite = rootView.findViewById(id);
      if (crWhite == null) {
        break missingId;
      }

      return new PsImageColorLayoutBinding((IMGColorGroup) rootView, cgColors, crWhite);
    }
    // The only way to reach this line is a missing cr_white, so the message always names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
