/*
 * Drives the comment-writing panel of the blue lion theme. The constructor inflates and binds the
 * panel, hides the cancel control, places the reply header over the user data and resets state. It
 * then wires the click and layout listeners and starts the panel shifted 500 px down.
 * updateReplyState moves the reply header between its two positions depending on the inherited
 * replyTarget. onKeyboardHidden calls reset while replying is true, which hides the user data
 * fields.
 */
package io.elvizo.core.views.themes.bluelion;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.feed.adapters.ClickHandler;

import app.ui.hooks.CommentWriteClickListener;
import app.ui.hooks.KeyboardVisibilityListener;

import data.SessionStore;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

import androidx.transition.TransitionManager;

import app.blog.cache.AppCache;

import app.fonts.FontUtils;

import api.ApiServiceProvider;

import app.modules.CommentWriteHandle;

public class BlueLionCommentWriteModule extends CommentWriteHandle {

  public static final int defaultDepth = 0;
  @BindView(R.id.main_content) public ConstraintLayout root;
  @BindView(R.id.send_button) public Button sendButton;
  @BindView(R.id.comment) public TextView comment;
  @BindView(R.id.comment_container) public RelativeLayout commentContainer;
  @BindView(R.id.cancel_comment) public RelativeLayout cancelComment;
  @BindView(R.id.reply_container) public RelativeLayout replyContainer;
  @BindView(R.id.close_icon) public ImageView closeIcon;
  @BindView(R.id.answer_to) public TextView answerTo;
  @BindView(R.id.userdata) public RelativeLayout userDataContainer;
  @BindView(R.id.email) public EditText email;
  @BindView(R.id.username) public EditText username;
  /**
   * Cleared by reset; onKeyboardHidden resets the form only while this is true.
   */
  public boolean replying = false;
  public AppCache appConfig;
  public SessionStore sessionStore;

  public BlueLionCommentWriteModule(Context context, Post post, AppCache appConfig,
                                    SessionStore sessionStore, ApiServiceProvider serviceProvider) {
    super(context, post, appConfig, serviceProvider, sessionStore);
    this.appConfig = appConfig;
    this.sessionStore = sessionStore;

    inflate(context, R.layout.module_commentwrite, this);
    ButterKnife.bind(this, this);

    cancelComment.setVisibility(GONE);
    // Needs the bound root, so it must run after ButterKnife.bind.
    arrangeReplyContainer();
    reset();

    comment.setTypeface(FontUtils.getBodyFont(getContext()));
    sendButton.setTypeface(FontUtils.getBodyFont(getContext()));

    replyContainer.setBackgroundColor(appConfig.design.colors.primary);
    cancelComment.setBackgroundColor(appConfig.design.colors.primary);

    // -- On Click Listeners --
    cancelComment.setOnClickListener(new CommentWriteClickListener(this, 0));
    // Both hooks share CommentWriteClickListener and are told apart by the int passed along with
    // this module.
    closeIcon.setOnClickListener(new CommentWriteClickListener(this, 1));
    sendButton.setOnClickListener(new ClickHandler(this, appConfig));
    // The listener is attached to the root's global layout events, so it is called on each layout
    // pass of the view tree.
    root.getViewTreeObserver()
        .addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
    // ------------------------

    setTranslationY(500f);
  }

  public void arrangeReplyContainer() {
    // Copies root's current constraints, so all other constraints are kept when the set is
    // applied.
    ConstraintSet cs = new ConstraintSet();
    cs.clone(root);
    cs.clear(R.id.reply_container, 4);
    // Anchoring top to top lays the reply header over the user data.
    cs.connect(R.id.reply_container, ConstraintSet.TOP, R.id.userdata, ConstraintSet.TOP);
    // Started before applyTo so the transition records the old positions and animates to the new
    // ones; a null transition uses the default.
    TransitionManager.beginDelayedTransition(root, null);
    cs.applyTo(root);
  }

  public void reset() {
    replying = false;
    userDataContainer.setVisibility(GONE);
  }

  /**
   * Shows the reply header above the user data while a comment is answered, and tucks it back
   * over the user data when there is none.
   */
  public void updateReplyState() {
    if (replyTarget == null) {
      arrangeReplyContainer();
      return;
    }
    // Builds the header label from a string resource, with the reply target's name inserted.
    answerTo.setText(getResources().getString(R.string.main_post_commentsReplyHaeder_label_title, replyTarget.getName()));
    ConstraintSet cs = new ConstraintSet();
    cs.clone(root);
    // The top constraint is cleared first so that only the new bottom anchor decides the position,
    // which places the header directly above the user data.
    cs.clear(R.id.reply_container, ConstraintSet.TOP);
    cs.connect(R.id.reply_container, ConstraintSet.BOTTOM, R.id.userdata, ConstraintSet.TOP);
    TransitionManager.beginDelayedTransition(root, null);
    cs.applyTo(root);
  }

  /**
   * The name and email fields are only shown while the keyboard is open.
   */
  public void onKeyboardHidden() {
    if (replying) {
      reset();
    }
  }
}
