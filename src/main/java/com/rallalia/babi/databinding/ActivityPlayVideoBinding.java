/*
 * Binds the video playback layout, which holds the same playback controls as the music screen plus
 * an ImageView named pre and a VideoView. inflate builds the tree without attaching it through the
 * inflater, then passes it to bind. bind finds the children one by one in field order. The first
 * missing one aborts with a NullPointerException naming that id, and a complete pass yields an
 * instance whose fields are all non-null. The private constructor makes bind the only way to get
 * an instance.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clit.mana.R;
import com.google.android.material.slider.Slider;

import viewutil.ViewBindings;

public final class ActivityPlayVideoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioPlay;

  @NonNull
  public final TextView audioPlayDuration;

  @NonNull
  public final LinearLayout audioPlayOp;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final Slider slider;

  /**
   * Held as a plain View, with no cast on lookup, unlike the typed fields around it.
   */
  @NonNull
  public final View status;

  @NonNull
  public final VideoView video;

  private ActivityPlayVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioPlay, @NonNull TextView audioPlayDuration,
      @NonNull LinearLayout audioPlayOp, @NonNull ImageView pre, @NonNull Slider slider,
      @NonNull View status, @NonNull VideoView video) {
    this.rootView = rootView;
    this.audioPlay = audioPlay;
    this.audioPlayDuration = audioPlayDuration;
    this.audioPlayOp = audioPlayOp;
    this.pre = pre;
    this.slider = slider;
    this.status = status;
    this.video = video;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, and attaching is done by addView below.
    // attachToParent=true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labelled block: a null lookup breaks out with id set to that view, and the code after the
    // block turns it into the exception.
    missingId: {
      id = R.id.audio_play;
      ImageView audioPlay = (ImageView) ViewBindings.findChildView(R.id.audio_play, rootView);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.audio_play_duration;
      TextView audioPlayDuration = (TextView) ViewBindings.findChildView(R.id.audio_play_duration, rootView);
      if (audioPlayDuration == null) {
        break missingId;
      }

      id = R.id.audio_play_op;
      LinearLayout audioPlayOp = (LinearLayout) ViewBindings.findChildView(R.id.audio_play_op, rootView);
      if (audioPlayOp == null) {
        break missingId;
      }

      id = R.id.pre;
      // The same cast-then-null-check pattern applies: a view of the wrong class under this id
      // throws ClassCastException, not the missing-view message.
      ImageView pre = (ImageView) ViewBindings.findChildView(R.id.pre, rootView);
      if (pre == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = (Slider) ViewBindings.findChildView(R.id.slider, rootView);
      if (slider == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildView(R.id.status, rootView);
      if (status == null) {
        break missingId;
      }

      id = R.id.video;
      // The VideoView is checked last, so if several views are absent the message names the
      // earliest one in this order, not this one.
      VideoView video = (VideoView) ViewBindings.findChildView(R.id.video, rootView);
      if (video == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root comes only after all seven children are found.
      return new ActivityPlayVideoBinding((ConstraintLayout) rootView, audioPlay, audioPlayDuration,
          audioPlayOp, pre, slider, status, video);
    }
    // The message uses the resource name, so a missing video view is reported by its entry name
    // video rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
