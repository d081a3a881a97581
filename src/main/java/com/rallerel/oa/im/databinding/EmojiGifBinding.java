/*
 * Binds R.layout.emoji_gif, a LinearLayout root holding one GridView. inflate builds the tree and
 * hands it to bind. bind returns the binding when emoji_gif_gridView is present and otherwise
 * throws NullPointerException naming that ID.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;

public final class EmojiGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView emojiGifGridView;

  private EmojiGifBinding(@NonNull LinearLayout rootView, @NonNull GridView emojiGifGridView) {
    this.rootView = rootView;
    this.emojiGifGridView = emojiGifGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means bind always receives the inflated
    // root, not parent, whichever attach mode is chosen.
    View root = inflater.inflate(R.layout.emoji_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiGifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emoji_gif_gridView;
      GridView emojiGifGridView = rootView.findViewById(id);
      if (emojiGifGridView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that still contains the grid but is not a
      // LinearLayout fails with ClassCastException.
      return new EmojiGifBinding((LinearLayout) rootView, emojiGifGridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
