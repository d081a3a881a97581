/*
 * Binds the foot view layout: two icon-text rows, a divider line and two included copies of the
 * foot item layout. bind finds each child by id. For the two includes it then delegates to
 * LayoutContactsFootItemBinding.bind, so their inner views are checked too and exposed as nested
 * bindings rather than raw views. An absent view at either level ends in a NullPointerException
 * that names its id.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.contacts.widget.ContactsIconTextItemView;
import com.rallerel.oa.ui.widget.MgLinearLayout;

public final class LayoutContactsFootViewBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  @NonNull
  public final ContactsIconTextItemView externalContacts;

  /**
   * A nested binding whose getRoot is the included view found under layout_contacts.
   */
  @NonNull
  public final LayoutContactsFootItemBinding layoutContacts;

  @NonNull
  public final LayoutContactsFootItemBinding layoutGroup;

  @NonNull
  public final View line;

  @NonNull
  public final ContactsIconTextItemView newAdd;

  private LayoutContactsFootViewBinding(@NonNull MgLinearLayout rootView,
      @NonNull ContactsIconTextItemView externalContacts,
      @NonNull LayoutContactsFootItemBinding layoutContacts,
      @NonNull LayoutContactsFootItemBinding layoutGroup, @NonNull View line,
      @NonNull ContactsIconTextItemView newAdd) {
    this.rootView = rootView;
    this.externalContacts = externalContacts;
    this.layoutContacts = layoutContacts;
    this.layoutGroup = layoutGroup;
    this.line = line;
    this.newAdd = newAdd;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactsFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params to the inflater. Attaching is left to addView, which needs
   * a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutContactsFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_contacts_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactsFootViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.external_contacts;
      ContactsIconTextItemView externalContacts = rootView.findViewById(id);
      if (externalContacts == null) {
        break missingId;
      }

      id = R.id.layout_contacts;
      View layoutContacts = rootView.findViewById(id);
      if (layoutContacts == null) {
        break missingId;
      }
      // This call throws on its own if the included view lacks iv_photo, iv_right or tv_name, so
      // the error names the inner id rather than layout_contacts.
      LayoutContactsFootItemBinding binding_layoutContacts = LayoutContactsFootItemBinding.bind(layoutContacts);

      id = R.id.layout_group;
      View layoutGroup = rootView.findViewById(id);
      if (layoutGroup == null) {
        break missingId;
      }
      // Runs the same nested check for the group row. Both rows share the item ids, but each
      // search stays inside its own included view.
      LayoutContactsFootItemBinding binding_layoutGroup = LayoutContactsFootItemBinding.bind(layoutGroup);

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.new_add;
      ContactsIconTextItemView newAdd = rootView.findViewById(id);
      if (newAdd == null) {
        break missingId;
      }

      return new LayoutContactsFootViewBinding((MgLinearLayout) rootView, externalContacts,
          binding_layoutContacts, binding_layoutGroup, line, newAdd);
    }
    // id still holds the last outer id tried. Nested failures never reach this point because they
    // throw inside the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
