/*
 * Loads ColorStateList resources for a Context. From Android M on it defers to the platform. Below
 * M it first checks a per-Context cache, then inflates XML color resources itself and stores each
 * result with the configuration it was built under. When inflation yields nothing it falls back to
 * Resources.getColorStateList. The cache is shared static state guarded by cacheLock, while each
 * thread reuses its own TypedValue; drawables are delegated to ResourceManagerInternal.
 */
package resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class AppCompatResources {
    // One TypedValue per thread, created on first use, so lookups reuse it instead of allocating
    // each call; every lookup on that thread overwrites its contents.
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<TypedValue>();
    // Keys are weak, so a Context's cached lists vanish once that Context is no longer strongly
    // reachable; each value maps resource id to cache entry.
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCache = new WeakHashMap(0);
    // Guards every read and write of colorStateListCache, and is held only around cache access,
    // never while inflating.
    public static final Object cacheLock = new Object();

    /**
     * Loads a color state list, caching inflated lists per context on platforms before Android M.
     *
     * @param context The context to use in order to access resources
     * @param nIconResId   The ColorStateList resource ID whose state is desired.
     * @return the color state list
     **/
    public static ColorStateList getColorStateList(Context context, int nIconResId) {
        // Returns early, so everything below runs only on releases before M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(nIconResId);
        }

        ColorStateList colorStateList = null;

        synchronized (cacheLock){ // Mutex lock
            WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCache =
                    AppCompatResources.colorStateListCache;
            SparseArray<ColorStateListCacheEntry> sparseArray = colorStateListCache.get(context);
            if (sparseArray != null && sparseArray.size() > 0) {
                ColorStateListCacheEntry colorStateListCacheEntry = sparseArray.get(nIconResId);
                if (colorStateListCacheEntry != null) {
                    // A cached list is reused only while the configuration it was built under
                    // equals the current one; after a change such as rotation the stale entry is
                    // dropped and the list is rebuilt below.
                    if (colorStateListCacheEntry.configuration.equals(context.getResources().getConfiguration())) {
                        colorStateList = colorStateListCacheEntry.colorStateList;
                    } else {
                        sparseArray.remove(nIconResId);
                    }
                }
            }
        }

        if (colorStateList != null) {
            return colorStateList;
        } else {
            Resources resources = context.getResources();
            ThreadLocal<TypedValue> threadLocal = AppCompatResources.tempTypedValue;
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            // resolveRefs true follows references to the final value, so a reference to a color
            // still reads as a color type.
            resources.getValue(nIconResId, typedValue, true);

            // Plain color values are left to the framework; only XML resources are inflated here
            boolean z = true;
            // A literal color has a type inside TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT, so z
            // stays true and nothing is inflated; any other type, such as a reference to an XML
            // file, sets z false.
            if (typedValue.type < TypedValue.TYPE_FIRST_COLOR_INT || typedValue.type > TypedValue.TYPE_LAST_COLOR_INT) {
                z = false;
            }
            if (!z) {
                Resources resources2 = context.getResources();
                XmlResourceParser xml = resources2.getXml(nIconResId);
                try {
                    // A failure is logged and swallowed, leaving colorStateList null so the
                    // fallback branch below handles the id.
                    colorStateList = ColorStateListInflaterCompat.createFromXml(resources2, xml, context.getTheme());
                } catch (Exception e) {
                    Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (colorStateList != null) {
                // The lock is retaken only to store; if two threads inflated the same id at once,
                // both write and the later append replaces the earlier entry.
                synchronized (cacheLock){
                    WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCache =
                            AppCompatResources.colorStateListCache;
                    SparseArray<ColorStateListCacheEntry> sparseArray = colorStateListCache.get(context);
                    if (sparseArray == null) {
                        sparseArray = new SparseArray<>();
                        colorStateListCache.put(context, sparseArray);
                    }
                    // The configuration captured here is what later lookups compare against.
                    sparseArray.append(nIconResId, new ColorStateListCacheEntry(colorStateList, context.getResources().getConfiguration()));
                }
                return colorStateList;
            } else {
                // Theme-aware lookup with its own cache keyed by resources and theme
                Resources frameworkResources = context.getResources();
                Resources.Theme theme = context.getTheme();
                ThreadLocal<TypedValue> compatTypedValue = AppCompatResources.tempTypedValue;
                ColorStateList result = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    result = frameworkResources.getColorStateList(nIconResId, theme);
                } else {
                    // The same Context keys this lookup, so entries stored here and above share
                    // one cache map.
                    Context cacheKey = context;
                    synchronized (cacheLock) {
                        SparseArray<ColorStateListCacheEntry> entries = colorStateListCache.get(cacheKey);
                        if (entries != null && entries.size() > 0) {
                            ColorStateListCacheEntry entry = entries.get(nIconResId);
                            if (entry != null) {
                                if (entry.configuration.equals(frameworkResources.getConfiguration())) {
                                    result = entry.colorStateList;
                                } else {
                                    entries.remove(nIconResId);
                                }
                            }
                        }
                    }
                    if (result == null) {
                        TypedValue value = compatTypedValue.get();
                        if (value == null) {
                            value = new TypedValue();
                            compatTypedValue.set(value);
                        }
                        frameworkResources.getValue(nIconResId, value, true);
                        // Same type test as above: only non-color types are inflated, this time
                        // with the theme passed explicitly.
                        if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
                            XmlResourceParser xml = frameworkResources.getXml(nIconResId);
                            try {
                                result = ColorStateListInflaterCompat.createFromXml(frameworkResources, xml, theme);
                            } catch (Exception e) {
                                Log.e("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                            }
                        }
                        if (result != null) {
                            synchronized (cacheLock) {
                                WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> caches = colorStateListCache;
                                SparseArray<ColorStateListCacheEntry> entries = caches.get(cacheKey);
                                if (entries == null) {
                                    entries = new SparseArray<>();
                                    caches.put(cacheKey, entries);
                                }
                                entries.append(nIconResId, new ColorStateListCacheEntry(result, cacheKey.getResources().getConfiguration()));
                            }
                        } else {
                            // When nothing was inflated, for example for a plain color value, the
                            // framework builds the list, and this result is not cached.
                            result = frameworkResources.getColorStateList(nIconResId);
                        }
                    }
                }
                return result;
            }
        }
    }

    // Delegates entirely to the shared ResourceManagerInternal instance.
    public static Drawable getDrawable(Context context, int nResId) {
        return ResourceManagerInternal.get().getDrawable(context, nResId);
    }

    // Pairs an inflated list with the Configuration current when it was cached; both fields are
    // final, so an entry is replaced, never updated.
    public static class ColorStateListCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorStateListCacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
