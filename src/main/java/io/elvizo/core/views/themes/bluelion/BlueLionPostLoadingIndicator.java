package io.elvizo.core.views.themes.bluelion;

import android.content.Context;
import android.graphics.Color;
import android.widget.ProgressBar;

import app.blog.cache.ViewUtils;

import ui.views.BaseLayoutView;

/**
 * Spinner bar at the bottom of the main screen. It starts hidden below its place; the activity
 * slides it in (translationY 0) while loading, and hide slides it out again.
 */
public class BlueLionPostLoadingIndicator extends BaseLayoutView {

  public final int barHeight;

  public BlueLionPostLoadingIndicator(Context context) {
    super(context);
    barHeight = ViewUtils.dpToPx(context, 48);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    setBackgroundColor(Color.WHITE);

    ProgressBar progressBar = new ProgressBar(context);
    int size = ViewUtils.dpToPx(context, 32);
    LayoutParams params = new LayoutParams(size, size);
    params.addRule(CENTER_IN_PARENT);
    addView(progressBar, params);

    setTranslationY(barHeight);
  }

  @Override
  public void hide() {
    animate().translationY(barHeight).start();
  }
}
