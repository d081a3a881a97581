/*
 * Gives typed access to the views of the activity_search_file layout so callers skip repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by ID, wraps the included title in its own LayoutCommonTitleBinding, and builds
 * the instance. bind can also be called directly on a root that is already inflated. If any
 * required child is absent, binding fails with a NullPointerException that names the missing ID.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivitySearchFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final ListView searchFileListview;

  private ActivitySearchFileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout empty,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull ListView searchFileListview) {
    this.rootView = rootView;
    this.empty = empty;
    this.layoutTitle = layoutTitle;
    this.searchFileListview = searchFileListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's own root rather than the parent, which bind
    // needs. The parent still supplies layout params, and attaching is done separately. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title is kept as a nested binding rather than as a raw View, so its children
      // are reached through layoutTitle.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.search_file_listview;
      ListView searchFileListview = rootView.findViewById(id);
      if (searchFileListview == null) {
        break missingId;
      }

      // The cast means bind throws ClassCastException when given a root that is not a
      // LinearLayout.
      return new ActivitySearchFileBinding((LinearLayout) rootView, empty, binding_layoutTitle,
          searchFileListview);
    }
    // id still holds the lookup that failed. For example, if empty resolves but layout_title does
    // not, the message ends with the package-qualified name of id/layout_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
