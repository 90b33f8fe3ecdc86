/*
 * Builds a vertical column with the spinner, the grey message and the retry button, and centres
 * that column in this layout. The constructor ends by calling setState, which is the only place
 * where text and visibility are set. Later calls to setState switch the same three views to
 * another state without rebuilding them.
 */
package io.elvizo.core.views.themes.bluelion;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.blog.cache.ViewUtils;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;
import io.elvizo.core.views.themes.generic.PlaceholderView;

/**
 * Placeholder of the default theme: a centred message per state, a spinner while tweets load and
 * a retry button when the connection failed. The retry button calls the click listener.
 */
public class BlueLionPlaceholderView extends PlaceholderView implements View.OnClickListener {

  public final ProgressBar progressBar;
  public final TextView message;
  public final TextView retryButton;

  public BlueLionPlaceholderView(Context context, PlaceholderState state) {
    super(context);

    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setGravity(Gravity.CENTER_HORIZONTAL);
    // 30dp of padding on every side of the column, converted to pixels for this screen.
    int padding = ViewUtils.dpToPx(context, 30);
    content.setPadding(padding, padding, padding, padding);

    progressBar = new ProgressBar(context);
    content.addView(progressBar);

    message = new TextView(context);
    message.setGravity(Gravity.CENTER);
    message.setTextColor(Color.GRAY);
    // setTextSize without a unit is taken as sp, so this is 16sp.
    message.setTextSize(16);
    message.setTypeface(FontUtils.getBodyFont(context));
    content.addView(message);

    retryButton = new TextView(context);
    retryButton.setText(R.string.generic_retry);
    retryButton.setTextColor(Color.WHITE);
    retryButton.setTypeface(FontUtils.getBoldFont(context));
    retryButton.setBackgroundResource(R.drawable.rounded_button);
    int buttonPadding = ViewUtils.dpToPx(context, 10);
    // The horizontal padding is doubled, giving 20dp at the sides and 10dp at the top and bottom.
    retryButton.setPadding(buttonPadding * 2, buttonPadding, buttonPadding * 2, buttonPadding);
    retryButton.setOnClickListener(this);
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Leaves a 20dp gap between the message and the button.
    buttonParams.topMargin = ViewUtils.dpToPx(context, 20);
    content.addView(retryButton, buttonParams);

    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // The column fills the width but wraps its height, so CENTER_IN_PARENT places the whole column
    // in the middle both vertically and horizontally.
    params.addRule(CENTER_IN_PARENT);
    addView(content, params);

    // This call has to come last because setState uses progressBar, retryButton and message, which
    // must already exist.
    setState(state);
  }

  @Override
  public void setState(PlaceholderState state) {
    // Every call sets both visibilities. For example, going from TWITTER to RETRY_CONNECTION hides
    // the spinner and shows the button.
    progressBar.setVisibility(state == PlaceholderState.TWITTER ? VISIBLE : GONE);
    retryButton.setVisibility(state == PlaceholderState.RETRY_CONNECTION ? VISIBLE : GONE);
    switch (state) {
      case SEARCH:
        message.setText(R.string.main_placeholder_search_label_title);
        break;
      case SEARCH_NO_RESULT:
        message.setText(R.string.main_placeholder_searchNoResult_label_title);
        break;
      case READ_LATER:
        message.setText(R.string.main_placeholder_readLater_label_title);
        break;
      case TWITTER:
        message.setText(R.string.generic_loading);
        break;
      case RETRY_CONNECTION:
        message.setText(R.string.generic_network_error);
        break;
      // Any state without its own case, such as a plain empty list, gets the no-content text. A
      // null state passes the two comparisons above but throws NullPointerException at the switch.
      default:
        message.setText(R.string.main_placeholder_noContent_label_title);
        break;
    }
  }

  @Override
  public void onClick(View view) {
    // The retry button is clickable even when no listener has been set; in that case the click is
    // ignored.
    if (clickListener != null) {
      clickListener.onClick(view);
    }
  }
}
