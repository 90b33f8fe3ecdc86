package app.recycler;

import android.util.Property;

/**
 * Exposes the {@code translationY} value of the owning state as a property.
 * */
public class TranslationYProperty extends Property {
    public final SwipeListenerState owner;

    public TranslationYProperty(SwipeListenerState owner, Class type, String name) {
        super(type, name);
        this.owner = owner;
    }

    @Override
    public Object get(Object target) {
        // The target argument is ignored; the value always comes from the decorator's
        // translationY.
        return owner.owner.translationY;
    }

    @Override
    public void set(Object object, Object value) {
        // The value must be a Float; any other boxed type fails here.
        owner.owner.translationY = (float) value;
    }
}
