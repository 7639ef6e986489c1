/*
 * Gives typed access to the views of the window_loading layout: a RelativeLayout root holding the
 * loadingDesc TextView and a Lottie animation view. inflate builds the view tree and passes its
 * root to bind. bind performs two child lookups and throws if either returns null.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.clit.mana.R;

import t1.a_2;

public final class WindowLoadingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingDesc;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * This is the root view itself, not a child.
   */
  @NonNull
  public final RelativeLayout main;

  private WindowLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadingDesc,
      @NonNull LottieAnimationView lottieView, @NonNull RelativeLayout main) {
    this.rootView = rootView;
    this.loadingDesc = loadingDesc;
    this.lottieView = lottieView;
    this.main = main;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater without attaching, so the layout root is returned. A true
   * attachToParent then requires a non-null parent.
   */
  @NonNull
  public static WindowLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if loading_desc is found but lottieView is not, the
    // exception names lottieView.
    missingId: {
      id = R.id.loading_desc;
      TextView loadingDesc = (TextView) a_2.a(R.id.loading_desc, rootView);
      if (loadingDesc == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = (LottieAnimationView) a_2.a(R.id.lottieView, rootView);
      if (lottieView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A LinearLayout root here would throw
      // ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      return new WindowLoadingBinding((RelativeLayout) rootView, loadingDesc, lottieView, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
