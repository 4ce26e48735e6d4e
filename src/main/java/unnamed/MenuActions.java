/*
 * Uninstantiable holder of one static call that returns a menu item's action view straight from
 * the item.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

/**
 * Menu item helpers.
 */
public final class MenuActions {

    private MenuActions() {
    }

    /**
     * The view set by the item's actionLayout or actionViewClass, or null.
     */
    public static View getActionView(MenuItem item) {
        return item.getActionView();
    }
}
