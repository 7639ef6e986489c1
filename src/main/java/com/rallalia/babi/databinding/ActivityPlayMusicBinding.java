/*
 * Binds the music playback layout: inflate builds the tree and hands it to bind, which finds each
 * required child by id under a ConstraintLayout root and stores it in a final field. Lookups run
 * in field order and stop at the first missing view with a NullPointerException naming its id, so
 * a returned binding never holds an absent view. Apart from getRoot, no field refers to the root
 * itself.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clit.mana.R;
import com.google.android.material.slider.Slider;

import viewutil.ViewBindings;

public final class ActivityPlayMusicBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioPlay;

  @NonNull
  public final TextView audioPlayDuration;

  @NonNull
  public final LinearLayout audioPlayOp;

  @NonNull
  public final Slider slider;

  /**
   * Typed as a plain View, so the lookup for it needs no cast and accepts any view class.
   */
  @NonNull
  public final View status;

  private ActivityPlayMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioPlay, @NonNull TextView audioPlayDuration,
      @NonNull LinearLayout audioPlayOp, @NonNull Slider slider, @NonNull View status) {
    this.rootView = rootView;
    this.audioPlay = audioPlay;
    this.audioPlayDuration = audioPlayDuration;
    this.audioPlayOp = audioPlayOp;
    this.slider = slider;
    this.status = status;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A true attachToParent with a null parent fails
    // at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_play_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here with id holding the failed lookup's id, and only a full pass
    // reaches the return inside the block.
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

      id = R.id.slider;
      // The Material Slider is cast like the other widgets, so a view of another class under this
      // id throws ClassCastException rather than the missing-view exception.
      Slider slider = (Slider) ViewBindings.findChildView(R.id.slider, rootView);
      if (slider == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildView(R.id.status, rootView);
      if (status == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type would be.
      return new ActivityPlayMusicBinding((ConstraintLayout) rootView, audioPlay,
          audioPlayDuration, audioPlayOp, slider, status);
    }
    // getResourceName gives a name of the form package:id/entry, which makes the message readable
    // without looking up raw id numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
