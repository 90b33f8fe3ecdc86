/*
 * Binds the eleven view fields of BlueLionCommentWriteModule by R.id inside the inflated panel.
 * Each lookup throws when the id is missing from the layout, and each cast throws when the view
 * has another class, with the field name in the message. The reply_container and userdata ids
 * bound here are the same ids that arrangeReplyContainer and updateReplyState use in their
 * constraint sets.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class BlueLionCommentWriteModule_ViewBinding implements Unbinder {

  public BlueLionCommentWriteModule_ViewBinding(BlueLionCommentWriteModule target, View source) {
    // root must be a ConstraintLayout, because the module clones ConstraintSets from it and
    // applies them to it.
    target.root = Utils.castView(Utils.findRequiredView(source, R.id.main_content, "field 'root'"),
        R.id.main_content, "field 'root'", ConstraintLayout.class);
    target.sendButton = Utils.castView(Utils.findRequiredView(source, R.id.send_button, "field 'sendButton'"),
        R.id.send_button, "field 'sendButton'", Button.class);
    target.comment =
        Utils.castView(Utils.findRequiredView(source, R.id.comment, "field 'comment'"), R.id.comment,
            "field 'comment'", TextView.class);
    target.commentContainer =
        Utils.castView(Utils.findRequiredView(source, R.id.comment_container, "field 'commentContainer'"),
            R.id.comment_container, "field 'commentContainer'", RelativeLayout.class);
    target.cancelComment =
        Utils.castView(Utils.findRequiredView(source, R.id.cancel_comment, "field 'cancelComment'"),
            R.id.cancel_comment, "field 'cancelComment'", RelativeLayout.class);
    target.replyContainer =
        Utils.castView(Utils.findRequiredView(source, R.id.reply_container, "field 'replyContainer'"),
            R.id.reply_container, "field 'replyContainer'", RelativeLayout.class);
    target.closeIcon =
        Utils.castView(Utils.findRequiredView(source, R.id.close_icon, "field 'closeIcon'"), R.id.close_icon,
            "field 'closeIcon'", ImageView.class);
    target.answerTo =
        Utils.castView(Utils.findRequiredView(source, R.id.answer_to, "field 'answerTo'"), R.id.answer_to,
            "field 'answerTo'", TextView.class);
    // userDataContainer comes from the userdata id, which is also the anchor for the reply
    // header's constraints.
    target.userDataContainer =
        Utils.castView(Utils.findRequiredView(source, R.id.userdata, "field 'userDataContainer'"),
            R.id.userdata, "field 'userDataContainer'", RelativeLayout.class);
    // email and username are bound as EditText, a narrower type than the TextView used for
    // comment.
    target.email =
        Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'",
            EditText.class);
    target.username =
        Utils.castView(Utils.findRequiredView(source, R.id.username, "field 'username'"), R.id.username,
            "field 'username'", EditText.class);
  }

  /**
   * Nothing is cleared on unbind.
   */
  @Override
  public void unbind() {
  }
}
