/*
 * Static helpers used across the UI: animating a number on a TextView, converting dp to pixels,
 * blending colors, looking up a theme's color for a token, formatting second-based timestamps,
 * rounding bitmap corners, showing and hiding the soft keyboard, checking numeric strings, showing
 * an image dialog sized from a BannerSizer, and sending share intents. The methods do not call one
 * another, so each can be used on its own. Every timestamp argument is in seconds and is
 * multiplied by 1000 before it becomes a Date.
 */
package app.blog.cache;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import colors.ThemeColors;
import data.BannerSizer;
import app.ui.hooks.ImageThumbnailLayout;
import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import app.theme2.BaseTheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Various static view utility methods
 */

public class ViewUtils{

    /**
     * Shared counter starting at 1000; AtomicInteger lets callers on any thread take increasing
     * values without locking.
     */
    public static final AtomicInteger nextId = new AtomicInteger(1000);

    /**
     * Animates TextView.setText from x to y
     * @param from (int)
     * @param to (int)
     * @param tv (TextView)
     */
    public static void animateNumber(int from, int to, TextView tv){
        // Each frame produces an intermediate int between from and to over 1.5 seconds, and that
        // value goes to the HeightAnimatorListener wrapping tv, whose code decides how it reaches
        // the view.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new HeightAnimatorListener(tv));
        valueAnimator.start();
    }

    /**
     * Convers dp to px
     * @param context
     * @param dp
     * @return px
     */
    public static int dpToPx(Context context, int dp) {
        // Scales by xdpi, the screen's horizontal pixels per inch, over the 160 baseline rather
        // than by the density bucket. For example, xdpi 320 gives a factor of 2.0, so 16 dp
        // becomes 32 px.
        float px = context.getResources().getDisplayMetrics().xdpi/(float)DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(px * dp);
    }

    /**
     * Helper method to linearly blend two colors
     * @param color1 (int)
     * @param color2 (int)
     * @param ratio (float)
     * @return blended color (int)
     */
    public static int blendColors(int color1, int color2, float ratio) {
        int r1 = Color.red(color1);
        int g1 = Color.green(color1);
        int b1 = Color.blue(color1);
        int a1 = Color.alpha(color1);
        int r2 = Color.red(color2);
        int g2 = Color.green(color2);
        int b2 = Color.blue(color2);
        int a2 = Color.alpha(color2);

        // ratio is the weight of color2: 0 returns color1, 1 returns color2. For example, red
        // channels 200 and 100 at ratio 0.25 give 200*0.75 + 100*0.25 = 175. The int casts
        // truncate any fraction.
        float iRatio = 1.0f - ratio;

        int r = (int)(r1*iRatio + r2*ratio);
        int g = (int)(g1*iRatio + g2*ratio);
        int b = (int)(b1*iRatio + b2*ratio);
        int a = (int)(a1*iRatio + a2*ratio);

        return Color.argb(a,r,g,b);
    }

    /**
     * Returns mapped ColorToken to color (int)
     * @param token
     * @param theme
     * @return mapped color (int)
     */
    public static int getMappedValue(ThemeColors.ColorToken token, BaseTheme theme){
        // Returns -1 for a token that is not in the map. As a color int that is 0xFFFFFFFF, opaque
        // white.
        return theme.indexMap.containsKey(token) ? theme.indexMap.get(token) : -1;
    }

    /**
     * Formats timestamp with pattern and current language
     * @param timestamp
     * @param pattern
     * @return formatted Timestamp (String)
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        // Formats in the default locale and time zone. For example, a timestamp of 86400 becomes
        // 86,400,000 ms, one day after the epoch.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        Date postTime = new Date(timestamp*1000L);
        Calendar cal = Calendar.getInstance();
        cal.setTime(postTime);
        return formatter.format(cal.getTime());
    }

    /**
     * Formats and returns date of timestamp as 'generic_today', 'generic_yesterday' or as 'dd. MMM - kk:mm' + time suffix
     * @param context
     * @param timestamp
     * @return formatted date (String)
     */
    public static String formatRelativeDate(Context context, long timestamp){

        Date postTime = new Date(timestamp*1000L);
        Calendar cal = Calendar.getInstance();
        cal.setTime(postTime);
        Date date = cal.getTime();

        // Local midnight today. Any date at or after it, future dates included, is reported as
        // today.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (!date.before(today.getTime())) {
            return context.getString(R.string.generic_today);
        }

        // Local midnight yesterday. Dates reaching here are already before today's midnight, so
        // passing this check means they fall within yesterday. For example, a late-evening
        // timestamp read the next morning returns the yesterday string.
        Calendar yesterday = Calendar.getInstance();
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (!date.before(yesterday.getTime())) {
            return context.getString(R.string.generic_yesterday);
        }

