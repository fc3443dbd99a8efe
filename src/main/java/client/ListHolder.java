package client;

import com.google.common.collect.Lists;

import java.util.List;

public class ListHolder {

    private final List items = Lists.newArrayList();
    private boolean enabled;
    private ItemType3 type;

    public List getItems() {
        return items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ItemType3 getType() {
        return type;
    }

    public void setType(ItemType3 type) {
        this.type = type;
    }

    // The names the sound handler and the definition reader use: may the definition replace an earlier
    // one (enabled), its sound category (type), its entries (items).
    public boolean canReplace() {
        return this.isEnabled();
    }

    public void setReplace(boolean replace) {
        this.setEnabled(replace);
    }

    public ItemType3 getCategory() {
        return this.getType();
    }

    public List<Ingredient> getEntries() {
        return this.items;
    }
}
