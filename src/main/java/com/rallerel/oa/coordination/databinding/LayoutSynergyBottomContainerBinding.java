/*
 * Binds the bottom action bar of the synergy screen: a linear container holding an included
 * postscript section and six process views of two custom types. inflate builds the bar and
 * delegates to bind. bind first finds the included section and binds it through
 * LayoutSynergyBottomPostscriptBinding.bind, then finds the six process views in order. The object
 * is constructed only when all of them succeed. Any missing view, whether in the bar or inside the
 * postscript section, ends in a NullPointerException that names the missing id.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.view.SynergyBottomDealView;
import com.rallerel.oa.coordination.view.SynergyBottomForwardPostView;
import com.rallerel.oa.ui.widget.MgLinearLayout;

public final class LayoutSynergyBottomContainerBinding implements ViewBinding {
  @NonNull
  private final MgLinearLayout rootView;

  /**
   * Holds a nested binding rather than a view; its getRoot is the included view found under
   * R.id.layout_postscript.
   */
  @NonNull
  public final LayoutSynergyBottomPostscriptBinding layoutPostscript;

  /**
   * Four of the six process fields use the forward-post view type and two use the deal view type;
   * each XML element must match its declared type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SynergyBottomForwardPostView processDoneFinish;

  @NonNull
  public final SynergyBottomForwardPostView processDoneRetrieval;

  @NonNull
  public final SynergyBottomDealView processNotify;

  @NonNull
  public final SynergyBottomForwardPostView processSendTodo;

  @NonNull
  public final SynergyBottomForwardPostView processToSend;

  @NonNull
  public final SynergyBottomDealView processTodo;

  /**
   * Private, so the nested binding and every process view arrive already checked by bind.
   */
  private LayoutSynergyBottomContainerBinding(@NonNull MgLinearLayout rootView,
      @NonNull LayoutSynergyBottomPostscriptBinding layoutPostscript,
      @NonNull SynergyBottomForwardPostView processDoneFinish,
      @NonNull SynergyBottomForwardPostView processDoneRetrieval,
      @NonNull SynergyBottomDealView processNotify,
      @NonNull SynergyBottomForwardPostView processSendTodo,
      @NonNull SynergyBottomForwardPostView processToSend,
      @NonNull SynergyBottomDealView processTodo) {
    this.rootView = rootView;
    this.layoutPostscript = layoutPostscript;
    this.processDoneFinish = processDoneFinish;
    this.processDoneRetrieval = processDoneRetrieval;
    this.processNotify = processNotify;
    this.processSendTodo = processSendTodo;
    this.processToSend = processToSend;
    this.processTodo = processTodo;
  }

  @Override
  @NonNull
  public MgLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSynergyBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSynergyBottomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be created; attachment is done below and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_synergy_bottom_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSynergyBottomContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The included section is checked first, so if both it and a process view are missing,
    // layout_postscript is the id reported.
    missingId: {
      id = R.id.layout_postscript;
      // Looked up as a plain View because only the nested binding's bind needs its concrete type.
      View layoutPostscript = rootView.findViewById(id);
      if (layoutPostscript == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException for a child missing inside the
      // included section, so that exception leaves this method with the inner id, not one of the
      // ids here. It also casts the included view to MgConstraintLayout.
      LayoutSynergyBottomPostscriptBinding binding_layoutPostscript = LayoutSynergyBottomPostscriptBinding.bind(layoutPostscript);

      id = R.id.process_done_finish;
      SynergyBottomForwardPostView processDoneFinish = rootView.findViewById(id);
      if (processDoneFinish == null) {
        break missingId;
      }

      id = R.id.process_done_retrieval;
      SynergyBottomForwardPostView processDoneRetrieval = rootView.findViewById(id);
      if (processDoneRetrieval == null) {
        break missingId;
      }

      id = R.id.process_notify;
      SynergyBottomDealView processNotify = rootView.findViewById(id);
      if (processNotify == null) {
        break missingId;
      }

      id = R.id.process_send_todo;
      SynergyBottomForwardPostView processSendTodo = rootView.findViewById(id);
      if (processSendTodo == null) {
        break missingId;
      }

      id = R.id.process_to_send;
      SynergyBottomForwardPostView processToSend = rootView.findViewById(id);
      if (processToSend == null) {
        break missingId;
      }

      id = R.id.process_todo;
      SynergyBottomDealView processTodo = rootView.findViewById(id);
      if (processTodo == null) {
        break missingId;
      }

      // The bar's root element must be an MgLinearLayout for this cast to succeed.
      return new LayoutSynergyBottomContainerBinding((MgLinearLayout) rootView,
          binding_layoutPostscript, processDoneFinish, processDoneRetrieval, processNotify,
          processSendTodo, processToSend, processTodo);
    }
    // Reached only for ids checked in this method, since failures inside the nested bind have
    // already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
