/*
 * Binds R.layout.fragment_forward_select_detail, whose MgConstraintLayout root holds an included
 * title layout and an MgRecyclerView. bind finds the included view by ID and wraps it in its own
 * LayoutCommonTitleBinding, then finds the recycler view. The binding is built only when both
 * lookups succeed. rootContainer and the value of getRoot are the same object, since both come
 * from the root passed to bind.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class FragmentForwardSelectDetailBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final MgConstraintLayout rootContainer;

  private FragmentForwardSelectDetailBinding(@NonNull MgConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull MgRecyclerView recyclerView,
      @NonNull MgConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForwardSelectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForwardSelectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus an explicit addView means bind is always handed the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forward_select_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForwardSelectDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_title;
      // The included layout is first looked up as a plain View, so its absence goes through the
      // same missing-ID path as the other children.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested binding is created before recyclerView is looked up, so it is built even when
      // the later lookup fails.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.recyclerView;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself serves as the root container.
      MgConstraintLayout rootContainer = (MgConstraintLayout) rootView;

      return new FragmentForwardSelectDetailBinding((MgConstraintLayout) rootView,
          binding_layoutTitle, recyclerView, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
