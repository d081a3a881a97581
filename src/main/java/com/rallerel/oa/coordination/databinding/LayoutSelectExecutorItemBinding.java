/*
 * Binds the selectable executor row layout, exposing its select frame, select icon, date text and
 * name text. inflate produces the row and delegates to bind. bind checks the four children in
 * order and builds the object only when all four exist; otherwise it throws, naming the first
 * missing id. The root is returned as the custom constraint layout type.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgImageView;

public final class LayoutSelectExecutorItemBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * Container found by R.id.flSelect; its declared FrameLayout type must match, or be a supertype
   * of, the element in the XML, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final MgImageView ivSelect;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  /**
   * Reachable only through bind, which passes the views in the same order it looked them up.
   */
  private LayoutSelectExecutorItemBinding(@NonNull MgConstraintLayout rootView,
      @NonNull FrameLayout flSelect, @NonNull MgImageView ivSelect, @NonNull TextView tvDate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flSelect = flSelect;
    this.ivSelect = ivSelect;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectExecutorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectExecutorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters here; the attach step is done
    // explicitly so that attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_select_executor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectExecutorItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order is flSelect, ivSelect, tvDate, tvName; when several are missing, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.flSelect;
      FrameLayout flSelect = rootView.findViewById(id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      MgImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root element of the row layout must be an MgConstraintLayout for this cast to succeed.
      return new LayoutSelectExecutorItemBinding((MgConstraintLayout) rootView, flSelect, ivSelect,
          tvDate, tvName);
    }
    // The id left from the failed step is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
