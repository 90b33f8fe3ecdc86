package xd;

import android.content.Context;
import android.widget.RelativeLayout;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

/**
 * Base of the module below a post that shares it.
 */
public abstract class ShareModuleBase extends RelativeLayout {
    public final Post post;

    public ShareModuleBase(Context context, Post post) {
        super(context);
        this.post = post;
    }
}