        // Older dates show day, short month and a 24-hour clock. kk runs from 1 to 24, so midnight
        // prints as 24. The localized time suffix is appended after a space.
        SimpleDateFormat formatter = new SimpleDateFormat("dd. MMM - kk:mm", Locale.getDefault());
        return formatter.format(cal.getTime()) + " " + context.getResources().getString(R.string.generic_time_suffix);
    }

    /**
     * Returns a copy of the bitmap with rounded corners
     * @param source
     * @param sizer
     * @return rounded Bitmap
     */
    public static Bitmap roundCorners(Bitmap source, BannerSizer sizer){
        // A new ARGB_8888 bitmap of the same size, so the corners can be transparent and the
        // source bitmap is left untouched.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
        RectF rectF = new RectF(rect);
        // sizer.height is divided by 10 and then by 3 in integer arithmetic before the result
        // becomes a float. For example, a height of 1920 gives 192, then 64.
        float radius = (sizer.height/10)/3;

        paint.setAntiAlias(true);
        // Clears to transparent, then draws an opaque rounded rectangle as a mask. The gray value
        // does not matter, only its alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the mask was drawn, which leaves the rounded
        // corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, rect, rect, paint);
        return result;
    }

    /**
     * Hides keyboard programmatically from rootView of param v
     * @param v
     */
    public static void hideKeyboard(View v){
        // Uses the root view's window token, so any view in the window can dismiss the keyboard.
        View rootView = v.getRootView();
        if(rootView != null)
            ((InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * Shows keyboard programmatically for param v
     * @param v
     */
    public static void showKeyboard(View v){
        // SHOW_IMPLICIT marks the request as implicit, and it targets v itself rather than the
        // root.
        View rootView = v.getRootView();
        if(rootView != null)
            ((InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Checks if String is numeric
     * @param str
     * @return if String is numeric
     */
    public static boolean isNumeric(String str) {
        // An empty string and a lone "-" are rejected. A minus sign is skipped only at index 0, so
        // "-12" passes but "1-2" fails.
        if (str.isEmpty()) return false;
        for (int i = 0; i < str.length(); i++) {
            if (i == 0 && str.charAt(i) == '-') {
                if(str.length() == 1)
                    return false;
                else
                    continue;
            }
            // Character.digit accepts any Unicode decimal digit, not only ASCII 0–9. No length
            // limit is applied, so a passing string may not fit in an int or long.
            if (Character.digit(str.charAt(i), 10) < 0) return false;
        }
        return true;
    }

    /**
     * Animator listener with empty defaults for all callbacks but onAnimationEnd
     */
    public abstract static class BaseAnimatorListener implements Animator.AnimatorListener {

        /**
         * onAnimationEnd stays abstract, so every subclass must implement it and may override only
         * the other callbacks it needs.
         */
        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * theme must be a BlueLionTheme or the cast throws ClassCastException, and a null theme passes
     * the cast and then fails at requireNonNull. The thumbnail layout is built with the theme's
     * context, not the context argument.
     */
    public static void showDialog(Context context, String url, BaseTheme theme, BannerSizer sizer){
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(context);

        BaseTheme t = (BlueLionTheme) theme;
        Objects.requireNonNull(t);
        ImageThumbnailLayout imageThumbnailLayout = new ImageThumbnailLayout(t.context, url);
        builder.setView(imageThumbnailLayout);
        Dialog dialog = builder.create();
        dialog.show();

        // The window is sized from sizer. For example, a width of 1080 gives round(1026.0) = 1026
        // px wide, and a height of 1920 gives 1536 px tall.
        dialog.getWindow().setLayout(
                Math.round(sizer.width * 0.95f),
                Math.round(sizer.height * 0.80f));

    }

    /**
     * Opens a share chooser for the post
     *
     * @param context
     * @param post
     */
    public static void sharePost(Context context, Post post, AppCache appCache) {
        // The shared text is the post's share URL and a line separator, followed by the app's
        // share URL only when that URL is non-null, non-empty and the posts-share-applink setting
        // is on.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        final StringBuilder concatText = new StringBuilder();
        concatText.append(post.getShareUrl());
        concatText.append(System.getProperty("line.separator"));
        if(appCache.appInfo.getShareUrl() != null
                && !appCache.appInfo.getShareUrl().isEmpty()
                && appCache.appInfo.getSettings().getPostsShareApplink())
            concatText.append(appCache.appInfo.getShareUrl());
        shareIntent.putExtra(Intent.EXTRA_TEXT, concatText.toString());

        context.startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    /**
     * Starts the intent, leaving out activities of this app
     */
    public static void startIntentWithChooser(Context context, Intent targetShareIntent) {

        // Lists every activity that can handle the intent and keeps copies pinned to each package
        // except this app's own.
        PackageManager pm = context.getPackageManager();
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(targetShareIntent, 0);

        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.packageName;
            boolean isAndroidPackage = packageName.equals(context.getPackageName());
            if (!isAndroidPackage) {
                Intent targetIntent = new Intent(targetShareIntent);
                targetIntent.setPackage(packageName);
                targetedShareIntents.add(targetIntent);
            }
        }

        // With one target, the original intent is pinned to that package and started without a
        // chooser. With several, the first becomes the chooser's base and the rest are passed as
        // EXTRA_INITIAL_INTENTS. With none, the original intent is started unfiltered.
        if (targetedShareIntents.size() > 0) {
            if (targetedShareIntents.size() == 1) {
                targetShareIntent.setPackage(targetedShareIntents.get(0).getPackage());
                context.startActivity(targetShareIntent);
            } else {
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "");
                // NEW_TASK lets the chooser start from a non-activity context. Only this branch
                // sets it.
                chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }
        } else {
            context.startActivity(targetShareIntent);
        }
    }

}
