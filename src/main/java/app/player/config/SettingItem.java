/*
 * Pairs a category and name with either a long or a string value. Each constructor sets only one
 * of the two and leaves the other null.
 */
package app.player.config;

public class SettingItem {
    public final int category;
    public final String name;
    public Long valueLong;
    public String valueString;

    public SettingItem(int category, String name, long value) {
        this.category = category;
        this.name = name;
        this.valueLong = value;
    }

    public SettingItem(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.valueString = value;
    }

    public int getCategory() {
        return this.category;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Boxed, so it is null for an item built with a string, and unboxing it then throws.
     */
    public Long getValueL() {
        return this.valueLong;
    }

    public String getValueS() {
        return this.valueString;
    }
}
