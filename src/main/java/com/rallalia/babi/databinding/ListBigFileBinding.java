/*
 * Wraps the list_big_file layout in a holder with direct fields for its icon, name, select and
 * size children. Both inflate overloads end in bind, which checks the four children one by one and
 * throws a NullPointerException naming the first absent id.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

/**
 * Holds a {@link LinearLayout} root and its UI components.
 *
 * <p>To access the root use {@link #getRoot()} or {@link #getRootView()}.
 */
public final class ListBigFileBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileSelect;

  @NonNull
  public final TextView fileSize;

  /**
   * Alias of rootView, set from the same cast in bind.
   */
  @NonNull
  public final LinearLayout main;

  private ListBigFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileIcon,
      @NonNull TextView fileName, @NonNull ImageView fileSelect, @NonNull TextView fileSize,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
    this.fileSelect = fileSelect;
    this.fileSize = fileSize;
    this.main = main;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ListBigFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBigFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_big_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view for which the four lookups succeed, whether it came from inflate here or was
   * inflated elsewhere. The order of the checks decides which id is reported when several are
   * missing, with fileIcon checked first.
   */
  @NonNull
  public static ListBigFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fileIcon;
      ImageView fileIcon = (ImageView) a_2.a(id, rootView);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = (TextView) a_2.a(id, rootView);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSelect;
      ImageView fileSelect = (ImageView) a_2.a(id, rootView);
      if (fileSelect == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = (TextView) a_2.a(id, rootView);
      if (fileSize == null) {
        break missingId;
      }

      // The cast comes after the four checks, so a root of the wrong type shows up as
      // ClassCastException only when all the children exist.
      LinearLayout main = (LinearLayout) rootView;

      return new ListBigFileBinding((LinearLayout) rootView, fileIcon, fileName, fileSelect,
          fileSize, main);
    }
    // For example, if fileSelect is absent, id equals R.id.fileSelect here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
