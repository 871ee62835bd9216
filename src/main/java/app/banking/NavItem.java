/*
 * An immutable navigation entry ordered by its numeric id, so lists of items can be sorted.
 */
package app.banking;

/**
 * One entry of the navigation grid or tab bar: its icons, title and id. Items sort by id.
 */
public class NavItem implements Comparable<NavItem> {
    public final int iconRes;
    /** The second icon, shown by pages that use the alternate look. */
    public final int altIconRes;
    public final int titleRes;
    public final int id;

    public NavItem(int iconRes, int altIconRes, int titleRes, int id) {
        this.iconRes = iconRes;
        this.altIconRes = altIconRes;
        this.titleRes = titleRes;
        this.id = id;
    }

    public NavItem(int iconRes, int titleRes, int id) {
        // Reuses iconRes as altIconRes, so both looks show the same icon.
        this(iconRes, iconRes, titleRes, id);
    }

    @Override
    public int compareTo(NavItem other) {
        return Integer.compare(id, other.id);
    }
}
