/*
 * Value object that pairs two zxing DataCharacter values with a FinderPattern and compares them by
 * value. Any field may be null: equals treats two nulls as equal, and hashCode uses 0 for a null
 * field.
 */
package pagecache;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class CacheKey {
    public final DataCharacter start;
    public final DataCharacter end;
    public final FinderPattern order;

    public CacheKey(DataCharacter start, DataCharacter end, FinderPattern order, boolean register) {
        this.start = start;
        this.end = end;
        this.order = order;
    }

    public static boolean equalsNullSafe(Object l, Object r) {
        if (l == null) {
            return (r == null);
        } else {
            return l.equals(r);
        }
    }

    public static int hashCodeNullSafe(Object o) {
        if (o == null) {
            return 0;
        } else {
            return o.hashCode();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey key = (CacheKey) o;
        return equalsNullSafe(start, key.start) &&
                equalsNullSafe(end, key.end) &&
                equalsNullSafe(order, key.order);
    }

    @Override
    public int hashCode() {
        // XOR does not depend on order, so two keys with start and end swapped share a hash but
        // still differ in equals.
        return hashCodeNullSafe(start) ^ hashCodeNullSafe(end) ^ hashCodeNullSafe(order);
    }

    @Override
    public String toString() {
        // The order pattern prints as its value, for example "[ a , b : 3 ]", or as "null".
        return "[ " + start + " , " + end + " : " + (order == null ? "null" : order.getValue()) + " ]";
    }
}
