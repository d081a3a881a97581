/*
 * Binds the activity_template_search layout, whose root is a RelativeLayout. It holds a
 * LinearLayout fragment container and a search bar include wrapped as LayoutSearchEditviewBinding.
 * inflate builds the tree and hands the root to bind. bind returns an instance only when both IDs
 * are found and throws a NullPointerException naming the missing one.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;

public final class ActivityTemplateSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final LayoutSearchEditviewBinding searchContainer;

  private ActivityTemplateSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentContainer,
      @NonNull LayoutSearchEditviewBinding searchContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_template_search, parent, false);
    // A true flag with a null parent fails at addView. The single-argument inflate avoids this by
    // passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order, fragment_container first and then search_container, and id is updated
    // before each one. A break therefore reports whichever lookup failed first.
    missingId: {
      id = R.id.fragment_container;
      LinearLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.search_container;
      View searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }
      // The search include is only located here; its inner views are resolved by
      // LayoutSearchEditviewBinding.bind, which can fail on its own.
      LayoutSearchEditviewBinding binding_searchContainer = LayoutSearchEditviewBinding.bind(searchContainer);

      // The root is cast to RelativeLayout, so a layout whose top element is another type raises
      // ClassCastException here.
      return new ActivityTemplateSearchBinding((RelativeLayout) rootView, fragmentContainer,
          binding_searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
