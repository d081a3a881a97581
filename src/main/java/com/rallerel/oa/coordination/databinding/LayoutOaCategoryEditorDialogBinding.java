/*
 * Gives typed access to the views of the category editor dialog layout. Both inflate methods build
 * the view tree and pass its root to bind. bind looks up the editor text view and the recycler
 * under that root and returns them, together with the root, in one instance whose fields are
 * final. If either view is absent it throws instead of returning a partly filled binding.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutOaCategoryEditorDialogBinding implements ViewBinding {
  @NonNull
  private final MgRelativeLayout rootView;

  @NonNull
  public final MgTextView editor;

  @NonNull
  public final MgRecyclerView recycler;

  private LayoutOaCategoryEditorDialogBinding(@NonNull MgRelativeLayout rootView,
      @NonNull MgTextView editor, @NonNull MgRecyclerView recycler) {
    this.rootView = rootView;
    this.editor = editor;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public MgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOaCategoryEditorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOaCategoryEditorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here. Attaching is done separately by
    // addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_oa_category_editor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOaCategoryEditorDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID of the first view not
    // found, and the exception message names that view.
    missingId: {
      id = R.id.editor;
      MgTextView editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.recycler;
      MgRecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new LayoutOaCategoryEditorDialogBinding((MgRelativeLayout) rootView, editor,
          recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
