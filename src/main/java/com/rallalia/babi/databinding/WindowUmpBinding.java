/*
 * Binds the window_ump layout: a LinearLayout root holding bContinue and desc text views and an
 * editable edit field. Either inflate overload ends in bind. bind checks the three children and
 * builds the binding only when all exist. The root is also exposed as main and through getRoot.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import views.ViewLookup;

public final class WindowUmpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bContinue;

  @NonNull
  public final TextView desc;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout main;

  private WindowUmpBinding(@NonNull LinearLayout rootView, @NonNull TextView bContinue,
      @NonNull TextView desc, @NonNull EditText edit, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.desc = desc;
    this.edit = edit;
    this.main = main;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowUmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowUmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives layout params without attaching. Manual attaching needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.window_ump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowUmpBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // The lookup order is b_continue, desc, then edit. The error names the first absent one, for
    // example desc when the button exists but desc and edit do not.
    missingId: {
      // The field name bContinue is derived from the layout id b_continue.
      id = R.id.b_continue;
      TextView bContinue = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (desc == null) {
        break missingId;
      }

      id = R.id.edit;
      // The edit view must be an EditText. A plain TextView with this id would fail the cast with
      // ClassCastException, not a NullPointerException.
      EditText edit = (EditText) ViewLookup.findChildViewById(id, rootView);
      if (edit == null) {
        break missingId;
      }

      // main is taken after all lookups succeed. It is the root itself, so it needs no null check.
      LinearLayout main = (LinearLayout) rootView;

      return new WindowUmpBinding((LinearLayout) rootView, bContinue, desc, edit, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
