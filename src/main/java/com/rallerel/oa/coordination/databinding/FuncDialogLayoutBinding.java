/*
 * Binds func_dialog_layout: an MgLinearLayout root with a line, a recycler_view and a tv_cancel
 * text. inflate creates the views and bind gathers them. The root is exposed twice, through
 * getRoot and through the public root field.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class FuncDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final MgView line;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView. It is set from the view given to bind, not from a lookup.
   */
  @NonNull
  public final MgLinearLayout root;

  @NonNull
  public final MgTextView tvCancel;

  private FuncDialogLayoutBinding(@NonNull MgLinearLayout rootView, @NonNull MgView line,
      @NonNull RecyclerView recyclerView, @NonNull MgLinearLayout root,
      @NonNull MgTextView tvCancel) {
    this.rootView = rootView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuncDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuncDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.func_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuncDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.line;
      MgView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no findViewById here because the root is cast directly. This step cannot fail
      // with a missing-view error, only with ClassCastException if the root is another type.
      MgLinearLayout root = (MgLinearLayout) rootView;

      id = R.id.tv_cancel;
      MgTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor, so both arguments hold the same
      // instance and getRoot() == root is always true.
      return new FuncDialogLayoutBinding((MgLinearLayout) rootView, line, recyclerView, root,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
