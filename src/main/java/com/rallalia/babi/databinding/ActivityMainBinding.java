/*
 * Gives typed access to the views of the activity_main layout. inflate builds the tree and passes
 * its root to bind, which resolves twenty-three required ids in a fixed order. Six of them (o_0
 * and o_4 through o_8) are sub-layouts, each wrapped in its own InflateHMBinding. o_1 to o_3 are
 * plain LinearLayouts with separate title TextViews. The first null lookup stops binding and
 * throws NullPointerException naming that id; a built instance only holds the references.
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

import com.clit.mana.R;

import views.ViewLookup;

public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView app;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView cleanDesc;

  @NonNull
  public final TextView descScanning;

  /**
   * The same object that getRoot returns, exposed under the layout's own id name.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FrameLayout nativeAd;

  /**
   * Holds the binding of the o_0 sub-layout rather than a raw view. o4 to o8 below follow the same
   * pattern.
   */
  @NonNull
  public final InflateHMBinding o0;

  @NonNull
  public final LinearLayout o1;

  @NonNull
  public final TextView o1Title;

  @NonNull
  public final LinearLayout o2;

  @NonNull
  public final TextView o2Title;

  @NonNull
  public final LinearLayout o3;

  @NonNull
  public final TextView o3Title;

  @NonNull
  public final InflateHMBinding o4;

  @NonNull
  public final InflateHMBinding o5;

  @NonNull
  public final InflateHMBinding o6;

  @NonNull
  public final InflateHMBinding o7;

  @NonNull
  public final InflateHMBinding o8;

  @NonNull
  public final ImageView permMgr;

  @NonNull
  public final TextView rightX;

  @NonNull
  public final TextView rightY;

  @NonNull
  public final ImageView ring;

  @NonNull
  public final ImageView set;

  @NonNull
  public final TextView totalSize;

  /**
   * Argument order must match bind's call exactly. Many parameters share a type, so a swapped pair
   * of TextViews or InflateHMBindings would still compile.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView app,
      @NonNull LinearLayout body, @NonNull TextView cleanDesc, @NonNull TextView descScanning,
      @NonNull ConstraintLayout main, @NonNull FrameLayout nativeAd, @NonNull InflateHMBinding o0,
      @NonNull LinearLayout o1, @NonNull TextView o1Title, @NonNull LinearLayout o2,
      @NonNull TextView o2Title, @NonNull LinearLayout o3, @NonNull TextView o3Title,
      @NonNull InflateHMBinding o4, @NonNull InflateHMBinding o5, @NonNull InflateHMBinding o6,
      @NonNull InflateHMBinding o7, @NonNull InflateHMBinding o8, @NonNull ImageView permMgr,
      @NonNull TextView rightX, @NonNull TextView rightY, @NonNull ImageView ring,
      @NonNull ImageView set, @NonNull TextView totalSize) {
    this.rootView = rootView;
    this.app = app;
    this.body = body;
    this.cleanDesc = cleanDesc;
    this.descScanning = descScanning;
    this.main = main;
    this.nativeAd = nativeAd;
    this.o0 = o0;
    this.o1 = o1;
    this.o1Title = o1Title;
    this.o2 = o2;
    this.o2Title = o2Title;
    this.o3 = o3;
    this.o3Title = o3Title;
    this.o4 = o4;
    this.o5 = o5;
    this.o6 = o6;
    this.o7 = o7;
    this.o8 = o8;
    this.permMgr = permMgr;
    this.rightX = rightX;
    this.rightY = rightY;
    this.ring = ring;
    this.set = set;
    this.totalSize = totalSize;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters during inflation. Attaching happens below when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaking out of the block means the view with this id was not found.
    int id;
    // Worked case: if o_5 is absent, app through o_4 are found first and binding_o0 and binding_o4
    // are built and then dropped. id is left as R.id.o_5, so the message names o_5.
    missingId: {
      id = R.id.app;
      TextView app = (TextView) ViewLookup.findChildView(id, rootView);
      if (app == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (body == null) {
        break missingId;
      }

      id = R.id.clean_desc;
      TextView cleanDesc = (TextView) ViewLookup.findChildView(id, rootView);
      if (cleanDesc == null) {
        break missingId;
      }

      id = R.id.desc_scanning;
      TextView descScanning = (TextView) ViewLookup.findChildView(id, rootView);
      if (descScanning == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so this step can never lead to the missing-id path.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.native_ad;
      FrameLayout nativeAd = (FrameLayout) ViewLookup.findChildView(id, rootView);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.o_0;
      // Looked up as a plain View and then wrapped. Any exception from InflateHMBinding.bind
      // propagates out of this method unchanged instead of going through the missingId path.
      View o0 = ViewLookup.findChildView(id, rootView);
      if (o0 == null) {
        break missingId;
      }
      InflateHMBinding binding_o0 = InflateHMBinding.bind(o0);

      id = R.id.o_1;
      // o_1 is kept as a LinearLayout with its title as a separate TextView, unlike o_0 and o_4 to
      // o_8, which are wrapped.
      LinearLayout o1 = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (o1 == null) {
        break missingId;
      }

      id = R.id.o_1_title;
      TextView o1Title = (TextView) ViewLookup.findChildView(id, rootView);
      if (o1Title == null) {
        break missingId;
      }

      id = R.id.o_2;
      LinearLayout o2 = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (o2 == null) {
        break missingId;
      }

      id = R.id.o_2_title;
      TextView o2Title = (TextView) ViewLookup.findChildView(id, rootView);
      if (o2Title == null) {
        break missingId;
      }

      id = R.id.o_3;
      LinearLayout o3 = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (o3 == null) {
        break missingId;
      }

      id = R.id.o_3_title;
      TextView o3Title = (TextView) ViewLookup.findChildView(id, rootView);
      if (o3Title == null) {
        break missingId;
      }

      id = R.id.o_4;
      // Same lookup-then-wrap pattern as o_0. The five blocks from o_4 to o_8 differ only in their
      // id.
      View o4 = ViewLookup.findChildView(id, rootView);
      if (o4 == null) {
        break missingId;
      }
      InflateHMBinding binding_o4 = InflateHMBinding.bind(o4);

      id = R.id.o_5;
      View o5 = ViewLookup.findChildView(id, rootView);
      if (o5 == null) {
        break missingId;
      }
      InflateHMBinding binding_o5 = InflateHMBinding.bind(o5);

      id = R.id.o_6;
      View o6 = ViewLookup.findChildView(id, rootView);
      if (o6 == null) {
        break missingId;
      }
      InflateHMBinding binding_o6 = InflateHMBinding.bind(o6);

      id = R.id.o_7;
      View o7 = ViewLookup.findChildView(id, rootView);
      if (o7 == null) {
        break missingId;
      }
      InflateHMBinding binding_o7 = InflateHMBinding.bind(o7);

      id = R.id.o_8;
      View o8 = ViewLookup.findChildView(id, rootView);
      if (o8 == null) {
        break missingId;
      }
      InflateHMBinding binding_o8 = InflateHMBinding.bind(o8);

      id = R.id.perm_mgr;
      ImageView permMgr = (ImageView) ViewLookup.findChildView(id, rootView);
      if (permMgr == null) {
        break missingId;
      }

      id = R.id.right_x;
      TextView rightX = (TextView) ViewLookup.findChildView(id, rootView);
      if (rightX == null) {
        break missingId;
      }

      id = R.id.right_y;
      TextView rightY = (TextView) ViewLookup.findChildView(id, rootView);
      if (rightY == null) {
        break missingId;
      }

      id = R.id.ring;
      ImageView ring = (ImageView) ViewLookup.findChildView(id, rootView);
      if (ring == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = (ImageView) ViewLookup.findChildView(id, rootView);
      if (set == null) {
        break missingId;
      }

      id = R.id.total_size;
      TextView totalSize = (TextView) ViewLookup.findChildView(id, rootView);
      if (totalSize == null) {
        break missingId;
      }

      // Every local that reaches this point is non-null. The wrapped bindings are passed in place
      // of their raw views.
      return new ActivityMainBinding((ConstraintLayout) rootView, app, body, cleanDesc,
          descScanning, main, nativeAd, binding_o0, o1, o1Title, o2, o2Title, o3, o3Title,
          binding_o4, binding_o5, binding_o6, binding_o7, binding_o8, permMgr, rightX, rightY, ring,
          set, totalSize);
    }
    // Runs only after a break, with id naming the first view not found. getResourceName gives the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
