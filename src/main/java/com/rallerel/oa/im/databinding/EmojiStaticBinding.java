/*
 * Binds R.layout.emoji_static: a RelativeLayout root with a GridView, an ImageView, a nested
 * RelativeLayout and a Button. inflate creates the tree and optionally attaches it; bind then
 * resolves the four children in order. The binding is constructed only when all four are present.
 * A missing child stops the lookups and raises NullPointerException carrying that child's resource
 * name, so later IDs are not checked.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;

public final class EmojiStaticBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView emojiStaticGridView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final Button send;

  private EmojiStaticBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView emojiStaticGridView, @NonNull ImageView ivDelete,
      @NonNull RelativeLayout rlDelete, @NonNull Button send) {
    this.rootView = rootView;
    this.emojiStaticGridView = emojiStaticGridView;
    this.ivDelete = ivDelete;
    this.rlDelete = rlDelete;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiStaticBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup. The compiler accepts the use of id after the block
    // because every break follows an assignment.
    int id;
    missingId: {
      id = R.id.emoji_static_gridView;
      GridView emojiStaticGridView = rootView.findViewById(id);
      if (emojiStaticGridView == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      return new EmojiStaticBinding((RelativeLayout) rootView, emojiStaticGridView, ivDelete,
          rlDelete, send);
    }
    // Example: with emoji_static_gridView and iv_delete present but rl_delete absent, the lookup
    // of send never runs and the message names rl_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
