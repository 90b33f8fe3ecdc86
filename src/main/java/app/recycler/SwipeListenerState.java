package app.recycler;

import overscroll.OverScrollDecoratorBase;

/**
 * Animation attributes bound to a {@link SwipeAnimationState}.
 * */
public class SwipeListenerState extends OverScrollDecoratorBase.AnimationAttributes {
    /**
     * Lets TranslationYProperty reach the decorator's translationY.
     */
    public final SwipeAnimationState owner;

    public SwipeListenerState(SwipeAnimationState owner) {
        this.owner = owner;
    }
}
