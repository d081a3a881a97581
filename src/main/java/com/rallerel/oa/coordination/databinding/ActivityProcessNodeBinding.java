/*
 * Binds the nineteen views of R.layout.activity_process_node, under a ConstraintLayout root, to
 * public final fields. inflate builds the tree and bind looks up every view by id in a fixed
 * order, stopping at the first one missing. No view here is wrapped in a nested binding: each
 * field holds the view itself, including titleBar as a CustomTitleBar. The private constructor
 * stores the views unchanged, and getRoot returns the ConstraintLayout.
 */
package com.rallerel.oa.coordination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.coordination.R;
import com.rallerel.oa.ui.widget.CustomTitleBar;
import com.rallerel.oa.ui.widget.MgEditText;

/**
 * Only bind creates instances, and every field is assigned once in the constructor.
 */
public final class ActivityProcessNodeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachment;

  @NonNull
  public final TextView commonWords;

  /**
   * line, lineH and lineV are typed as plain View, so any view class under those ids passes the
   * lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineH;

  @NonNull
  public final View lineV;

  @NonNull
  public final LinearLayout llParentPeople;

  @NonNull
  public final LinearLayout llUrgent;

  @NonNull
  public final LinearLayout llZhuizong;

  @NonNull
  public final MgEditText opinions;

  /**
   * rbAgree, rbNotAgree and rbRead are bound apart from rgParent; bind checks only that each is
   * found under the root, not that they sit inside that group.
   */
  @NonNull
  public final RadioButton rbAgree;

  @NonNull
  public final RadioButton rbNotAgree;

  @NonNull
  public final RadioButton rbRead;

  /**
   * This is the androidx RecyclerView, while several of the other screens here bind
   * MgRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgParent;

  @NonNull
  public final TextView send;

  /**
   * swAdvice and swUrgent are SwitchCompat views found directly, with their checked state left as
   * the layout sets it.
   */
  @NonNull
  public final SwitchCompat swAdvice;

  @NonNull
  public final SwitchCompat swUrgent;

  /**
   * Holds the CustomTitleBar view itself, unlike the other screens here, which keep a
   * LayoutCommonTitleBinding for their title.
   */
  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final LinearLayout topExtraContainer;

  /**
   * Takes the views in the order bind finds them and stores each one as given.
   */
  private ActivityProcessNodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachment, @NonNull TextView commonWords, @NonNull View line,
      @NonNull View lineH, @NonNull View lineV, @NonNull LinearLayout llParentPeople,
      @NonNull LinearLayout llUrgent, @NonNull LinearLayout llZhuizong,
      @NonNull MgEditText opinions, @NonNull RadioButton rbAgree, @NonNull RadioButton rbNotAgree,
      @NonNull RadioButton rbRead, @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgParent,
      @NonNull TextView send, @NonNull SwitchCompat swAdvice, @NonNull SwitchCompat swUrgent,
      @NonNull CustomTitleBar titleBar, @NonNull LinearLayout topExtraContainer) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.commonWords = commonWords;
    this.line = line;
    this.lineH = lineH;
    this.lineV = lineV;
    this.llParentPeople = llParentPeople;
    this.llUrgent = llUrgent;
    this.llZhuizong = llZhuizong;
    this.opinions = opinions;
    this.rbAgree = rbAgree;
    this.rbNotAgree = rbNotAgree;
    this.rbRead = rbRead;
    this.recyclerView = recyclerView;
    this.rgParent = rgParent;
    this.send = send;
    this.swAdvice = swAdvice;
    this.swUrgent = swUrgent;
    this.titleBar = titleBar;
    this.topExtraContainer = topExtraContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProcessNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProcessNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, and the call returns the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_process_node, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so true requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains all nineteen ids under rootView and whose root is a
   * ConstraintLayout, whether or not inflate produced it.
   */
  @NonNull
  public static ActivityProcessNodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id always holds the lookup in progress. For example, if ll_urgent is absent, the block
    // breaks with id equal to R.id.ll_urgent and skips the twelve lookups after it, so only that
    // view is reported.
    missingId: {
      id = R.id.attachment;
      // A typed lookup like this one throws ClassCastException if a view of another class has the
      // id; only a missing view takes the break path.
      TextView attachment = rootView.findViewById(id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.common_words;
      TextView commonWords = rootView.findViewById(id);
      if (commonWords == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_h;
      View lineH = rootView.findViewById(id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = rootView.findViewById(id);
      if (lineV == null) {
        break missingId;
      }

      id = R.id.ll_parent_people;
      LinearLayout llParentPeople = rootView.findViewById(id);
      if (llParentPeople == null) {
        break missingId;
      }

      id = R.id.ll_urgent;
      LinearLayout llUrgent = rootView.findViewById(id);
      if (llUrgent == null) {
        break missingId;
      }

      id = R.id.ll_zhuizong;
      LinearLayout llZhuizong = rootView.findViewById(id);
      if (llZhuizong == null) {
        break missingId;
      }

      id = R.id.opinions;
      MgEditText opinions = rootView.findViewById(id);
      if (opinions == null) {
        break missingId;
      }

      id = R.id.rb_agree;
      RadioButton rbAgree = rootView.findViewById(id);
      if (rbAgree == null) {
        break missingId;
      }

      id = R.id.rb_not_agree;
      RadioButton rbNotAgree = rootView.findViewById(id);
      if (rbNotAgree == null) {
        break missingId;
      }

      id = R.id.rb_read;
      RadioButton rbRead = rootView.findViewById(id);
      if (rbRead == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_parent;
      RadioGroup rgParent = rootView.findViewById(id);
      if (rgParent == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.sw_advice;
      SwitchCompat swAdvice = rootView.findViewById(id);
      if (swAdvice == null) {
        break missingId;
      }

      id = R.id.sw_urgent;
      SwitchCompat swUrgent = rootView.findViewById(id);
      if (swUrgent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // Found and cast straight to CustomTitleBar, with no nested binding in between.
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_extra_container;
      LinearLayout topExtraContainer = rootView.findViewById(id);
      if (topExtraContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityProcessNodeBinding((ConstraintLayout) rootView, attachment, commonWords,
          line, lineH, lineV, llParentPeople, llUrgent, llZhuizong, opinions, rbAgree, rbNotAgree,
          rbRead, recyclerView, rgParent, send, swAdvice, swUrgent, titleBar, topExtraContainer);
    }
    // Turns the id of the first missing view into its resource name so the message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
