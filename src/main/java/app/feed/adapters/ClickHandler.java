/*
 * One click listener serves three kinds of owner, chosen by the runtime type of me, with other
 * holding the matching context: the clicked Comment for a CommentAdapter, the parent ViewGroup for
 * an AdWrapperAdapter, and the AppCache for a BlueLionCommentWriteModule. A comment click goes to
 * the adapter's listener. A banner click opens the banner's target URI with an ACTION_VIEW intent
 * through the parent's context. A send click reads the write module's fields and posts the comment
 * through either the Disqus call or the plain API call, and the module is passed to the callback.
 */
package app.feed.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;
import callbacks.CommentCallback;
import callbacks.DisqusCommentCallback;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Comment;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;

// Handles clicks on comments, ad banners and the comment send button.
public class ClickHandler implements View.OnClickListener {
    private final Object me;
    private final Object other;

    @Override
    public void onClick(View v) {
        if(me instanceof CommentAdapter){
            // The listener is read when the click happens, not when the handler is built, so a
            // listener set after binding still receives clicks.
            CommentAdapter.CommentClickListener listener = ((CommentAdapter) me).listener;
            if (listener != null) {
                listener.onCommentClick(v, (Comment) other);
            }
        }else if(me instanceof AdWrapperAdapter){
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The target is read from the adapter's current ads at click time and parsed as a URI
            // for whatever activity handles it.
            i.setData(Uri.parse(((AdWrapperAdapter) me).ads.getBanner().getTarget()));
            ((ViewGroup) other).getContext().startActivity(i);
        }else if(me instanceof  BlueLionCommentWriteModule){
            BlueLionCommentWriteModule module = (BlueLionCommentWriteModule) me;
            AppCache cache = (AppCache) other;
            // While the name and email fields show, what was typed is saved before reset(). The non-Disqus
            // request below reads its name and email from the cache settings.
            if(module.replying) {
                cache.settings.email = module.email.getText().toString();
                cache.settings.username = module.username.getText().toString();
                cache.save();
                module.reset();
            }
            String content = module.comment.getText().toString();
            // A null parent id posts a top-level comment; otherwise the comment replies to
            // replyTarget.
            Long parent = module.replyTarget == null ? null : module.replyTarget.getId();
            ViewUtils.hideKeyboard(module);

            // The Disqus route needs Disqus enabled for the app and a logged-in Disqus session; if
            // either is missing the comment goes through postComment under the stored username and
            // email.
            if(module.appState.appInfo.isDisqusEnabled() && module.disqusSession.isDisqusLoggedIn()){
                module.api.getClient()
                        .postDisqusComment(module.appState.session.appId, module.post.getId(), module.appState.settings.disqusAuth.getAccessToken(), content, parent)
                        .enqueue(new DisqusCommentCallback(module));
            }else{
                module.api.getClient()
                        .postComment(module.appState.session.appId, module.post.getId(), module.appState.settings.username, module.appState.settings.email, content, parent)
                        .enqueue(new CommentCallback(module));
            }
        }
    }

    public ClickHandler(CommentAdapter view, Comment comment) {
        me = view;
        other = comment;
    }

    public ClickHandler(AdWrapperAdapter adapter, ViewGroup v) {
        me = adapter;
        other = v;
    }
    public ClickHandler(BlueLionCommentWriteModule view, AppCache cache) {
        me = view;
        other = cache;
    }
}
