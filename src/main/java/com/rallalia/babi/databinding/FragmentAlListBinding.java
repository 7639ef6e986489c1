/*
 * Binds a layout whose ConstraintLayout root holds a banner frame, a TabLayout and a ViewPager2.
 * inflate loads the tree without attaching, adds it to the parent if requested, and passes it to
 * bind. bind checks fl_banner, tab_layout and vp in that order and throws a NullPointerException
 * naming the first absent id. main is the cast root, so it and getRoot refer to one object.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.clit.mana.R;
import com.google.android.material.tabs.TabLayout;

import viewutil.ViewLookup;

public final class FragmentAlListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vp;

  private FragmentAlListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBanner,
      @NonNull ConstraintLayout main, @NonNull TabLayout tabLayout, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.main = main;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_al_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_banner;
      FrameLayout flBanner = (FrameLayout) ViewLookup.findChild(id, rootView);
      if (flBanner == null) {
        break missingId;
      }

      // The root is cast between the banner and tab lookups; a root of another type throws
      // ClassCastException here, before tab_layout is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewLookup.findChild(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = (ViewPager2) ViewLookup.findChild(id, rootView);
      if (vp == null) {
        break missingId;
      }

      return new FragmentAlListBinding((ConstraintLayout) rootView, flBanner, main, tabLayout, vp);
    }
    // If only vp is absent, the two earlier checks pass and the message names vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
