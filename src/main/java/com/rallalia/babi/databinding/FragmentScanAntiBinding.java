/*
 * Binds the fragment_scan_anti layout: a ConstraintLayout root with a Lottie animation view, a
 * flBanner FrameLayout, three LinearLayout sections fragment1 to fragment3, and the junkPath,
 * order and total text views. inflate creates the view tree and passes its root to bind, which
 * looks up all eight required children by id in field order and throws a NullPointerException
 * naming the first one it cannot find. The root is also exposed as main, so a returned binding
 * holds nine non-null public views, one of them the root.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.clit.mana.R;

import viewutil.ViewLookup;

public final class FragmentScanAntiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final LinearLayout fragment1;

  @NonNull
  public final LinearLayout fragment2;

  @NonNull
  public final LinearLayout fragment3;

  @NonNull
  public final TextView junkPath;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView total;

  private FragmentScanAntiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull FrameLayout flBanner,
      @NonNull LinearLayout fragment1, @NonNull LinearLayout fragment2,
      @NonNull LinearLayout fragment3, @NonNull TextView junkPath,
      @NonNull ConstraintLayout main, @NonNull TextView order, @NonNull TextView total) {
    this.rootView = rootView;
    this.animation = animation;
    this.flBanner = flBanner;
    this.fragment1 = fragment1;
    this.fragment2 = fragment2;
    this.fragment3 = fragment3;
    this.junkPath = junkPath;
    this.main = main;
    this.order = order;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanAntiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanAntiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional addView attaches it afterwards, so bind always receives the
    // fragment_scan_anti root itself.
    View root = inflater.inflate(R.layout.fragment_scan_anti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanAntiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before testing its lookup, which lets the code after the block
      // report the exact missing view without a separate variable per child.
      id = R.id.animation;
      LottieAnimationView animation = (LottieAnimationView) ViewLookup.findChildView(id, rootView);
      if (animation == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = (FrameLayout) ViewLookup.findChildView(id, rootView);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.fragment1;
      LinearLayout fragment1 = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (fragment1 == null) {
        break missingId;
      }

      id = R.id.fragment2;
      LinearLayout fragment2 = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (fragment2 == null) {
        break missingId;
      }

      id = R.id.fragment3;
      LinearLayout fragment3 = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (fragment3 == null) {
        break missingId;
      }

      // junkPath is the only camel-case id among these lookups, matching its entry in the layout
      // resources; renaming it in the layout means changing this constant too.
      id = R.id.junkPath;
      TextView junkPath = (TextView) ViewLookup.findChildView(id, rootView);
      if (junkPath == null) {
        break missingId;
      }

      // The root cast sits between the junkPath and order lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException only after the first six children are
      // found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.order;
      TextView order = (TextView) ViewLookup.findChildView(id, rootView);
      if (order == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) ViewLookup.findChildView(id, rootView);
      if (total == null) {
        break missingId;
      }

      return new FragmentScanAntiBinding((ConstraintLayout) rootView, animation, flBanner,
          fragment1, fragment2, fragment3, junkPath, main, order, total);
    }
    // Example: a layout lacking only total passes seven checks, leaves the block with id set to
    // R.id.total, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
