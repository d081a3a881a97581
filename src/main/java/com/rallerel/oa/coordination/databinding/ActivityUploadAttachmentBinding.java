/*
 * Binds the activity_upload_attachment layout to two fields: a RecyclerView and a CustomTitleBar
 * under a ConstraintLayout root. inflate creates the tree without letting the inflater attach it,
 * adds it to the parent only on request, then calls bind. bind looks up both IDs in turn and
 * builds the object only when both exist.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;

/**
 * 上传附件
 */
public final class ActivityUploadAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTitleBar titleBar;

  private ActivityUploadAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only, because the attach argument is
    // fixed to false.
    View root = inflater.inflate(R.layout.activity_upload_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAttachmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The IDs here are camel-case, recyclerView and titleBar, unlike the snake-case IDs of sibling
    // layouts. Renaming them in the layout XML means changing these lookups too.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Only reached with both views non-null. The cast assumes a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new ActivityUploadAttachmentBinding((ConstraintLayout) rootView, recyclerView,
          titleBar);
    }
    // id still holds the failed ID at this point. If titleBar is missing, for example, the message
    // ends with a name whose entry part is titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
