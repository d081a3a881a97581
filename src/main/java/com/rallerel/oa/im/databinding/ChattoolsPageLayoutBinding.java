/*
 * Binds R.layout.chattools_page_layout, exposing its RelativeLayout root and one GridView. Both
 * inflate overloads end in bind, which finds the grid by ID and casts the root. When the grid is
 * absent, bind throws NullPointerException naming chat_tools_grid_item.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;

public final class ChattoolsPageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView chatToolsGridItem;

  private ChattoolsPageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView chatToolsGridItem) {
    this.rootView = rootView;
    this.chatToolsGridItem = chatToolsGridItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattoolsPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattoolsPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chattools_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattoolsPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_tools_grid_item;
      GridView chatToolsGridItem = rootView.findViewById(id);
      if (chatToolsGridItem == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the grid is found, so a root of another
      // class raises ClassCastException rather than the missing-view error.
      return new ChattoolsPageLayoutBinding((RelativeLayout) rootView, chatToolsGridItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
