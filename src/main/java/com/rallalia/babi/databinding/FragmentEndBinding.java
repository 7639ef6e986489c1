/*
 * Binds the fragment_end layout, whose NestedScrollView root holds a state TextView, a
 * structure_list RecyclerView and an e0 view wrapped in its own InflateE0Binding. bind checks e0,
 * hands it to InflateE0Binding.bind, then checks the remaining two views before constructing the
 * object.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import t1.a_2;

public final class FragmentEndBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final InflateE0Binding e0;

  /**
   * Same object as rootView, because bind takes it from the root instead of using an id.
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final TextView state;

  @NonNull
  public final RecyclerView structureList;

  private FragmentEndBinding(@NonNull NestedScrollView rootView, @NonNull InflateE0Binding e0,
      @NonNull NestedScrollView main, @NonNull TextView state,
      @NonNull RecyclerView structureList) {
    this.rootView = rootView;
    this.e0 = e0;
    this.main = main;
    this.state = state;
    this.structureList = structureList;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.e0;
      View e0 = a_2.a(id, rootView);
      if (e0 == null) {
        break missingId;
      }
      // The nested binding is created before state and structure_list are checked, so it is built
      // even on calls that go on to throw for a later missing id.
      InflateE0Binding binding_e0 = InflateE0Binding.bind(e0);

      // No id and no null check are needed since this is the root itself; the cast throws
      // ClassCastException unless the root is a NestedScrollView.
      NestedScrollView main = (NestedScrollView) rootView;

      id = R.id.state;
      TextView state = (TextView) a_2.a(id, rootView);
      if (state == null) {
        break missingId;
      }

      id = R.id.structure_list;
      RecyclerView structureList = (RecyclerView) a_2.a(id, rootView);
      if (structureList == null) {
        break missingId;
      }

      return new FragmentEndBinding((NestedScrollView) rootView, binding_e0, main, state,
          structureList);
    }
    // id still holds e0, state or structure_list, whichever check broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
