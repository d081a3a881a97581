/*
 * Binds the fragment_message_layout tree to ten typed fields, among them a FrameLayout named
 * fragmentContainer, a RecyclerView named tabRecycler, a RelativeLayout named noNetwork, and
 * several image and text views. inflate builds the tree from the layout resource and passes the
 * root to bind. bind resolves each field by ID in declaration order and throws on the first one
 * that is absent. The LinearLayout root is kept privately and exposed through getRoot.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class FragmentMessageLayoutBinding implements ViewBinding {
  /**
   * This is the same object bind received, stored with its concrete type so getRoot needs no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anchorPop;

  @NonNull
  public final LinearLayout foldLl;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView messageActionStart;

  @NonNull
  public final ImageView messageArrow;

  @NonNull
  public final ImageView messageSearch;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView messageType;

  @NonNull
  public final RelativeLayout noNetwork;

  @NonNull
  public final RecyclerView tabRecycler;

  /**
   * Private, because only bind calls it, after every lookup has returned non-null.
   */
  private FragmentMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView anchorPop, @NonNull LinearLayout foldLl,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView messageActionStart,
      @NonNull ImageView messageArrow, @NonNull ImageView messageSearch,
      @NonNull TextView messageStatus, @NonNull TextView messageType,
      @NonNull RelativeLayout noNetwork, @NonNull RecyclerView tabRecycler) {
    this.rootView = rootView;
    this.anchorPop = anchorPop;
    this.foldLl = foldLl;
    this.fragmentContainer = fragmentContainer;
    this.messageActionStart = messageActionStart;
    this.messageArrow = messageArrow;
    this.messageSearch = messageSearch;
    this.messageStatus = messageStatus;
    this.messageType = messageType;
    this.noNetwork = noNetwork;
    this.tabRecycler = tabRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so there are no parent-based layout params
    // and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attach false, so it returns the
    // layout's root rather than parent. When attachToParent is true, addView attaches the root,
    // and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each findViewById, so after a break it names the view that was not
    // found, and later lookups are skipped.
    missingId: {
      id = R.id.anchor_pop;
      ImageView anchorPop = rootView.findViewById(id);
      if (anchorPop == null) {
        break missingId;
      }

      id = R.id.fold_ll;
      LinearLayout foldLl = rootView.findViewById(id);
      if (foldLl == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.message_action_start;
      ImageView messageActionStart = rootView.findViewById(id);
      if (messageActionStart == null) {
        break missingId;
      }

      id = R.id.message_arrow;
      ImageView messageArrow = rootView.findViewById(id);
      if (messageArrow == null) {
        break missingId;
      }

      id = R.id.message_search;
      ImageView messageSearch = rootView.findViewById(id);
      if (messageSearch == null) {
        break missingId;
      }

      id = R.id.message_status;
      TextView messageStatus = rootView.findViewById(id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.message_type;
      TextView messageType = rootView.findViewById(id);
      if (messageType == null) {
        break missingId;
      }

      id = R.id.no_network;
      RelativeLayout noNetwork = rootView.findViewById(id);
      if (noNetwork == null) {
        break missingId;
      }

      // Assigning to RecyclerView checks the found view's type, so a view with this ID of another
      // class throws ClassCastException here.
      id = R.id.tab_recycler;
      RecyclerView tabRecycler = rootView.findViewById(id);
      if (tabRecycler == null) {
        break missingId;
      }

      return new FragmentMessageLayoutBinding((LinearLayout) rootView, anchorPop, foldLl,
          fragmentContainer, messageActionStart, messageArrow, messageSearch, messageStatus,
          messageType, noNetwork, tabRecycler);
    }
    // For instance, a layout without no_network fails with a message naming
    // com.rallerel.oa:id/no_network. This holds even if tab_recycler is missing too, because
    // no_network is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
