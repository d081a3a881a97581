/*
 * Gives typed access to the children of layout_search_reslut_section, an MgLinearLayout, an
 * MgTextView and an MgView, under an MgConstraintLayout root. Callers inflate the layout, which
 * builds the tree and binds it, or bind an existing tree directly. bind resolves the three
 * children in a fixed order and throws on the first one not found, so an instance is only created
 * for a complete tree.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutSearchReslutSectionBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final MgLinearLayout llSeeMore;

  @NonNull
  public final MgTextView tvSectionName;

  @NonNull
  public final MgView viewSplitLine;

  private LayoutSearchReslutSectionBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgLinearLayout llSeeMore, @NonNull MgTextView tvSectionName,
      @NonNull MgView viewSplitLine) {
    this.rootView = rootView;
    this.llSeeMore = llSeeMore;
    this.tvSectionName = tvSectionName;
    this.viewSplitLine = viewSplitLine;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchReslutSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchReslutSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached at inflation so the parent's layout parameters still apply; when attachToParent
    // is true the explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_reslut_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchReslutSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go llSeeMore, tvSectionName, viewSplitLine; e.g. with llSeeMore present and
    // tvSectionName absent, id equals R.id.tvSectionName when the block is left and viewSplitLine
    // is skipped.
    missingId: {
      id = R.id.llSeeMore;
      MgLinearLayout llSeeMore = rootView.findViewById(id);
      if (llSeeMore == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      MgTextView tvSectionName = rootView.findViewById(id);
      if (tvSectionName == null) {
        break missingId;
      }

      id = R.id.viewSplitLine;
      MgView viewSplitLine = rootView.findViewById(id);
      if (viewSplitLine == null) {
        break missingId;
      }

      // This cast requires the root to be an MgConstraintLayout, or it throws ClassCastException
      // even with all children found.
      return new LayoutSearchReslutSectionBinding((MgConstraintLayout) rootView, llSeeMore,
          tvSectionName, viewSplitLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: "Missing required view with ID: com.rallerel.oa:id/llSeeMore".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
