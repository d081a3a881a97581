/*
 * Binds a small layout holding one MgTextView. The layout is inflated directly into a given
 * parent, so the parent itself serves as the binding's root, and no standalone inflate overload
 * exists.
 */
package com.rallerel.oa.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.login.R;
import com.rallerel.oa.ui.widget.MgTextView;

public final class LayoutSmsCodeButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MgTextView tvSmsCode;

  private LayoutSmsCodeButtonBinding(@NonNull View rootView, @NonNull MgTextView tvSmsCode) {
    this.rootView = rootView;
    this.tvSmsCode = tvSmsCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmsCodeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast even though the parameter is marked @NonNull, since the
    // annotation alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated content is added to parent
    // right away.
    inflater.inflate(R.layout.layout_sms_code_button, parent);
    // bind is handed parent, not the inflated view. getRoot later returns parent, and tv_sms_code
    // is searched within parent's whole subtree.
    return bind(parent);
  }

  @NonNull
  public static LayoutSmsCodeButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_sms_code;
      MgTextView tvSmsCode = rootView.findViewById(id);
      if (tvSmsCode == null) {
        break missingId;
      }

      return new LayoutSmsCodeButtonBinding(rootView, tvSmsCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
