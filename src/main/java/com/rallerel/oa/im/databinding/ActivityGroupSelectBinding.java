/*
 * Gives typed access to the four required children of the group select layout: an EditText, a
 * WaveSideBarView, a RecyclerView and a title bar, under a MgLinearLayout root. The inflate
 * overloads produce the tree, and bind resolves and casts each child. A binding that is returned
 * therefore has every field set.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.wavesidebar.WaveSideBarView;

public final class ActivityGroupSelectBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final EditText mainSearch;

  @NonNull
  public final WaveSideBarView mainSideBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CustomTitleBar titleBar;

  private ActivityGroupSelectBinding(@NonNull MgLinearLayout rootView,
      @NonNull EditText mainSearch, @NonNull WaveSideBarView mainSideBar,
      @NonNull RecyclerView recyclerview, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.mainSearch = mainSearch;
    this.mainSideBar = mainSideBar;
    this.recyclerview = recyclerview;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. The view is added below instead, and attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: main_search, main_side_bar, recyclerview, title_bar. The first
    // one that returns null breaks out with id still holding its value. For example, when
    // recyclerview and title_bar are both absent, only recyclerview is named.
    missingId: {
      id = R.id.main_search;
      EditText mainSearch = (EditText) rootView.findViewById(id);
      if (mainSearch == null) {
        break missingId;
      }

      id = R.id.main_side_bar;
      WaveSideBarView mainSideBar = (WaveSideBarView) rootView.findViewById(id);
      if (mainSideBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = (CustomTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityGroupSelectBinding((MgLinearLayout) rootView, mainSearch, mainSideBar,
          recyclerview, titleBar);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in
    // something like ":id/recyclerview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
