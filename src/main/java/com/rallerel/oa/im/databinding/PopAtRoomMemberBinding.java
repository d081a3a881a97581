/*
 * Binds the pop_at_room_member tree, a LinearLayout holding a nested title layout, a search field,
 * a WaveSideBarView and a RecyclerView. inflate builds the tree, and bind resolves each child by
 * id in order; any missing child stops binding with a NullPointerException that names its
 * resource. The title is exposed as its own LayoutCommonTitleBinding rather than a raw view, so
 * callers reach its children through that nested binding.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;
import com.rallerel.oa.ui.widget.wavesidebar.WaveSideBarView;

public final class PopAtRoomMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included title layout, not the view found under layout_title.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final EditText mainSearch;

  @NonNull
  public final WaveSideBarView mainSideBar;

  @NonNull
  public final RecyclerView recyclerview;

  private PopAtRoomMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull EditText mainSearch,
      @NonNull WaveSideBarView mainSideBar, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.mainSearch = mainSearch;
    this.mainSideBar = mainSideBar;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAtRoomMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAtRoomMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_at_room_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAtRoomMemberBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      // Looked up as a plain View because only LayoutCommonTitleBinding.bind, called next, works
      // with its concrete contents.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // main_search is checked.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.main_search;
      EditText mainSearch = rootView.findViewById(id);
      if (mainSearch == null) {
        break missingId;
      }

      id = R.id.main_side_bar;
      WaveSideBarView mainSideBar = rootView.findViewById(id);
      if (mainSideBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the four child references come from the
      // lookups above.
      return new PopAtRoomMemberBinding((LinearLayout) rootView, binding_layoutTitle, mainSearch,
          mainSideBar, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
