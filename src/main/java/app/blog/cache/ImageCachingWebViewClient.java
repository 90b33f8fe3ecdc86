/*
 * Intercepts WebView requests for image URLs and serves the images from files in the app's cache
 * directory, downloading and storing each one the first time. Requests for other resources, and
 * any caught failure, return null, so the WebView loads them itself.
 */
package app.blog.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import data.AppDependencies;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class ImageCachingWebViewClient extends WebViewClient {

    public final AppDependencies env;
    public final AppCache cache;
    /**
     * Matched case-sensitively against the end of the whole URL. For example, "/a.JPG" matches but
     * "/a.Jpg" does not, and a URL with a query string after the extension is not cached.
     */
    public String[] imageExtensions = new String[] {"jpg", "jpeg", "png", "gif", "JPG", "JPEG", "PNG", "GIF"};
    public ImageCachingWebViewClient(AppDependencies env, AppCache cache) {
        this.env = env;
        this.cache = cache;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Only requests that carry a path are considered; the rest fall through to null.
        if(uri != null && uri.getPath() != null) {
            URI uri1;
            String url;
            try {
                uri1 = new URI(uri.toString());
            } catch (Exception e) {
                e.printStackTrace();
                uri1 = null;
            }
            // An absolute URL is fetched as it is, from its own host. A relative path is appended to
            // the blog's site URL, e.g. "/a.png" becomes site URL + "/a.png".
            if(uri1 != null && uri1.isAbsolute()) {
                url = uri.toString();
            } else {
                // Needs appInfo and its blog to be set when the URL is relative.
                url = this.cache.appInfo.getWpBlog().getSiteurl() + uri.getPath();
            }
            try {
                Context ctx = env.contextModule.context;
                boolean needsCache = false;
                for(String str: imageExtensions) {
                    if(url.endsWith(str)) {
                        needsCache = true;
                        break;
                    }
                }
                if(needsCache) {
                    // The cache file is named after the last path segment alone, so images with
                    // the same file name share one file. A name that resolves outside the cache
                    // directory gives null, and the WebView loads that image itself.
                    File cacheFile = cacheFileFor(ctx.getCacheDir(), uri.getLastPathSegment());
                    if (cacheFile == null) {
                        return null;
                    }
                    // Downloads on the thread that made the request and re-encodes the image as
                    // PNG at quality 100, whatever its source format. Later requests read the
                    // stored file.
                    if (!cacheFile.exists()) {
                        Bitmap bitmap;
                        try (InputStream remote = new URL(url).openStream()) {
                            bitmap = BitmapFactory.decodeStream(remote);
                        }
                        // Bytes that don't decode leave no empty file behind; the WebView loads them.
                        if (bitmap == null) {
                            return null;
                        }
                        try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        }
                    }
                    // Each hit opens a new stream on the file for the WebView to read.
                    FileInputStream inputStream = new FileInputStream(cacheFile);
                    return new WebResourceResponse("image/jpeg", "utf-8", inputStream);
                } else {
                    return null;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Resolves both paths canonically and requires the file to sit inside cacheDir. The separator
     * suffix stops a sibling such as cache2 from passing a prefix test against cache. A name like
     * "../x" resolves outside the directory and gives null.
     */
    private static File cacheFileFor(File cacheDir, String name) throws IOException {
        File file = new File(cacheDir.getAbsolutePath() + "/" + name);
        String base = cacheDir.getCanonicalPath();
        if (!file.getCanonicalPath().startsWith(base.endsWith(File.separator) ? base : base + File.separator)) {
            return null;
        }
        return file;
    }
}
