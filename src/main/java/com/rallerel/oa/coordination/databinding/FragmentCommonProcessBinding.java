/*
 * Binds the fragment_common_process layout: an MgLinearLayout for the empty state, an
 * MgRecyclerView list and a TextView for a search count. inflate builds the tree and calls bind,
 * which resolves the three IDs in order. bind returns an object only when all three resolve. The
 * empty view and the list are separate views, so their visibility is left to the caller.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;

/**
 * 通用的recyleView 列表
 */
public final class FragmentCommonProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MgLinearLayout emptyView;

  @NonNull
  public final MgRecyclerView recycler;

  @NonNull
  public final TextView searchCountTips;

  private FragmentCommonProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MgLinearLayout emptyView, @NonNull MgRecyclerView recycler,
      @NonNull TextView searchCountTips) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recycler = recycler;
    this.searchCountTips = searchCountTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.fragment_common_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonProcessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is empty_view, recycler, search_count_tips, with id updated before each lookup. If
    // only search_count_tips is missing, the first two succeed and the error names
    // search_count_tips.
    missingId: {
      id = R.id.empty_view;
      MgLinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler;
      MgRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_count_tips;
      TextView searchCountTips = rootView.findViewById(id);
      if (searchCountTips == null) {
        break missingId;
      }

      // Reached only when all three views exist. The ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentCommonProcessBinding((ConstraintLayout) rootView, emptyView, recycler,
          searchCountTips);
    }
    // getResourceName converts the failed numeric ID into its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
