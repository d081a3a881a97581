/*
 * Binds the fragment_contacts_select_first layout, exposing its ContactsRecyclerView and
 * section-name TextView as typed fields. inflate builds the tree without attaching it, adds it to
 * the parent only if asked, then calls bind. bind resolves recycler_view and then tvSectionName,
 * and fails on the first one that is absent.
 */
package com.rallerel.oa.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.contacts.R;
import com.rallerel.oa.contacts.widget.ContactsRecyclerView;
import com.rallerel.oa.ui.widget.MgConstraintLayout;

public final class FragmentContactsSelectFirstBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  @NonNull
  public final ContactsRecyclerView recyclerView;

  @NonNull
  public final TextView tvSectionName;

  private FragmentContactsSelectFirstBinding(@NonNull MgConstraintLayout rootView,
      @NonNull ContactsRecyclerView recyclerView, @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsSelectFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsSelectFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take the parent's layout params without
    // being added twice.
    View root = inflater.inflate(R.layout.fragment_contacts_select_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsSelectFirstBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      ContactsRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSectionName;
      TextView tvSectionName = rootView.findViewById(id);
      if (tvSectionName == null) {
        break missingId;
      }

      // The root must be an MgConstraintLayout; otherwise this cast throws ClassCastException even
      // though both child lookups succeeded.
      return new FragmentContactsSelectFirstBinding((MgConstraintLayout) rootView, recyclerView,
          tvSectionName);
    }
    // id still holds whichever lookup broke out, so the message names that view, for example
    // recycler_view when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
