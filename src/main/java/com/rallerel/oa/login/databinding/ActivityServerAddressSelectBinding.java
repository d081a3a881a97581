/*
 * Gives typed access to the views of the server-address selection screen: a confirm button, a
 * title bar wrapped in its own binding, a no-data container and a list. Both inflate overloads end
 * in bind. A caller may also call bind directly on a tree inflated elsewhere. bind finds every
 * required child by ID and then builds the holder, so a returned instance has all five fields
 * non-null, and any absent child makes bind throw instead.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.login.R;
import com.rallerel.oa.login.widget.SubmitButton;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivityServerAddressSelectBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final SubmitButton btEnsure;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final MgFrameLayout rlNodata;

  @NonNull
  public final MgRecyclerView rvSelectAddress;

  /**
   * Private so that instances come only from bind, after every child has passed its null check.
   */
  private ActivityServerAddressSelectBinding(@NonNull MgConstraintLayout rootView,
      @NonNull SubmitButton btEnsure, @NonNull LayoutCommonTitleBinding layoutTitle,
      @NonNull MgFrameLayout rlNodata, @NonNull MgRecyclerView rvSelectAddress) {
    this.rootView = rootView;
    this.btEnsure = btEnsure;
    this.layoutTitle = layoutTitle;
    this.rlNodata = rlNodata;
    this.rvSelectAddress = rvSelectAddress;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; parent only supplies layout params. Attaching is done
    // separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_server_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerAddressSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that failed. For example, if rl_nodata is absent, the first two lookups
    // succeed, id stays at R.id.rl_nodata and that name ends up in the message.
    missingId: {
      id = R.id.bt_ensure;
      SubmitButton btEnsure = rootView.findViewById(id);
      if (btEnsure == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.rl_nodata;
      MgFrameLayout rlNodata = rootView.findViewById(id);
      if (rlNodata == null) {
        break missingId;
      }

      id = R.id.rv_select_address;
      MgRecyclerView rvSelectAddress = rootView.findViewById(id);
      if (rvSelectAddress == null) {
        break missingId;
      }

      return new ActivityServerAddressSelectBinding((MgConstraintLayout) rootView, btEnsure,
          binding_layoutTitle, rlNodata, rvSelectAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
