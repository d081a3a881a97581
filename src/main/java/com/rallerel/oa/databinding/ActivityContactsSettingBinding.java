/*
 * Binds activity_contacts_setting to typed fields, including a nested binding for an included
 * common title layout. inflate creates the tree and calls bind. bind finds the title container and
 * wraps it with LayoutCommonTitleBinding.bind before it looks up the remaining two views. A
 * missing ID stops bind with an exception naming that ID; otherwise the object stores the nested
 * binding, the PersonInfoItemView and the MgTextView. getRoot returns the MgConstraintLayout root.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;
import com.rallerel.oa.personal.widget.PersonInfoItemView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivityContactsSettingBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * Holds a binding object for the included title layout rather than the bare view, so its
   * children are reached through this field's own fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final PersonInfoItemView saveContacts;

  @NonNull
  public final MgTextView tvDelete;

  /**
   * Receives the nested title binding already built, so the constructor does no lookups of its
   * own.
   */
  private ActivityContactsSettingBinding(@NonNull MgConstraintLayout rootView,
      @NonNull LayoutCommonTitleBinding layoutTitle, @NonNull PersonInfoItemView saveContacts,
      @NonNull MgTextView tvDelete) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.saveContacts = saveContacts;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params may come from the parent, but attaching is done only in the branch below.
    View root = inflater.inflate(R.layout.activity_contacts_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.layout_title;
      // Looked up as a plain View because it is only the container that the nested binding is
      // built from.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested binding is created before save_contacts and tv_delete are checked, so anything
      // that binding raises surfaces before those checks run.
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.save_contacts;
      PersonInfoItemView saveContacts = rootView.findViewById(id);
      if (saveContacts == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      MgTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // Passes the nested binding object, not the layout_title view, into the layoutTitle field.
      return new ActivityContactsSettingBinding((MgConstraintLayout) rootView, binding_layoutTitle,
          saveContacts, tvDelete);
    }
    // Names the failing ID from this method's checks, for example the tv_delete entry when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
