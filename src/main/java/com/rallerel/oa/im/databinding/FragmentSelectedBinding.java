/*
 * Binds the fragment_selected layout, giving typed access to its MgConstraintLayout root, a
 * RelativeLayout named enterDetailBt and a recycler. Callers either inflate through one of the two
 * inflate methods or hand an existing view to bind; both paths end in bind, which resolves the
 * children in a fixed order and throws if any is absent.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;

public final class FragmentSelectedBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final RelativeLayout enterDetailBt;

  @NonNull
  public final MgRecyclerView recycler;

  private FragmentSelectedBinding(@NonNull MgConstraintLayout rootView,
      @NonNull RelativeLayout enterDetailBt, @NonNull MgRecyclerView recycler) {
    this.rootView = rootView;
    this.enterDetailBt = enterDetailBt;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching is done manually afterwards, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if both ids are missing the message names enter_detail_bt.
      id = R.id.enter_detail_bt;
      RelativeLayout enterDetailBt = rootView.findViewById(id);
      if (enterDetailBt == null) {
        break missingId;
      }

      id = R.id.recycler;
      MgRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new FragmentSelectedBinding((MgConstraintLayout) rootView, enterDetailBt, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
