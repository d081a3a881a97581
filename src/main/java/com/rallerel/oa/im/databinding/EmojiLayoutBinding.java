/*
 * Exposes the views of R.layout.emoji_layout: two RelativeLayouts, a nested LinearLayout and a
 * ViewPager under a LinearLayout root. Both inflate paths funnel into bind, which checks the four
 * IDs in declaration order. It gives up at the first absent ID and reports it by resource name.
 * Callers may bind an existing tree directly if it carries the same IDs and root class.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.oa.im.R;

public final class EmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout emoji;

  @NonNull
  public final RelativeLayout emojiGif;

  @NonNull
  public final LinearLayout emojiRadioGroup;

  @NonNull
  public final ViewPager viewPager;

  private EmojiLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout emoji,
      @NonNull RelativeLayout emojiGif, @NonNull LinearLayout emojiRadioGroup,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emoji = emoji;
    this.emojiGif = emojiGif;
    this.emojiRadioGroup = emojiRadioGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is the layout root rather than
    // parent. It is then added to parent by hand when requested.
    View root = inflater.inflate(R.layout.emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order emoji, emoji_gif, emoji_radio_group, view_pager. id is updated
    // before each lookup, so after a break it identifies the view that was missing.
    missingId: {
      id = R.id.emoji;
      RelativeLayout emoji = rootView.findViewById(id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.emoji_gif;
      RelativeLayout emojiGif = rootView.findViewById(id);
      if (emojiGif == null) {
        break missingId;
      }

      id = R.id.emoji_radio_group;
      LinearLayout emojiRadioGroup = rootView.findViewById(id);
      if (emojiRadioGroup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new EmojiLayoutBinding((LinearLayout) rootView, emoji, emojiGif, emojiRadioGroup,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
