package fragments;

/**
 * A screen that sets the toolbar style for itself when it comes to the front.
 */
public interface HeaderStyleUpdatable {
    void updateHeaderStyle();
}
