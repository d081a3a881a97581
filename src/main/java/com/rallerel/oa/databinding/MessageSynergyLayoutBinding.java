/*
 * Wraps the message_synergy_layout tree, whose LinearLayout root has no bound children, so the
 * binding carries only the root. inflate builds the tree and bind casts and stores it.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class MessageSynergyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MessageSynergyLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSynergyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSynergyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.message_synergy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSynergyLayoutBinding bind(@NonNull View rootView) {
    // Null fails here with the message "rootView". A root other than a LinearLayout fails the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MessageSynergyLayoutBinding((LinearLayout) rootView);
  }
}
