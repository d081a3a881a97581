/*
 * Binds the dialog_radio_choose layout. Its MgLinearLayout root holds a close icon, a divider
 * View, a list, cancel and confirm texts and a title. inflate creates the tree and calls bind,
 * which resolves six child IDs in a fixed order. The root is exposed both through getRoot() and
 * the root field.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgTextView;

/**
 * 单选弹窗
 */
public final class DialogRadioChooseBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View line;

  @NonNull
  public final MgRecyclerView recyclerView;

  /**
   * Refers to the same object as rootView; bind fills it by casting rather than by a lookup.
   */
  @NonNull
  public final MgLinearLayout root;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  @NonNull
  public final MgTextView tvTitle;

  private DialogRadioChooseBinding(@NonNull MgLinearLayout rootView, @NonNull ImageView close,
      @NonNull View line, @NonNull MgRecyclerView recyclerView, @NonNull MgLinearLayout root,
      @NonNull TextView tvCancel, @NonNull TextView tvEnsure, @NonNull MgTextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.line = line;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; a caller passing true must also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_radio_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go close, line, recycler_view, tv_cancel, tv_ensure, tv_title, and id is set before
    // each. If both line and tv_title are missing, the error names line.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No findViewById call and no id change here, because the root view itself is this field. A
      // ClassCastException occurs if the root is not an MgLinearLayout.
      MgLinearLayout root = (MgLinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = rootView.findViewById(id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MgTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and root are passed as the same instance, so getRoot() and the root field always
      // agree.
      return new DialogRadioChooseBinding((MgLinearLayout) rootView, close, line, recyclerView,
          root, tvCancel, tvEnsure, tvTitle);
    }
    // The resource name comes from id, which at this point holds the last ID tried. That is never
    // the root, since the root is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
