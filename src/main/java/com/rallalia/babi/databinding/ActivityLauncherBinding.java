/*
 * Gives typed access to the views of the activity_launcher layout, including a custom HProgress
 * view. inflate builds the tree and calls bind. bind checks the required ids one after another in
 * a fixed order and stops at the first null lookup, reporting that id by its resource name in a
 * NullPointerException. Each found view is cast to the type of its field, so a view of another
 * type under the same id fails with ClassCastException instead.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallalia.babi.app.Six.HProgress;
import com.clit.mana.R;

import views.ViewLookup;

public final class ActivityLauncherBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView app;

  @NonNull
  public final ImageView gou;

  @NonNull
  public final LinearLayout lGou;

  @NonNull
  public final TextView launcherA;

  @NonNull
  public final TextView launcherB;

  @NonNull
  public final TextView launcherC;

  @NonNull
  public final TextView launcherD;

  @NonNull
  public final FrameLayout layoutSplashAd;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final HProgress pro;

  /**
   * Private, so instances come only from bind, which supplies a checked non-null view for every
   * parameter.
   */
  private ActivityLauncherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView app,
      @NonNull ImageView gou, @NonNull LinearLayout lGou, @NonNull TextView launcherA,
      @NonNull TextView launcherB, @NonNull TextView launcherC, @NonNull TextView launcherD,
      @NonNull FrameLayout layoutSplashAd, @NonNull ConstraintLayout main,
      @NonNull HProgress pro) {
    this.rootView = rootView;
    this.app = app;
    this.gou = gou;
    this.lGou = lGou;
    this.launcherA = launcherA;
    this.launcherB = launcherB;
    this.launcherC = launcherC;
    this.launcherD = launcherD;
    this.layoutSplashAd = layoutSplashAd;
    this.main = main;
    this.pro = pro;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent only supplying layout parameters. With
    // attachToParent true it is then added by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with this id was not found.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a null result jumps past the return with id still
      // naming that view. For example, a missing launcher_c leaves id equal to R.id.launcher_c
      // after app, gou, l_gou, launcher_a and launcher_b were all found.
      id = R.id.app;
      TextView app = (TextView) ViewLookup.findChildView(id, rootView);
      if (app == null) {
        break missingId;
      }

      id = R.id.gou;
      ImageView gou = (ImageView) ViewLookup.findChildView(id, rootView);
      if (gou == null) {
        break missingId;
      }

      id = R.id.l_gou;
      LinearLayout lGou = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (lGou == null) {
        break missingId;
      }

      id = R.id.launcher_a;
      TextView launcherA = (TextView) ViewLookup.findChildView(id, rootView);
      if (launcherA == null) {
        break missingId;
      }

      id = R.id.launcher_b;
      TextView launcherB = (TextView) ViewLookup.findChildView(id, rootView);
      if (launcherB == null) {
        break missingId;
      }

      id = R.id.launcher_c;
      TextView launcherC = (TextView) ViewLookup.findChildView(id, rootView);
      if (launcherC == null) {
        break missingId;
      }

      id = R.id.launcher_d;
      TextView launcherD = (TextView) ViewLookup.findChildView(id, rootView);
      if (launcherD == null) {
        break missingId;
      }

      id = R.id.layout_splash_ad;
      FrameLayout layoutSplashAd = (FrameLayout) ViewLookup.findChildView(id, rootView);
      if (layoutSplashAd == null) {
        break missingId;
      }

      // There is no lookup here, because main is the root itself, cast the same way as the first
      // constructor argument.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pro;
      // HProgress comes from com.rallalia.babi.app.Six, so this cast succeeds only if the layout
      // declares that class or a subclass under pro.
      HProgress pro = (HProgress) ViewLookup.findChildView(id, rootView);
      if (pro == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((ConstraintLayout) rootView, app, gou, lGou, launcherA,
          launcherB, launcherC, launcherD, layoutSplashAd, main, pro);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
