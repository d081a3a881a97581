/*
 * Gives typed access to the fragment_contacts_info_layout tree. It holds three PersonInfoItemView
 * entries for company, email and phone, plus an MgView named line, together with the
 * MgConstraintLayout root. inflate creates the tree and bind locates each child by ID, throwing if
 * one is missing, so the fields are never null.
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
import com.rallerel.oa.ui.widget.MgView;

public final class FragmentContactsInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final PersonInfoItemView layoutCompany;

  @NonNull
  public final PersonInfoItemView layoutEmail;

  @NonNull
  public final PersonInfoItemView layoutPhone;

  @NonNull
  public final MgView line;

  private FragmentContactsInfoLayoutBinding(@NonNull MgConstraintLayout rootView,
      @NonNull PersonInfoItemView layoutCompany, @NonNull PersonInfoItemView layoutEmail,
      @NonNull PersonInfoItemView layoutPhone, @NonNull MgView line) {
    this.rootView = rootView;
    this.layoutCompany = layoutCompany;
    this.layoutEmail = layoutEmail;
    this.layoutPhone = layoutPhone;
    this.line = line;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind expects.
    // Attaching follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run company, email, phone, then line. id is updated before each one, so the break
    // reports whichever is missing first.
    missingId: {
      id = R.id.layout_company;
      PersonInfoItemView layoutCompany = rootView.findViewById(id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layout_email;
      PersonInfoItemView layoutEmail = rootView.findViewById(id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      PersonInfoItemView layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.line;
      MgView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // This throws ClassCastException if the root handed to bind is not an MgConstraintLayout.
      return new FragmentContactsInfoLayoutBinding((MgConstraintLayout) rootView, layoutCompany,
          layoutEmail, layoutPhone, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
