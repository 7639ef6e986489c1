/*
 * Binds the fragment_noti_clean_start layout: its NestedScrollView root plus two required
 * TextViews, btn and notiCleanStartDesc. inflate produces the root, attached to the parent only on
 * request, and forwards it to bind, which resolves both children by id and throws a
 * NullPointerException naming the first one absent, so every field of a returned binding is
 * non-null.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.clit.mana.R;

import viewutil.ViewLookup;

public final class FragmentNotiCleanStartBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView notiCleanStartDesc;

  private FragmentNotiCleanStartBinding(@NonNull NestedScrollView rootView, @NonNull TextView btn,
      @NonNull TextView notiCleanStartDesc) {
    this.rootView = rootView;
    this.btn = btn;
    this.notiCleanStartDesc = notiCleanStartDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotiCleanStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotiCleanStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView only when attachToParent is true, so
    // the value passed to bind is always this layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_noti_clean_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotiCleanStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // btn is checked before noti_clean_start_desc, so if both are absent the error names btn.
      id = R.id.btn;
      TextView btn = (TextView) ViewLookup.findChildView(id, rootView);
      if (btn == null) {
        break missingId;
      }

      id = R.id.noti_clean_start_desc;
      TextView notiCleanStartDesc = (TextView) ViewLookup.findChildView(id, rootView);
      if (notiCleanStartDesc == null) {
        break missingId;
      }

      // The cast of rootView happens only after both lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new FragmentNotiCleanStartBinding((NestedScrollView) rootView, btn, notiCleanStartDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
