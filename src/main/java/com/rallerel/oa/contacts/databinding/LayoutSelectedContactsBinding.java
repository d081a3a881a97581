/*
 * Binds the selected-contacts layout, which is inflated straight into a caller-supplied parent, so
 * that parent becomes the binding's root. inflate adds the layout's views to the parent and hands
 * the parent to bind. bind looks up the six required child views by id and wraps them in one
 * immutable holder. Any lookup that comes back null stops binding and raises an exception naming
 * the missing id, so callers get either a complete binding or none.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.MgTextView;

import java.util.Objects;

public final class LayoutSelectedContactsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MgConstraintLayout clList;

  @NonNull
  public final MgConstraintLayout clTextConfirm;

  @NonNull
  public final MgRelativeLayout enterDetailBt;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final MgTextView tvConfirm;

  @NonNull
  public final MgTextView tvSelectedDes;

  private LayoutSelectedContactsBinding(@NonNull View rootView, @NonNull MgConstraintLayout clList,
      @NonNull MgConstraintLayout clTextConfirm, @NonNull MgRelativeLayout enterDetailBt,
      @NonNull MgRecyclerView recyclerView, @NonNull MgTextView tvConfirm,
      @NonNull MgTextView tvSelectedDes) {
    this.rootView = rootView;
    this.clList = clList;
    this.clTextConfirm = clTextConfirm;
    this.enterDetailBt = enterDetailBt;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
    this.tvSelectedDes = tvSelectedDes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are added to it and it then serves as the
    // binding root; this fails fast with the name "parent" rather than deeper inside inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so bind searches parent's whole tree and
    // getRoot later returns parent itself.
    inflater.inflate(R.layout.layout_selected_contacts, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSelectedContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so a break leaves id at the first missing view.
    // For example, if enter_detail_bt is absent, clList and clTextConfirm are found, the third
    // check breaks, the later views are never looked up, and the message names enter_detail_bt.
    missingId: {
      id = R.id.clList;
      MgConstraintLayout clList = (MgConstraintLayout) rootView.findViewById(id);
      if (clList == null) {
        break missingId;
      }

      id = R.id.clTextConfirm;
      MgConstraintLayout clTextConfirm = (MgConstraintLayout) rootView.findViewById(id);
      if (clTextConfirm == null) {
        break missingId;
      }

      id = R.id.enter_detail_bt;
      MgRelativeLayout enterDetailBt = (MgRelativeLayout) rootView.findViewById(id);
      if (enterDetailBt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MgRecyclerView recyclerView = (MgRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      MgTextView tvConfirm = (MgTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSelectedDes;
      MgTextView tvSelectedDes = (MgTextView) rootView.findViewById(id);
      if (tvSelectedDes == null) {
        break missingId;
      }

      return new LayoutSelectedContactsBinding(rootView, clList, clTextConfirm, enterDetailBt,
          recyclerView, tvConfirm, tvSelectedDes);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
