package app.menu.wrappers;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapper {

    public final Context context;

    // These are initialized in 'wrapMenuItem' and 'wrapSubMenu' accordingly
    // The key is the support item, the value is the compat item
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemMap;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuMap;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Returns a cached {@link MenuItemWrapperICS} for a {@link SupportMenuItem};
     * any other item is returned unchanged.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            final SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;

            if (menuItemMap == null) {
                menuItemMap = new SimpleArrayMap<>();
            }
            // Lookup by item instance means the same support item always gets the same wrapper.
            MenuItem wrapped = menuItemMap.getOrDefault(menuItem, null);
            if (wrapped == null) {
                wrapped = new MenuItemWrapperICS(context, supportMenuItem);
                menuItemMap.put(supportMenuItem, wrapped);
            }
            menuItem = wrapped;
        }
        return menuItem;
    }

    /**
     * Returns a {@link SupportSubMenu} as its own cached wrapper;
     * any other sub menu is returned unchanged.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        // Sub menus that are not SupportSubMenu pass through unwrapped.
        if (subMenu instanceof SupportSubMenu) {
            final SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;

            if (subMenuMap == null) {
                subMenuMap = new SimpleArrayMap<>();
            }
            // The wrapper is cached per support sub menu, so repeated calls return one wrapper.
            SubMenu wrapped = subMenuMap.get(supportSubMenu);
            if (wrapped == null) {
                // appcompat's SubMenuWrapperICS is package-private; a SupportSubMenu is a SubMenu.
                wrapped = supportSubMenu;
                subMenuMap.put(supportSubMenu, wrapped);
            }
            subMenu = wrapped;
        }
        return subMenu;
    }
}
