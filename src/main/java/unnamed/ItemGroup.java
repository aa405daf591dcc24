/*
 * Holds an integer type and a list of status items, with checks for type 1 and for any active
 * item.
 */
package unnamed;

import java.util.List;

public class ItemGroup {
    private int type;
    private List<StatusInfo> items;
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public List<StatusInfo> getItems() {
        return items;
    }
    
    public void setItems(List<StatusInfo> items) {
        this.items = items;
    }
    
    public boolean isSingleType() {
        return type == 1;
    }
    
    /**
     * Stops at the first active item; an empty list gives false, and a null list throws.
     */
    public boolean hasEnabledItem() {
        for (StatusInfo item : items) {
            if (item.isActive())
                return true;
        }
        return false;
    }
}
