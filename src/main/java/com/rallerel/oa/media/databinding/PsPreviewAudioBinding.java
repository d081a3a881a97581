/*
 * Binds the audio preview page, ps_preview_audio. Its RelativeLayout root holds three ImageViews,
 * a LinearLayout, a SeekBar, a PhotoView and three TextViews. Both inflate overloads produce the
 * tree and hand it to bind, which checks all nine children in order. The result is a binding whose
 * fields are all non-null; otherwise a NullPointerException names the first ID that was not found.
 */
package com.rallerel.oa.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallerel.oa.media.R;
import com.luck.picture.lib.photoview.PhotoView;

public final class PsPreviewAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot with the RelativeLayout type, so callers need no cast to use
   * RelativeLayout methods.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayBack;

  @NonNull
  public final ImageView ivPlayFast;

  @NonNull
  public final ImageView ivPlayVideo;

  @NonNull
  public final LinearLayout llPlayMenu;

  @NonNull
  public final SeekBar musicSeekBar;

  @NonNull
  public final PhotoView previewImage;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalDuration;

  private PsPreviewAudioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlayBack,
      @NonNull ImageView ivPlayFast, @NonNull ImageView ivPlayVideo,
      @NonNull LinearLayout llPlayMenu, @NonNull SeekBar musicSeekBar,
      @NonNull PhotoView previewImage, @NonNull TextView tvAudioName,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.ivPlayBack = ivPlayBack;
    this.ivPlayFast = ivPlayFast;
    this.ivPlayVideo = ivPlayVideo;
    this.llPlayMenu = llPlayMenu;
    this.musicSeekBar = musicSeekBar;
    this.previewImage = previewImage;
    this.tvAudioName = tvAudioName;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsPreviewAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsPreviewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done by addView below, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ps_preview_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsPreviewAudioBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if music_seek_bar is missing, the four views
    // before it were found, the four after it are never searched, and id holds
    // R.id.music_seek_bar.
    missingId: {
      id = R.id.iv_play_back;
      ImageView ivPlayBack = (ImageView) rootView.findViewById(id);
      if (ivPlayBack == null) {
        break missingId;
      }

      id = R.id.iv_play_fast;
      ImageView ivPlayFast = (ImageView) rootView.findViewById(id);
      if (ivPlayFast == null) {
        break missingId;
      }

      id = R.id.iv_play_video;
      ImageView ivPlayVideo = (ImageView) rootView.findViewById(id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.ll_play_menu;
      LinearLayout llPlayMenu = (LinearLayout) rootView.findViewById(id);
      if (llPlayMenu == null) {
        break missingId;
      }

      id = R.id.music_seek_bar;
      SeekBar musicSeekBar = (SeekBar) rootView.findViewById(id);
      if (musicSeekBar == null) {
        break missingId;
      }

      id = R.id.preview_image;
      // A view with this ID that is not a PhotoView throws ClassCastException rather than the
      // missing-view exception.
      PhotoView previewImage = (PhotoView) rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = (TextView) rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = (TextView) rootView.findViewById(id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout.
      return new PsPreviewAudioBinding((RelativeLayout) rootView, ivPlayBack, ivPlayFast,
          ivPlayVideo, llPlayMenu, musicSeekBar, previewImage, tvAudioName, tvCurrentTime,
          tvTotalDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
