/*
 * Wraps the department_dialog_layout resource, a LinearLayout root holding one departmentName text
 * view. Either inflate method creates the tree and passes it to bind, which returns an instance
 * only if that view is found and otherwise throws with its resource name.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class DepartmentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView departmentName;

  /**
   * Private, so bind is the only path to an instance.
   */
  private DepartmentDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView departmentName) {
    this.rootView = rootView;
    this.departmentName = departmentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes are not applied and the view is left
   * unattached.
   */
  @NonNull
  public static DepartmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the view to parent only if asked. A null parent with
   * attachToParent true throws at addView.
   */
  @NonNull
  public static DepartmentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.department_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the single ID searched for, which the error message reports if it is not found.
    int id;
    missingId: {
      id = R.id.department_name;
      TextView departmentName = (TextView) rootView.findViewById(id);
      if (departmentName == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a LinearLayout.
      return new DepartmentDialogLayoutBinding((LinearLayout) rootView, departmentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException rather than returning a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
