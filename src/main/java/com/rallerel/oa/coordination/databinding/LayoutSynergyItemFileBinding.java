/*
 * Binds a file-entry layout whose root is an MgConstraintLayout containing two MgImageView fields
 * (iv_delete, iv_file) and two MgTextView fields (tv_content, tv_title). inflate creates a
 * separate root, attaches it to parent only when asked, and then binds it. bind looks the four
 * child views up in order and throws on the first missing one. layoutFile is the root itself, so
 * layoutFile and getRoot() return the same object.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutSynergyItemFileBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgImageView ivDelete;

  @NonNull
  public final MgImageView ivFile;

  /**
   * layoutFile is not found by id; bind fills it with the root view cast to MgConstraintLayout.
   */
  @NonNull
  public final MgConstraintLayout layoutFile;

  @NonNull
  public final MgTextView tvContent;

  @NonNull
  public final MgTextView tvTitle;

  private LayoutSynergyItemFileBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgImageView ivDelete, @NonNull MgImageView ivFile,
      @NonNull MgConstraintLayout layoutFile, @NonNull MgTextView tvContent,
      @NonNull MgTextView tvTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivFile = ivFile;
    this.layoutFile = layoutFile;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSynergyItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; attaching, when requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.layout_synergy_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSynergyItemFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_delete;
      MgImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_file;
      MgImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
        break missingId;
      }

      // The root is cast here, between the image and text lookups, so a root that is not an
      // MgConstraintLayout throws ClassCastException before tv_content is searched, and id is not
      // changed for it.
      MgConstraintLayout layoutFile = (MgConstraintLayout) rootView;

      // If tv_content is missing, id now holds R.id.tv_content, so the error names it even though
      // the preceding step did not assign id.
      id = R.id.tv_content;
      MgTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MgTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView and once as layoutFile.
      return new LayoutSynergyItemFileBinding((MgConstraintLayout) rootView, ivDelete, ivFile,
          layoutFile, tvContent, tvTitle);
    }
    // The message names the first missing id in the order iv_delete, iv_file, tv_content,
    // tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
