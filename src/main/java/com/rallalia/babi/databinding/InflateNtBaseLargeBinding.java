/*
 * Holds typed references to the inflate_nt_base_large layout. It expects the same thirteen child
 * ids and types as InflateNtBaseBinding: four entries, each with a LinearLayout container, an icon
 * image and a title text, plus a dot image for clean. The inflate overloads inflate this layout
 * and pass the root to bind. bind resolves every child in a fixed order and throws, naming the
 * first id that is missing.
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

public final class InflateNtBaseLargeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout moduleAnti;

  @NonNull
  public final LinearLayout moduleAppMgr;

  @NonNull
  public final LinearLayout moduleClean;

  /**
   * Only the clean entry has a dot image, so the other entries have no matching field.
   */
  @NonNull
  public final ImageView moduleDotClean;

  @NonNull
  public final ImageView moduleIconAnti;

  @NonNull
  public final ImageView moduleIconAppMgr;

  @NonNull
  public final ImageView moduleIconClean;

  @NonNull
  public final ImageView moduleIconLargeFile;

  @NonNull
  public final LinearLayout moduleLargeFile;

  @NonNull
  public final TextView moduleTitleAnti;

  @NonNull
  public final TextView moduleTitleAppMgr;

  @NonNull
  public final TextView moduleTitleClean;

  @NonNull
  public final TextView moduleTitleLargeFile;

  /**
   * Private: only bind creates instances, after every lookup has returned non-null, so each field
   * can be used without a null check.
   */
  private InflateNtBaseLargeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull LinearLayout moduleAnti, @NonNull LinearLayout moduleAppMgr,
      @NonNull LinearLayout moduleClean, @NonNull ImageView moduleDotClean,
      @NonNull ImageView moduleIconAnti, @NonNull ImageView moduleIconAppMgr,
      @NonNull ImageView moduleIconClean, @NonNull ImageView moduleIconLargeFile,
      @NonNull LinearLayout moduleLargeFile, @NonNull TextView moduleTitleAnti,
      @NonNull TextView moduleTitleAppMgr, @NonNull TextView moduleTitleClean,
      @NonNull TextView moduleTitleLargeFile) {
    this.rootView = rootView;
    this.main = main;
    this.moduleAnti = moduleAnti;
    this.moduleAppMgr = moduleAppMgr;
    this.moduleClean = moduleClean;
    this.moduleDotClean = moduleDotClean;
    this.moduleIconAnti = moduleIconAnti;
    this.moduleIconAppMgr = moduleIconAppMgr;
    this.moduleIconClean = moduleIconClean;
    this.moduleIconLargeFile = moduleIconLargeFile;
    this.moduleLargeFile = moduleLargeFile;
    this.moduleTitleAnti = moduleTitleAnti;
    this.moduleTitleAppMgr = moduleTitleAppMgr;
    this.moduleTitleClean = moduleTitleClean;
    this.moduleTitleLargeFile = moduleTitleLargeFile;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateNtBaseLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateNtBaseLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens inside the inflater, so a parent only supplies layout params.
    // attachToParent true calls addView on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.inflate_nt_base_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateNtBaseLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing child can be reported by name.
    int id;
    missingId: {
      // The root doubles as main with no lookup; a root that is not a LinearLayout fails this cast
      // with ClassCastException before any child is checked.
      LinearLayout main = (LinearLayout) rootView;

      // Ids are tried in alphabetical order, and the first null ends the search. With
      // module_icon_clean and module_large_file both absent, the message names module_icon_clean,
      // because it comes first.
      id = R.id.module_anti;
      LinearLayout moduleAnti = (LinearLayout) a_2.a(id, rootView);
      if (moduleAnti == null) {
        break missingId;
      }

      id = R.id.module_app_mgr;
      LinearLayout moduleAppMgr = (LinearLayout) a_2.a(id, rootView);
      if (moduleAppMgr == null) {
        break missingId;
      }

      id = R.id.module_clean;
      LinearLayout moduleClean = (LinearLayout) a_2.a(id, rootView);
      if (moduleClean == null) {
        break missingId;
      }

      id = R.id.module_dot_clean;
      ImageView moduleDotClean = (ImageView) a_2.a(id, rootView);
      if (moduleDotClean == null) {
        break missingId;
      }

      id = R.id.module_icon_anti;
      ImageView moduleIconAnti = (ImageView) a_2.a(id, rootView);
      if (moduleIconAnti == null) {
        break missingId;
      }

      id = R.id.module_icon_app_mgr;
      ImageView moduleIconAppMgr = (ImageView) a_2.a(id, rootView);
      if (moduleIconAppMgr == null) {
        break missingId;
      }

      id = R.id.module_icon_clean;
      ImageView moduleIconClean = (ImageView) a_2.a(id, rootView);
      if (moduleIconClean == null) {
        break missingId;
      }

      id = R.id.module_icon_large_file;
      ImageView moduleIconLargeFile = (ImageView) a_2.a(id, rootView);
      if (moduleIconLargeFile == null) {
        break missingId;
      }

      id = R.id.module_large_file;
      LinearLayout moduleLargeFile = (LinearLayout) a_2.a(id, rootView);
      if (moduleLargeFile == null) {
        break missingId;
      }

      id = R.id.module_title_anti;
      TextView moduleTitleAnti = (TextView) a_2.a(id, rootView);
      if (moduleTitleAnti == null) {
        break missingId;
      }

      id = R.id.module_title_app_mgr;
      TextView moduleTitleAppMgr = (TextView) a_2.a(id, rootView);
      if (moduleTitleAppMgr == null) {
        break missingId;
      }

      id = R.id.module_title_clean;
      TextView moduleTitleClean = (TextView) a_2.a(id, rootView);
      if (moduleTitleClean == null) {
        break missingId;
      }

      id = R.id.module_title_large_file;
      TextView moduleTitleLargeFile = (TextView) a_2.a(id, rootView);
      if (moduleTitleLargeFile == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; two views of the same type in
      // swapped places would compile yet bind the wrong fields.
      return new InflateNtBaseLargeBinding((LinearLayout) rootView, main, moduleAnti, moduleAppMgr,
          moduleClean, moduleDotClean, moduleIconAnti, moduleIconAppMgr, moduleIconClean,
          moduleIconLargeFile, moduleLargeFile, moduleTitleAnti, moduleTitleAppMgr,
          moduleTitleClean, moduleTitleLargeFile);
    }
    // Only a break reaches here, with id still set to the failed lookup. getResourceName renders
    // it as package:id/name for the message, and it throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
