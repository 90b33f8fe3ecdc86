package app.menu.wrappers;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import s.h_2;

public abstract class MenuWrapper {

    public final Context context;

    // These are initialized in 'wrapMenuItem' and 'wrapSubMenu' accordingly
    // The key is the support item, the value is the compat item
    public h_2<o2.b_2, MenuItem> menuItemMap;
    public h_2<o2.c_2, SubMenu> subMenuMap;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Returns a cached {@link MenuItemWrapper} for an {@code o2.b_2} item;
     * any other item is returned unchanged.
     */
    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof o2.b_2) {
            final o2.b_2 supportMenuItem = (o2.b_2) menuItem;

            if (menuItemMap == null) {
                menuItemMap = new h_2<>();
            }
            // Lookup by item instance means the same support item always gets the same wrapper.
            MenuItem wrapped = menuItemMap.getOrDefault(menuItem, null);
            if (wrapped == null) {
                wrapped = new MenuItemWrapper(context, supportMenuItem);
                menuItemMap.put(supportMenuItem, wrapped);
            }
            menuItem = wrapped;
        }
        return menuItem;
    }

    /**
     * Returns a cached {@link SubMenuWrapper} for an {@code o2.c_2} sub menu;
     * any other sub menu is returned unchanged.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        // Sub menus that are not o2.c_2 pass through unwrapped.
        if (subMenu instanceof o2.c_2) {
            final o2.c_2 supportSubMenu = (o2.c_2) subMenu;

            if (subMenuMap == null) {
                subMenuMap = new h_2<>();
            }
            // The wrapper is cached per support sub menu, so repeated calls return one wrapper.
            SubMenu wrapped = subMenuMap.get(supportSubMenu);
            if (wrapped == null) {
                wrapped = new SubMenuWrapper(context, supportSubMenu);
                subMenuMap.put(supportSubMenu, wrapped);
            }
            subMenu = wrapped;
        }
        return subMenu;
    }
}
