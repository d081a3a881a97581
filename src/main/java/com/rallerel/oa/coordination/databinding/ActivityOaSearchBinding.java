/*
 * Binds the views of R.layout.activity_oa_search to typed public fields, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required view by id in a fixed order and wraps the header and search views
 * in their own binding classes. It then passes everything to the private constructor. The result
 * holds only final fields, and getRoot returns its LinearLayout root.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgRecyclerView;
import com.rallerel.oa.ui.widget.MgRelativeLayout;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

/**
 * Instances come only from bind, because the constructor is private, and every field is set
 * exactly once there.
 */
public final class ActivityOaSearchBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type from View
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RelativeLayout fragmentContainer;

  /**
   * Holds the binding wrapper for the header view, not the view itself, so the header's inner
   * views are reached through its fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding header;

  /**
   * Like header, this holds the wrapper that LayoutSearchEditviewBinding.bind built around the
   * search_container view.
   */
  @NonNull
  public final LayoutSearchEditviewBinding searchContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final MgRelativeLayout timeContainer;

  @NonNull
  public final LinearLayout timeFilterContainer;

  @NonNull
  public final RelativeLayout typeContainer;

  @NonNull
  public final RelativeLayout typeFilterContianer;

  @NonNull
  public final MgRecyclerView typeRecycler;

  @NonNull
  public final TextView typeTitle;

  private ActivityOaSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView endTime,
      @NonNull RelativeLayout fragmentContainer, @NonNull LayoutCommonTitleBinding header,
      @NonNull LayoutSearchEditviewBinding searchContainer, @NonNull TextView startTime,
      @NonNull MgRelativeLayout timeContainer, @NonNull LinearLayout timeFilterContainer,
      @NonNull RelativeLayout typeContainer, @NonNull RelativeLayout typeFilterContianer,
      @NonNull MgRecyclerView typeRecycler, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.fragmentContainer = fragmentContainer;
    this.header = header;
    this.searchContainer = searchContainer;
    this.startTime = startTime;
    this.timeContainer = timeContainer;
    this.timeFilterContainer = timeFilterContainer;
    this.typeContainer = typeContainer;
    this.typeFilterContianer = typeFilterContianer;
    this.typeRecycler = typeRecycler;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ActivityOaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater only uses the parent for layout params and returns the
    // layout's own top view, which bind needs as its root.
    View root = inflater.inflate(R.layout.activity_oa_search, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so callers that pass
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that is already built, not only one from inflate, as long as every id below
   * is found under rootView and the root is a LinearLayout.
   */
  @NonNull
  public static ActivityOaSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id always holds the lookup in progress, so after a break it names the missing view. For
    // example, if end_time is found but fragment_container is not, id stays
    // R.id.fragment_container and only that view is reported, even if later ones are also missing.
    missingId: {
      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View, because only the binding built from it is kept.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_header = LayoutCommonTitleBinding.bind(header);

      id = R.id.search_container;
      View searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }
      LayoutSearchEditviewBinding binding_searchContainer = LayoutSearchEditviewBinding.bind(searchContainer);

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time_container;
      MgRelativeLayout timeContainer = rootView.findViewById(id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.time_filter_container;
      LinearLayout timeFilterContainer = rootView.findViewById(id);
      if (timeFilterContainer == null) {
        break missingId;
      }

      id = R.id.type_container;
      RelativeLayout typeContainer = rootView.findViewById(id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.type_filter_contianer;
      RelativeLayout typeFilterContianer = rootView.findViewById(id);
      if (typeFilterContianer == null) {
        break missingId;
      }

      id = R.id.type_recycler;
      MgRecyclerView typeRecycler = rootView.findViewById(id);
      if (typeRecycler == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = rootView.findViewById(id);
      if (typeTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityOaSearchBinding((LinearLayout) rootView, endTime, fragmentContainer,
          binding_header, binding_searchContainer, startTime, timeContainer, timeFilterContainer,
          typeContainer, typeFilterContianer, typeRecycler, typeTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
