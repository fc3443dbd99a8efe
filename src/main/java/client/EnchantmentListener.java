package client;

import java.util.List;
import game.ReloadListener;

public interface EnchantmentListener extends ResourceManager {

    void setTrackedItems(List list);

    void addReloadListener(ReloadListener reloadablelistener);
}
