/*
 * Binds the postscript section of the bottom bar: three divider views, the postscript edit frame
 * with its text, and the attachment frame with its count text. It can be inflated alone, or bound
 * in place when LayoutSynergyBottomContainerBinding passes it the included view. In both cases
 * bind checks seven children in order and constructs the object only if all exist; otherwise it
 * throws, naming the first absent id.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.MgConstraintLayout;
import com.rallerel.oa.ui.widget.MgFrameLayout;
import com.rallerel.oa.ui.widget.MgTextView;
import com.rallerel.oa.ui.widget.MgView;

public final class LayoutSynergyBottomPostscriptBinding implements ViewBinding {
  @NonNull
  private final MgConstraintLayout rootView;

  /**
   * One of three divider views, bound from bottom_line; postscript_line and top_line are resolved
   * the same way, as MgView.
   */
  @NonNull
  public final MgView bottomLine;

  @NonNull
  public final MgFrameLayout editPostscript;

  /**
   * Frame bound from R.id.layout_attachment; tvAttachmentNum is looked up from the root
   * independently, so the binding does not depend on where the count text sits.
   */
  @NonNull
  public final MgFrameLayout layoutAttachment;

  @NonNull
  public final MgView postscriptLine;

  @NonNull
  public final MgView topLine;

  @NonNull
  public final MgTextView tvAttachmentNum;

  @NonNull
  public final MgTextView tvPostscript;

  /**
   * Private, so instances come only from bind, whether it is called directly or through the
   * container binding.
   */
  private LayoutSynergyBottomPostscriptBinding(@NonNull MgConstraintLayout rootView,
      @NonNull MgView bottomLine, @NonNull MgFrameLayout editPostscript,
      @NonNull MgFrameLayout layoutAttachment, @NonNull MgView postscriptLine,
      @NonNull MgView topLine, @NonNull MgTextView tvAttachmentNum,
      @NonNull MgTextView tvPostscript) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.editPostscript = editPostscript;
    this.layoutAttachment = layoutAttachment;
    this.postscriptLine = postscriptLine;
    this.topLine = topLine;
    this.tvAttachmentNum = tvAttachmentNum;
    this.tvPostscript = tvPostscript;
  }

  @Override
  @NonNull
  public MgConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyBottomPostscriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSynergyBottomPostscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters without attaching; when attachToParent is true
    // it is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_synergy_bottom_postscript, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSynergyBottomPostscriptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Order of checks: bottom_line, edit_postscript, layout_attachment, postscript_line, top_line,
    // tv_attachment_num, tv_postscript. When this is reached through the container binding, an id
    // reported here surfaces as that binding's failure.
    missingId: {
      id = R.id.bottom_line;
      MgView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.edit_postscript;
      MgFrameLayout editPostscript = rootView.findViewById(id);
      if (editPostscript == null) {
        break missingId;
      }

      id = R.id.layout_attachment;
      MgFrameLayout layoutAttachment = rootView.findViewById(id);
      if (layoutAttachment == null) {
        break missingId;
      }

      id = R.id.postscript_line;
      MgView postscriptLine = rootView.findViewById(id);
      if (postscriptLine == null) {
        break missingId;
      }

      id = R.id.top_line;
      MgView topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_attachment_num;
      MgTextView tvAttachmentNum = rootView.findViewById(id);
      if (tvAttachmentNum == null) {
        break missingId;
      }

      id = R.id.tv_postscript;
      MgTextView tvPostscript = rootView.findViewById(id);
      if (tvPostscript == null) {
        break missingId;
      }

      // When reached through the container binding, rootView is the included view, so the
      // include's root element must be an MgConstraintLayout or this cast throws
      // ClassCastException.
      return new LayoutSynergyBottomPostscriptBinding((MgConstraintLayout) rootView, bottomLine,
          editPostscript, layoutAttachment, postscriptLine, topLine, tvAttachmentNum, tvPostscript);
    }
    // The failing id is converted to its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
