/*
 * Binds the window_tlt layout: a LinearLayout root with allow, reject and title text views plus
 * ten description text views, desc1 through desc10. inflate creates the tree and calls bind. bind
 * looks up all thirteen children one by one and constructs the binding only when none is null.
 * Fields, constructor parameters and lookups all follow the same sorted order, with desc10 placed
 * between desc1 and desc2.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import views.ViewLookup;

public final class WindowTltBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allow;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc10;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc3;

  @NonNull
  public final TextView desc4;

  @NonNull
  public final TextView desc5;

  @NonNull
  public final TextView desc6;

  @NonNull
  public final TextView desc7;

  @NonNull
  public final TextView desc8;

  @NonNull
  public final TextView desc9;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView reject;

  @NonNull
  public final TextView title;

  /**
   * Arguments are positional and every desc parameter is a TextView. Swapping two of them in the
   * call below still compiles but wires the wrong views to the fields.
   */
  private WindowTltBinding(@NonNull LinearLayout rootView, @NonNull TextView allow,
      @NonNull TextView desc1, @NonNull TextView desc10, @NonNull TextView desc2,
      @NonNull TextView desc3, @NonNull TextView desc4, @NonNull TextView desc5,
      @NonNull TextView desc6, @NonNull TextView desc7, @NonNull TextView desc8,
      @NonNull TextView desc9, @NonNull LinearLayout main, @NonNull TextView reject,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.allow = allow;
    this.desc1 = desc1;
    this.desc10 = desc10;
    this.desc2 = desc2;
    this.desc3 = desc3;
    this.desc4 = desc4;
    this.desc5 = desc5;
    this.desc6 = desc6;
    this.desc7 = desc7;
    this.desc8 = desc8;
    this.desc9 = desc9;
    this.main = main;
    this.reject = reject;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowTltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowTltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. Attaching is done afterwards, and
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.window_tlt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowTltBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // The order is allow, desc1, desc10, desc2 through desc9, reject, then title. If desc2 and
    // desc10 are both absent, the message names desc10, because it is checked first.
    missingId: {
      id = R.id.allow;
      TextView allow = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (allow == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc10;
      TextView desc10 = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc10 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc3;
      TextView desc3 = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc3 == null) {
        break missingId;
      }

      id = R.id.desc4;
      TextView desc4 = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc4 == null) {
        break missingId;
      }

      id = R.id.desc5;
      TextView desc5 = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc5 == null) {
        break missingId;
      }

      id = R.id.desc6;
      TextView desc6 = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc6 == null) {
        break missingId;
      }

      id = R.id.desc7;
      TextView desc7 = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc7 == null) {
        break missingId;
      }

      id = R.id.desc8;
      TextView desc8 = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc8 == null) {
        break missingId;
      }

      id = R.id.desc9;
      TextView desc9 = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc9 == null) {
        break missingId;
      }

      // main is the cast root rather than a looked-up child. A root of another type throws
      // ClassCastException here, after the ten desc lookups.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.reject;
      TextView reject = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (reject == null) {
        break missingId;
      }

      // Only title uses an id from another package's R class. Every other id comes from this
      // module's R.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The desc arguments follow the constructor's sorted order, with desc10 second, not numeric
      // order.
      return new WindowTltBinding((LinearLayout) rootView, allow, desc1, desc10, desc2, desc3,
          desc4, desc5, desc6, desc7, desc8, desc9, main, reject, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
