/*
 * Binds the fragment_announcement_search layout to five typed views under a ConstraintLayout root.
 * These are a LinearLayout, three TextViews and a RecyclerView. inflate builds the fragment's tree
 * and delegates to bind, which checks every ID and builds the object only when all five exist. The
 * first absent ID raises a NullPointerException carrying its resource name.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;

/**
 * 公告搜索
 */
public final class FragmentAnnouncementSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView textResult;

  private FragmentAnnouncementSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout empty, @NonNull TextView endTime,
      @NonNull RecyclerView recyclerView, @NonNull TextView startTime,
      @NonNull TextView textResult) {
    this.rootView = rootView;
    this.empty = empty;
    this.endTime = endTime;
    this.recyclerView = recyclerView;
    this.startTime = startTime;
    this.textResult = textResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below; when the flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_announcement_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is empty, end_time, recyclerView, start_time, text_result, and id is reassigned
    // before each. A layout missing both end_time and start_time reports end_time. The
    // recyclerView ID is camel-case while the others are snake-case.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.text_result;
      TextView textResult = rootView.findViewById(id);
      if (textResult == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order in the layout. Swapping
      // endTime and startTime here would compile, since both are TextView, but would bind each
      // field to the other view.
      return new FragmentAnnouncementSearchBinding((ConstraintLayout) rootView, empty, endTime,
          recyclerView, startTime, textResult);
    }
    // The message uses the resource name of the failed ID. For a missing text_result, the name
    // ends in id/text_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
