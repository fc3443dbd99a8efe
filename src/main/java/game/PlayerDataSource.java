/*
 * Contract for loading a player's data into a Player2 and saving it as a CompoundTag.
 */
package game;

import client.CompoundTag;

/**
 * 玩家数据源接口，定义玩家数据保存和加载的标准接口
 */
public interface PlayerDataSource {

    void load(Player2 player);

    CompoundTag save(Player2 player);

    String[] keys();
}
