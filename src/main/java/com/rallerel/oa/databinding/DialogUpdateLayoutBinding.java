/*
 * Binds the dialog_update_layout view tree. inflate creates it, and bind collects six children by
 * ID (a LinearLayout, a NestedScrollView and four text views) into final fields next to the
 * FrameLayout root. All six must exist: bind checks them in field order and throws on the first
 * absent one, so a returned binding has every field set.
 */
package com.rallerel.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.R;

public final class DialogUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final NestedScrollView llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTitle;

  private DialogUpdateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBottom, @NonNull NestedScrollView llContent,
      @NonNull TextView tvContent, @NonNull TextView tvDelay, @NonNull TextView tvDownload,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvDelay = tvDelay;
    this.tvDownload = tvDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is neither given layout params
    // from a parent nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params that fit that parent,
    // while the inflater still returns the root itself. addView then attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, success returns from inside it, and any miss breaks out to the throw
    // below with id naming the missing view.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      NestedScrollView llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUpdateLayoutBinding((FrameLayout) rootView, llBottom, llContent, tvContent,
          tvDelay, tvDownload, tvTitle);
    }
    // For example, with tv_delay absent the message names com.rallerel.oa:id/tv_delay, and every
    // ID checked before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
