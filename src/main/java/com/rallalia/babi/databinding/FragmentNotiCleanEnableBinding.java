/*
 * Binds the fragment_noti_clean_enable layout, a NestedScrollView root with a btn TextView and an
 * enable_desc TextView. inflate creates the tree and passes its root to bind, which requires both
 * views before it builds the object.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.clit.mana.R;

import t1.a_2;

public final class FragmentNotiCleanEnableBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView enableDesc;

  private FragmentNotiCleanEnableBinding(@NonNull NestedScrollView rootView, @NonNull TextView btn,
      @NonNull TextView enableDesc) {
    this.rootView = rootView;
    this.btn = btn;
    this.enableDesc = enableDesc;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotiCleanEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotiCleanEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the scroll view itself is returned; if attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_noti_clean_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotiCleanEnableBinding bind(@NonNull View rootView) {
    // Only two checks: a missing btn is reported before enable_desc is even looked at.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = (TextView) a_2.a(id, rootView);
      if (btn == null) {
        break missingId;
      }

      id = R.id.enable_desc;
      TextView enableDesc = (TextView) a_2.a(id, rootView);
      if (enableDesc == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a NestedScrollView.
      return new FragmentNotiCleanEnableBinding((NestedScrollView) rootView, btn, enableDesc);
    }
    // id is btn or enable_desc here, and the message shows it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
