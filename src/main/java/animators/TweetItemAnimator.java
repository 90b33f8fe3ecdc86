package animators;

/**
 * Item animator of the tweet list; animates like the post lists.
 */
public class TweetItemAnimator extends ListItemAnimator {
}
