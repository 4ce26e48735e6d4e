/*
 * A plain holder with no checks: name and color stay null until set, and ColorStore converts them
 * to and from JSON.
 */
package unnamed;

/** A named marquee colour; the colour is "#AARRGGBB". */
public class ColorItem {
    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
