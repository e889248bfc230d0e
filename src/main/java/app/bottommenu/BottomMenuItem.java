/*
 * Holds the id and the icon resource of one navigation cell as final ints; getId returns the same
 * value as the public id field.
 */
package app.bottommenu;

/**
 * One cell of a MeowBottomNavigation: the id that listeners receive and the icon it shows.
 */
public final class BottomMenuItem {
    public final int id;
    public final int icon;

    public BottomMenuItem(int id, int icon) {
        this.id = id;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }
}
