package app.recycler;

import overscrolladapter.OverScrollAdapter;

import overscroll.VerticalOverScrollDecorator;

/**
 * Vertical over-scroll decorator that tracks its own translation value.
 * */
public class SwipeAnimationState extends VerticalOverScrollDecorator {
    /**
     * Starts at 0; the swipe listener reads it and the property reads and writes it.
     */
    public float translationY = 0F;
    public SwipeAnimationState(OverScrollAdapter property){
        super(property);
    }

    @Override
    public MotionAttributes createMotionAttributes() {
        return new OwnerSwipeListener(this);
    }

    @Override
    public AnimationAttributes createAnimationAttributes() {
        // The offset is only kept in translationY; the target view itself is not moved.
        SwipeListenerState attributes = new SwipeListenerState(this);
        attributes.property = new TranslationYProperty(attributes, Float.class, "translationY");
        return attributes;
    }
}
