/*
 * Gives typed access to the views of the window_storage layout: a LinearLayout root holding the
 * allow, desc, reject and title TextViews. inflate inflates the layout and passes its root to
 * bind, and bind may also wrap a root inflated elsewhere. bind checks each child in turn and
 * throws on the first lookup that returns null, so every field of a returned instance is non-null.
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

import t1.a_2;

public final class WindowStorageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allow;

  @NonNull
  public final TextView desc;

  /**
   * This is the same view as rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView reject;

  @NonNull
  public final TextView title;

  private WindowStorageBinding(@NonNull LinearLayout rootView, @NonNull TextView allow,
      @NonNull TextView desc, @NonNull LinearLayout main, @NonNull TextView reject,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.allow = allow;
    this.desc = desc;
    this.main = main;
    this.reject = reject;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater but attached to by hand, so bind receives the layout root.
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static WindowStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowStorageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break reports the missing one. For example, with
    // allow and desc present but reject absent, the message names reject.
    missingId: {
      id = R.id.allow;
      TextView allow = (TextView) a_2.a(R.id.allow, rootView);
      if (allow == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) a_2.a(R.id.desc, rootView);
      if (desc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.reject;
      TextView reject = (TextView) a_2.a(R.id.reject, rootView);
      if (reject == null) {
        break missingId;
      }

      // The title ID comes from another package's R class.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) a_2.a(sg.bigo.ads.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      return new WindowStorageBinding((LinearLayout) rootView, allow, desc, main, reject, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
