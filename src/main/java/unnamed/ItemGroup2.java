/*
 * Mutable holder pairing a title with a list of GroupItem entries; the getter returns the stored
 * list itself.
 */
package unnamed;

import java.util.ArrayList;

public class ItemGroup2 {
    private String title;
    private ArrayList<GroupItem> items;

    public String getTitle() {
        return title;
    }

    public ArrayList<GroupItem> getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(ArrayList<GroupItem> items) {
        this.items = items;
    }
}
