/*
 * Binds the activity_search_chat_history layout under a LinearLayout root: a RecyclerView, an
 * EditText, four TextViews, a LinearLayout, a FrameLayout and an included common title. Inflate
 * creates the tree, and bind resolves the nine children in field order. It wraps the included
 * title in its own LayoutCommonTitleBinding and throws with the first id it cannot find.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivitySearchChatHistoryBinding implements ViewBinding {
  /**
   * This is also the value getRoot returns. bind casts the passed view to LinearLayout, so a
   * different root class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatHistoryRl;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final TextView empty;

  /**
   * A nested binding, not a view. It is built from the view found under layout_title, and that
   * layout's own views are reached through it.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llQuickSearch;

  @NonNull
  public final FrameLayout searchFl;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvPic;

  @NonNull
  public final TextView tvVideo;

  private ActivitySearchChatHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chatHistoryRl, @NonNull EditText editSearch, @NonNull TextView empty,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull LinearLayout llQuickSearch,
      @NonNull FrameLayout searchFl, @NonNull TextView tvFile, @NonNull TextView tvPic,
      @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.chatHistoryRl = chatHistoryRl;
    this.editSearch = editSearch;
    this.empty = empty;
    this.layoutTitle = layoutTitle;
    this.llQuickSearch = llQuickSearch;
    this.searchFl = searchFl;
    this.tvFile = tvFile;
    this.tvPic = tvPic;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done below through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchChatHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in field order, each setting id first, and the first null breaks to the throw
    // with that id. A layout missing both empty and tv_video reports empty.
    missingId: {
      id = R.id.chat_history_rl;
      RecyclerView chatHistoryRl = (RecyclerView) rootView.findViewById(id);
      if (chatHistoryRl == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = (EditText) rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      // findViewById returns the first match in a depth-first search of the subtree. If a second
      // view deeper in the tree has the id empty, it is not the one bound.
      id = R.id.empty;
      TextView empty = (TextView) rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Held as a plain View and passed to LayoutCommonTitleBinding.bind. Whatever that call
      // throws escapes this method unchanged.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.ll_quick_search;
      LinearLayout llQuickSearch = (LinearLayout) rootView.findViewById(id);
      if (llQuickSearch == null) {
        break missingId;
      }

      id = R.id.search_fl;
      FrameLayout searchFl = (FrameLayout) rootView.findViewById(id);
      if (searchFl == null) {
        break missingId;
      }

      id = R.id.tv_file;
      TextView tvFile = (TextView) rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_pic;
      TextView tvPic = (TextView) rootView.findViewById(id);
      if (tvPic == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = (TextView) rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      return new ActivitySearchChatHistoryBinding((LinearLayout) rootView, chatHistoryRl, editSearch,
          empty, binding_layoutTitle, llQuickSearch, searchFl, tvFile, tvPic, tvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
