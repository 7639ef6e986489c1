/*
 * Static helpers for resource strings with optional format arguments, HTML text, dp conversion,
 * screen size, Glide image loading and small view effects. The string, color, dp and screen-size
 * helpers all read the application field, so start-up code must set it before any of them runs, or
 * they throw NullPointerException. The three hidden-string helpers return their text argument
 * unchanged, whatever the step.
 */
package actionlog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.text.SimpleDateFormat;

import kotlin.Pair;

/**
 * Shared helpers: the application, resource strings and formats, images, views. LitApp sets
 * application, keySource, keyTable and sessionId at start.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static Application application;

    /** Key tables for the hidden strings (R.string.alpha, R.string.number). */
    public static String keySource = "";
    public static String keyTable = "";

    public static String sessionId = "";
    /** Advertising id, set by AdManager. */
    public static String deviceId = "";

    /** Screen width in px, cached by PicPreviewAdapter. */
    public static int pendingCount = 0;

    /**
     * SimpleDateFormat keeps parsing state inside the instance, so this single shared formatter
     * suits one thread at a time. It prints a four-digit year, month and day, then hours on a
     * 24-hour clock, minutes and seconds.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat FORMAT_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Year and month joined by a dash, reached through getMonthValue.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy-MM");

    public static Application getApplication() {
        return application;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static SimpleDateFormat getMonthValue() {
        return MONTH_FORMAT;
    }

    // ---- hidden strings: handed back unchanged (no decoding here)

    public static String extractCharsAtInterval(int interval, String text) {
        return text;
    }

    public static String extractMappedChars(int step, String text) {
        return text;
    }

    public static String decode(int step, String text) {
        return text;
    }

    // ---- strings

    public static String getFormattedString(int resId, Object... args) {
        // A Java varargs call with no arguments passes an empty array, and this check sends it to
        // the plain lookup. That way a resource containing a bare % comes back as written instead
        // of going through String.format, which would throw on it.
        if (args == null || args.length == 0) {
            return application.getString(resId);
        }
        return application.getString(resId, args);
    }

    /**
     * getString, get and format all take this same path.
     */
    public static String getString(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static String get(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static String format(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    /**
     * Returns the resource as a plain String, so any styling spans in the resource text are
     * dropped.
     */
    public static String getText(int resId) {
        return getFormattedString(resId);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtmlString(String html) {
        // From API 24 the legacy mode flag gives the same block-element handling as the
        // one-argument call used below 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static Spanned getFormattedHtml(int resId, Object... args) {
        return fromHtmlString(getFormattedString(resId, args));
    }

    public static void setHtmlText(TextView view, String html) {
        view.setText(fromHtmlString(html));
    }

    public static void setFormattedString(TextView view, int resId, Object... args) {
        view.setText(getFormattedString(resId, args));
    }

    public static void setTextResource(TextView view, int resId) {
        view.setText(getFormattedString(resId));
    }

    public static int getColorValue(int resId) {
        return ContextCompat.getColor(application, resId);
    }

    // ---- images and views

    public static void setImageRes(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setImage(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    public static void setBackgroundRes(int resId, View view) {
        view.setBackgroundResource(resId);
    }

    public static void setBackground(int resId, View view) {
        view.setBackgroundResource(resId);
    }

    public static void setButtonEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // The alpha always follows the flag: half opacity when disabled, full when enabled.
        view.setAlpha(enabled ? 1.0f : 0.5f);
    }

    public static void loadImage(String path, ImageView view) {
        Glide.with(view).load(path).into(view);
    }

    public static void loadRoundedDrawable(ImageView view, Drawable drawable) {
        // The corner radius is 8 dp converted and truncated to whole pixels, for example 24 px at
        // density 3.0.
        Glide.with(view).load(drawable).transform(new RoundedCorners((int) dpToPx(8f))).into(view);
    }

    public static void showScaleAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        // Both axes grow together from 80% to full size over 200 ms, and the view ends at scale
        // 1.0.
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.0f));
        set.setDuration(200L);
        set.start();
    }

    public static float dpToPx(float dp) {
        // Multiplies dp by the display density, for example 8 dp at density 2.75 gives 22.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                application.getResources().getDisplayMetrics());
    }

    /** Screen width and height in px. */
    public static Pair<Integer, Integer> getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        // The real metrics include system bars, so the height can exceed the height an app window
        // gets.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
