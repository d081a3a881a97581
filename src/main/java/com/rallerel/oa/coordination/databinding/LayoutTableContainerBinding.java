package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgLinearLayout;
import com.rallerel.oa.ui.widget.MgView;

import java.util.Objects;

/**
 * Binds the views of layout_table_container. Its root is the parent passed to inflate or the view
 * passed to bind; the layout has no root view of its own.
 */
public final class LayoutTableContainerBinding implements ViewBinding {
  private final View rootView;

  public final MgView bottomLine;

  public final MgLinearLayout collectContainer;

  public final MgLinearLayout container;

  public final MgLinearLayout layoutAdd;

  private LayoutTableContainerBinding(View rootView, MgView bottomLine,
                                      MgLinearLayout collectContainer, MgLinearLayout container,
                                      MgLinearLayout layoutAdd) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.collectContainer = collectContainer;
    this.container = container;
    this.layoutAdd = layoutAdd;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the view and adds it as a child to {@code parent}.
   *
   * @param inflater The LayoutInflater to inflate the layout.
   * @param parent The parent to add the inflated View to.
   * @return A binding instance bound to {@code parent}.
   * @throws NullPointerException if {@code parent} is {@code null}.
   */
  @NonNull
  public static LayoutTableContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check a null parent would inflate a detached view, and the failure would only
    // show up later in bind.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this overload attaches the inflated views straight into parent. That
    // is why bind searches parent for them.
    inflater.inflate(R.layout.layout_table_container, parent);
    return bind(parent);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link LayoutTableContainerBinding} without
   * attempting to attach to a {@code parent}.
   *
   * @param rootView The root view to bind to.
   * @return A binding instance for the layout.
   */
  @NonNull
  public static LayoutTableContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on the first null and leaves id set to the view that
    // was not found. The lookup order therefore decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.bottom_line;
      MgView bottomLine = (MgView) rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.collect_container;
      MgLinearLayout collectContainer = (MgLinearLayout) rootView.findViewById(id);
      if (collectContainer == null) {
        break missingId;
      }

      id = R.id.container;
      MgLinearLayout container = (MgLinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_add;
      MgLinearLayout layoutAdd = (MgLinearLayout) rootView.findViewById(id);
      if (layoutAdd == null) {
        break missingId;
      }

      return new LayoutTableContainerBinding(rootView, bottomLine, collectContainer, container,
          layoutAdd);
    }
    // Turns the numeric id into its resource name, in the form package:id/bottom_line, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
