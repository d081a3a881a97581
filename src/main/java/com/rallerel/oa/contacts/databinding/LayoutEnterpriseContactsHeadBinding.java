/*
 * Holds typed references to the contacts header. The header has four ContactsIconTextItemView
 * entries, four MgView separators and an MgConstraintLayout root. inflate builds the tree from
 * layout_enterprise_contacts_head and passes its root to bind. bind resolves the eight children in
 * a fixed order and stops at the first absent one with a NullPointerException naming its id. The
 * root is reachable twice, through getRoot() and through layoutContactsHead, and both return the
 * same object.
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
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutEnterpriseContactsHeadBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final ContactsIconTextItemView enterpriseContacts;

  /**
   * Never looked up by id. bind fills it by casting the root itself, so it cannot be reported
   * missing and is identical to rootView.
   */
  @NonNull
  public final MgConstraintLayout layoutContactsHead;

  @NonNull
  public final MgView line0;

  @NonNull
  public final MgView line1;

  @NonNull
  public final MgView line2;

  @NonNull
  public final MgView line3;

  @NonNull
  public final ContactsIconTextItemView myGroup;

  @NonNull
  public final ContactsIconTextItemView newAdd;

  @NonNull
  public final ContactsIconTextItemView recentContacts;

  private LayoutEnterpriseContactsHeadBinding(@NonNull MgConstraintLayout rootView,
      @NonNull ContactsIconTextItemView enterpriseContacts,
      @NonNull MgConstraintLayout layoutContactsHead, @NonNull MgView line0, @NonNull MgView line1,
      @NonNull MgView line2, @NonNull MgView line3, @NonNull ContactsIconTextItemView myGroup,
      @NonNull ContactsIconTextItemView newAdd,
      @NonNull ContactsIconTextItemView recentContacts) {
    this.rootView = rootView;
    this.enterpriseContacts = enterpriseContacts;
    this.layoutContactsHead = layoutContactsHead;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.myGroup = myGroup;
    this.newAdd = newAdd;
    this.recentContacts = recentContacts;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterpriseContactsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterpriseContactsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the header root itself. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_enterprise_contacts_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterpriseContactsHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each child is checked right after its lookup. id is reassigned before each search, so on a
    // break it names exactly the child that was null.
    missingId: {
      id = R.id.enterprise_contacts;
      ContactsIconTextItemView enterpriseContacts = (ContactsIconTextItemView) rootView.findViewById(id);
      if (enterpriseContacts == null) {
        break missingId;
      }

      // The root cast leaves id untouched, which is harmless because the next step overwrites it
      // before any further check can break.
      MgConstraintLayout layoutContactsHead = (MgConstraintLayout) rootView;

      id = R.id.line0;
      MgView line0 = (MgView) rootView.findViewById(id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      MgView line1 = (MgView) rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      MgView line2 = (MgView) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      MgView line3 = (MgView) rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.my_group;
      ContactsIconTextItemView myGroup = (ContactsIconTextItemView) rootView.findViewById(id);
      if (myGroup == null) {
        break missingId;
      }

      id = R.id.new_add;
      ContactsIconTextItemView newAdd = (ContactsIconTextItemView) rootView.findViewById(id);
      if (newAdd == null) {
        break missingId;
      }

      id = R.id.recent_contacts;
      ContactsIconTextItemView recentContacts = (ContactsIconTextItemView) rootView.findViewById(id);
      if (recentContacts == null) {
        break missingId;
      }

      // The first and third arguments are the same root object, one kept for getRoot() and one
      // exposed as the public field.
      return new LayoutEnterpriseContactsHeadBinding((MgConstraintLayout) rootView, enterpriseContacts,
          layoutContactsHead, line0, line1, line2, line3, myGroup, newAdd, recentContacts);
    }
    // Only the earliest missing child in check order is reported. If both line2 and my_group were
    // absent, the message names line2, because the line0 to line3 lookups run before my_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
