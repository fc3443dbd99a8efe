/*
 * Calling run once calls runTick once on the held Minecraft2 instance.
 */
package client;

class MinecraftTicker implements Runnable
{
    final Minecraft2 minecraft;
    
    MinecraftTicker(final Minecraft2 varMinecraft) {
        this.minecraft = varMinecraft;
    }
    
    @Override
    public void run() {
        this.minecraft.runTick();
    }
}
