/*
 * Groups a list of CacheKeys with a count and an enabled flag. The constructor copies the elements
 * into the group's own list, so later changes to the caller's list do not affect the group.
 */
package pagecache;

import java.util.ArrayList;
import java.util.List;

public final class PageGroup {
    public final List<CacheKey> items = new ArrayList<>();
    public final int count;
    public final boolean enabled;

    public PageGroup(List<CacheKey> items, int count, boolean enabled) {
        this.items.addAll(items);
        this.count = count;
        this.enabled = enabled;
    }

    // count is not part of equality
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PageGroup)) {
            return false;
        }
        PageGroup group = (PageGroup) o;
        return this.items.equals(group.items) && this.enabled == group.enabled;
    }

    @Override
    public int hashCode() {
        // Hashes only the fields that equals compares, so groups that differ only in count get
        // equal hashes.
        return items.hashCode() ^ ((Boolean) enabled).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
}
