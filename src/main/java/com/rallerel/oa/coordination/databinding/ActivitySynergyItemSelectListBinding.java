/*
 * Binds the activity_synergy_item_select_list layout to typed fields. inflate creates the tree and
 * delegates to bind, which resolves the search include, the list, the title bar and the submit
 * text. The search include is wrapped in its own binding. Construction succeeds only if all four
 * IDs resolve; otherwise a NullPointerException names the first one missing.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgTextView;

public final class ActivitySynergyItemSelectListBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final LayoutItemSelectSearchBinding layoutSearch;

  @NonNull
  public final MgRecyclerView recyclerView;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final MgTextView tvSubmit;

  private ActivitySynergyItemSelectListBinding(@NonNull MgConstraintLayout rootView,
      @NonNull LayoutItemSelectSearchBinding layoutSearch,
      @NonNull MgRecyclerView recyclerView, @NonNull CustomTitleBar titleBar,
      @NonNull MgTextView tvSubmit) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynergyItemSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynergyItemSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself here. Attaching is left to the flag check below,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_synergy_item_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySynergyItemSelectListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every findViewById call, so after a break it still holds the failing ID for
    // the error message. With layout_search absent, nothing after it is searched.
    missingId: {
      id = R.id.layout_search;
      View layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }
      // Wraps the include root in LayoutItemSelectSearchBinding. That binding's bind applies its
      // own required-view checks and may throw for views inside the search bar.
      LayoutItemSelectSearchBinding binding_layoutSearch = LayoutItemSelectSearchBinding.bind(layoutSearch);

      id = R.id.recycler_view;
      MgRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      MgTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All four views are present at this point. The cast requires the inflated root to be an
      // MgConstraintLayout, or a ClassCastException follows.
      return new ActivitySynergyItemSelectListBinding((MgConstraintLayout) rootView,
          binding_layoutSearch, recyclerView, titleBar, tvSubmit);
    }
    // The numeric ID is converted to its resource name, so the message reads, for instance,
    // Missing required view with ID: followed by a name ending in id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
