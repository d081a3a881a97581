/*
 * Binds the activity_muc_dateils layout: a RelativeLayout root holding a Button, a FrameLayout, an
 * ImageView, two TextViews, a LinearLayout, a RelativeLayout, a FlikerProgressBar and an included
 * title layout. Inflate creates the tree, and bind checks and casts the nine children in field
 * order. It hands the included title to LayoutCommonTitleBinding.bind, so the returned object
 * nests a second binding.
 */
package com.rallerel.oa.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.im.R;
import com.rallerel.oa.im.view.FlikerProgressBar;
import com.rallerel.oa.ui.widget.databinding.LayoutCommonTitleBinding;

public final class ActivityMucDateilsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, taken from the root cast without a lookup.
   */
  @NonNull
  public final RelativeLayout activityMucFile;

  @NonNull
  public final Button btnMucDown;

  @NonNull
  public final FrameLayout flReaderView;

  @NonNull
  public final ImageView itemFileInco;

  @NonNull
  public final TextView itemFileName;

  /**
   * A nested binding of the included title layout, built from the view found under layout_title
   * rather than stored as that view.
   */
  @NonNull
  public final LayoutCommonTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llItemFile;

  @NonNull
  public final TextView mucDateilsSize;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final FlikerProgressBar roundProgressbar;

  private ActivityMucDateilsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMucFile, @NonNull Button btnMucDown,
      @NonNull FrameLayout flReaderView, @NonNull ImageView itemFileInco,
      @NonNull TextView itemFileName, @NonNull LayoutCommonTitleBinding layoutTitle,
      @NonNull LinearLayout llItemFile, @NonNull TextView mucDateilsSize,
      @NonNull RelativeLayout rlTitle, @NonNull FlikerProgressBar roundProgressbar) {
    this.rootView = rootView;
    this.activityMucFile = activityMucFile;
    this.btnMucDown = btnMucDown;
    this.flReaderView = flReaderView;
    this.itemFileInco = itemFileInco;
    this.itemFileName = itemFileName;
    this.layoutTitle = layoutTitle;
    this.llItemFile = llItemFile;
    this.mucDateilsSize = mucDateilsSize;
    this.rlTitle = rlTitle;
    this.roundProgressbar = roundProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMucDateilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMucDateilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so sizes resolve from the parent's layout
    // params. The addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_muc_dateils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMucDateilsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, and the first null breaks here, skipping the rest and leaving id
    // on the one that failed. A layout missing both btn_muc_down and round_progressbar therefore
    // reports only btn_muc_down.
    missingId: {
      RelativeLayout activityMucFile = (RelativeLayout) rootView;

      id = R.id.btn_muc_down;
      Button btnMucDown = (Button) rootView.findViewById(id);
      if (btnMucDown == null) {
        break missingId;
      }

      id = R.id.fl_reader_view;
      FrameLayout flReaderView = (FrameLayout) rootView.findViewById(id);
      if (flReaderView == null) {
        break missingId;
      }

      id = R.id.item_file_inco;
      ImageView itemFileInco = (ImageView) rootView.findViewById(id);
      if (itemFileInco == null) {
        break missingId;
      }

      id = R.id.item_file_name;
      TextView itemFileName = (TextView) rootView.findViewById(id);
      if (itemFileName == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View, without a cast, because it is passed on to
      // LayoutCommonTitleBinding.bind. Any exception that call throws propagates out of this bind
      // unchanged.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_layoutTitle = LayoutCommonTitleBinding.bind(layoutTitle);

      id = R.id.ll_item_file;
      LinearLayout llItemFile = (LinearLayout) rootView.findViewById(id);
      if (llItemFile == null) {
        break missingId;
      }

      id = R.id.muc_dateils_size;
      TextView mucDateilsSize = (TextView) rootView.findViewById(id);
      if (mucDateilsSize == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.round_progressbar;
      // If the view under round_progressbar is of another class, this throws ClassCastException,
      // not the missing-view error.
      FlikerProgressBar roundProgressbar = (FlikerProgressBar) rootView.findViewById(id);
      if (roundProgressbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as activityMucFile. The cast throws
      // ClassCastException unless it is a RelativeLayout.
      return new ActivityMucDateilsBinding((RelativeLayout) rootView, activityMucFile, btnMucDown,
          flReaderView, itemFileInco, itemFileName, binding_layoutTitle, llItemFile, mucDateilsSize,
          rlTitle, roundProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
