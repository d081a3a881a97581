/*
 * Binds the views of the fragment_message_sub_layout layout to typed final fields so callers can
 * use them without their own id lookups. Both inflate overloads end in bind, and bind can also be
 * called directly on a root inflated elsewhere. bind resolves the four child ids and builds the
 * object only when every one is found; otherwise it throws, naming the missing id. An instance
 * holds nothing but these view references.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.message.widget.MgLeftSlideRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessageSubLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, typed as the layout's root RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyRl;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final MgLeftSlideRecyclerView messageRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMessageSubLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyRl, @NonNull ImageView ivNo,
      @NonNull MgLeftSlideRecyclerView messageRecycler,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyRl = emptyRl;
    this.ivNo = ivNo;
    this.messageRecycler = messageRecycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout params for
    // the root, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_message_sub_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSubLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Ids are checked in alphabetical order, and the first null lookup jumps past the return to
    // the throw with id still set. If both iv_no and message_recycler were absent, only iv_no
    // would be reported.
    missingId: {
      id = R.id.empty_rl;
      RelativeLayout emptyRl = rootView.findViewById(id);
      if (emptyRl == null) {
        break missingId;
      }

      id = R.id.iv_no;
      ImageView ivNo = rootView.findViewById(id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.message_recycler;
      MgLeftSlideRecyclerView messageRecycler = rootView.findViewById(id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires the passed root to be a RelativeLayout, or a ClassCastException is
      // thrown here.
      return new FragmentMessageSubLayoutBinding((RelativeLayout) rootView, emptyRl, ivNo,
          messageRecycler, refreshLayout);
    }
    // Turns the numeric id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
