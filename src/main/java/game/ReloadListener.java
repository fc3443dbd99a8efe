package game;

public interface ReloadListener {
    void onResourceManagerReload(ResourceManager resourceManager);
}
