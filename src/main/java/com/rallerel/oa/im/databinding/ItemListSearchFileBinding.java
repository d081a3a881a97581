/*
 * Maps a search-result file item, whose root is a LinearLayout, to typed final fields that callers
 * read directly. The inflate overloads build the tree and pass it to bind. Bind searches for seven
 * required children in a fixed order and takes the root itself as itemView. The first child not
 * found ends the search and is named in the thrown error; otherwise the holder is built.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgImageView;

public final class ItemListSearchFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abstractBottomTv;

  @NonNull
  public final ImageView abstractLeftIv;

  @NonNull
  public final LinearLayout abstractLl;

  @NonNull
  public final TextView abstractTopTv;

  @NonNull
  public final MgImageView avatarIv;

  @NonNull
  public final TextView dateTv;

  /**
   * This is the same object as the root; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView nameTv;

  private ItemListSearchFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView abstractBottomTv, @NonNull ImageView abstractLeftIv,
      @NonNull LinearLayout abstractLl, @NonNull TextView abstractTopTv,
      @NonNull MgImageView avatarIv, @NonNull TextView dateTv, @NonNull LinearLayout itemView,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.abstractBottomTv = abstractBottomTv;
    this.abstractLeftIv = abstractLeftIv;
    this.abstractLl = abstractLl;
    this.abstractTopTv = abstractTopTv;
    this.avatarIv = avatarIv;
    this.dateTv = dateTv;
    this.itemView = itemView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSearchFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_search_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSearchFileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // Children are searched from abstract_bottom_tv through name_tv. If date_tv is absent, id is
    // R.id.date_tv when the block exits, so the error names it and name_tv is skipped.
    missingId: {
      id = R.id.abstract_bottom_tv;
      TextView abstractBottomTv = rootView.findViewById(id);
      if (abstractBottomTv == null) {
        break missingId;
      }

      id = R.id.abstract_left_iv;
      ImageView abstractLeftIv = rootView.findViewById(id);
      if (abstractLeftIv == null) {
        break missingId;
      }

      id = R.id.abstract_ll;
      LinearLayout abstractLl = rootView.findViewById(id);
      if (abstractLl == null) {
        break missingId;
      }

      id = R.id.abstract_top_tv;
      TextView abstractTopTv = rootView.findViewById(id);
      if (abstractTopTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      MgImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after six lookups
      // have succeeded and before name_tv is searched.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // rootView and itemView are passed as the same reference.
      return new ItemListSearchFileBinding((LinearLayout) rootView, abstractBottomTv, abstractLeftIv,
          abstractLl, abstractTopTv, avatarIv, dateTv, itemView, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
