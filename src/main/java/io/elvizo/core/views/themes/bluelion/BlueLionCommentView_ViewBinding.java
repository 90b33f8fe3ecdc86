/*
 * Binds the eight view fields of BlueLionCommentView by R.id inside the inflated comment item,
 * checking each view's class. A missing id or a view of another type throws, and the message names
 * the field; plusHighlighter must be a Circle.
 */
package io.elvizo.core.views.themes.bluelion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.Circle;

import butterknife.internal.Utils;

public class BlueLionCommentView_ViewBinding implements Unbinder {

  public BlueLionCommentView_ViewBinding(BlueLionCommentView target, View source) {
    // container comes from the mainLayout id; isRecyclable changes its left margin to indent
    // replies.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.mainLayout, "field 'container'"),
        R.id.mainLayout, "field 'container'", RelativeLayout.class);
    target.name =
        Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'",
            TextView.class);
    target.date =
        Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'",
            TextView.class);
    target.content =
        Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content,
            "field 'content'", TextView.class);
    target.plusLabel =
        Utils.castView(Utils.findRequiredView(source, R.id.plusLabel, "field 'plusLabel'"), R.id.plusLabel,
            "field 'plusLabel'", TextView.class);
    target.userImage =
        Utils.castView(Utils.findRequiredView(source, R.id.user_image, "field 'userImage'"), R.id.user_image,
            "field 'userImage'", ImageView.class);
    // depthArrow is bound to the filterView id and is shown only for comments with a depth above
    // 0.
    target.depthArrow =
        Utils.castView(Utils.findRequiredView(source, R.id.filterView, "field 'depthArrow'"), R.id.filterView,
            "field 'depthArrow'", ImageView.class);
    target.plusHighlighter =
        Utils.castView(Utils.findRequiredView(source, R.id.plusHighlighter, "field 'plusHighlighter'"),
            R.id.plusHighlighter, "field 'plusHighlighter'", Circle.class);
  }

  @Override
  public void unbind() {
  }
}
