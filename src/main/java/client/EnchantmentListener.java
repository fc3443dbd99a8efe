package client;

import java.util.List;

public interface EnchantmentListener extends ResourceManager {

    void setTrackedItems(List list);

    void addReloadListener(ReloadListener reloadablelistener);
}
