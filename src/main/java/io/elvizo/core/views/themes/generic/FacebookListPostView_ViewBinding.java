/*
 * Fills all fourteen view fields of a FacebookListPostView from a source view. Each is looked up
 * by its resource id and checked against the field's type, and the quoted field name labels a
 * lookup or cast error. Nothing is released on unbind.
 */
package io.elvizo.core.views.themes.generic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.elvizo.a9000.R;

import butterknife.internal.Utils;

public class FacebookListPostView_ViewBinding implements Unbinder {
    public FacebookListPostView_ViewBinding(FacebookListPostView target, View source) {
        // findRequiredView fails when the id is absent from the source, so every one of these ids
        // has to exist in the row layout that is bound.
        target.interactionCount = Utils.castView(Utils.findRequiredView(source, R.id.interactionCount, "field 'interactionCount'"), R.id.interactionCount, "field 'interactionCount'", TextView.class);
        target.interactionCountNoThumb = Utils.castView(Utils.findRequiredView(source, R.id.interactionCountNoThumb, "field 'interactionCountNoThumb'"), R.id.interactionCountNoThumb, "field 'interactionCountNoThumb'", TextView.class);
        target.story = Utils.castView(Utils.findRequiredView(source, R.id.story, "field 'story'"), R.id.story, "field 'story'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        // The link field is taken from the hostname id, not from an id named after the field.
        target.link = Utils.castView(Utils.findRequiredView(source, R.id.hostname, "field 'link'"), R.id.hostname, "field 'link'", TextView.class);
        target.linkTitle = Utils.castView(Utils.findRequiredView(source, R.id.linkTitle, "field 'linkTitle'"), R.id.linkTitle, "field 'linkTitle'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        // The two interaction rows are RelativeLayouts: FacebookListPostView hides this one and
        // shows the no-thumbnail one.
        target.interactions = Utils.castView(Utils.findRequiredView(source, R.id.interactions, "field 'interactions'"), R.id.interactions, "field 'interactions'", RelativeLayout.class);
        target.interactionsNoThumb = Utils.castView(Utils.findRequiredView(source, R.id.interactionsNoThumb, "field 'interactionsNoThumb'"), R.id.interactionsNoThumb, "field 'interactionsNoThumb'", RelativeLayout.class);
        target.linkBox = Utils.castView(Utils.findRequiredView(source, R.id.linkBox, "field 'linkBox'"), R.id.linkBox, "field 'linkBox'", RelativeLayout.class);
        target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
        target.typeIcon = Utils.castView(Utils.findRequiredView(source, R.id.typeIcon, "field 'typeIcon'"), R.id.typeIcon, "field 'typeIcon'", ImageView.class);
        target.linkBoxIcon = Utils.castView(Utils.findRequiredView(source, R.id.linkBoxIcon, "field 'linkBoxIcon'"), R.id.linkBoxIcon, "field 'linkBoxIcon'", ImageView.class);
        // The separator is kept as a plain View, so no type check is made for it.
        target.noThumbSeperator = Utils.findRequiredView(source, R.id.noThumbSeperator, "field 'noThumbSeperator'");
    }

    /**
     * The fields keep their view references after unbind, since it clears nothing.
     */
    @Override
    public void unbind() {
    }
}
