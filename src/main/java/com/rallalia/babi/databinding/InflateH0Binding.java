/*
 * Holds typed references to the children of the inflate_h_0 layout under a ConstraintLayout root:
 * a guideline, a LeftCircle and a RightCircle view, and two text views on each side. The inflate
 * overloads inflate the layout and hand its root to bind. bind fetches the children by id in
 * declaration order and builds the binding only when every one is found; otherwise it throws,
 * naming the first absent id.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rallalia.babi.app.Six.LeftCircle;
import com.rallalia.babi.app.Six.RightCircle;
import com.clit.mana.R;

import t1.a_2;

public final class InflateH0Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guid;

  @NonNull
  public final LeftCircle left;

  @NonNull
  public final TextView leftV;

  @NonNull
  public final TextView leftX;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RightCircle right;

  @NonNull
  public final TextView rightV;

  @NonNull
  public final TextView rightX;

  private InflateH0Binding(@NonNull ConstraintLayout rootView, @NonNull Guideline guid,
      @NonNull LeftCircle left, @NonNull TextView leftV, @NonNull TextView leftX,
      @NonNull ConstraintLayout main, @NonNull RightCircle right, @NonNull TextView rightV,
      @NonNull TextView rightX) {
    this.rootView = rootView;
    this.guid = guid;
    this.left = left;
    this.leftV = leftV;
    this.leftX = leftX;
    this.main = main;
    this.right = right;
    this.rightV = rightV;
    this.rightX = rightX;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateH0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateH0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so a given parent only shapes the layout params.
    // With attachToParent true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.inflate_h_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateH0Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.guid;
      Guideline guid = (Guideline) a_2.a(id, rootView);
      if (guid == null) {
        break missingId;
      }

      // The left and right ids come from a different package's R class than the other ids, yet
      // each must still resolve to a child of this root.
      id = sg.bigo.ads.R.id.left;
      // A child with this id that is not a LeftCircle fails the cast with ClassCastException
      // rather than the missing-view error.
      LeftCircle left = (LeftCircle) a_2.a(id, rootView);
      if (left == null) {
        break missingId;
      }

      id = R.id.left_v;
      TextView leftV = (TextView) a_2.a(id, rootView);
      if (leftV == null) {
        break missingId;
      }

      id = R.id.left_x;
      TextView leftX = (TextView) a_2.a(id, rootView);
      if (leftX == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = sg.bigo.ads.R.id.right;
      RightCircle right = (RightCircle) a_2.a(id, rootView);
      if (right == null) {
        break missingId;
      }

      id = R.id.right_v;
      TextView rightV = (TextView) a_2.a(id, rootView);
      if (rightV == null) {
        break missingId;
      }

      id = R.id.right_x;
      TextView rightX = (TextView) a_2.a(id, rootView);
      if (rightX == null) {
        break missingId;
      }

      return new InflateH0Binding((ConstraintLayout) rootView, guid, left, leftV, leftX, main,
          right, rightV, rightX);
    }
    // Only a break reaches this line, and id then names the last lookup made. With guid present
    // and left absent, the message reports the left id. getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
