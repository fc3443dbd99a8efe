/*
 * World subclass that adds to the base tick: when the time cycle is off it pins the clock to day
 * or night, and it consumes a pending paused flag by clearing it and calling ChunkRegionUpdater.
 * When weather is off, each weather update first clears rain and thunder and tells players about
 * the change.
 */
package game;
import client.ChunkRegionUpdater;
import client.Log;
import client.Profiler;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SPacketEntityEffect;
import client.Config;
import client.World2;

public class SleepingPlayer extends World2
{
    /**
     * The server this world belongs to.
     */
    private Server server;

    public SleepingPlayer(Server server, FileSystem fileSystem, WorldInfo worldInfo, int dimensionId, Profiler profiler)
    {
        super(server, fileSystem, worldInfo, dimensionId, profiler);
        this.server = server;
    }

    /**
     * Runs a single tick for the world
     */
    @Override
    public void tick()
    {
        int mode = Config.mode;
        super.tick();
        boolean value = Log.isTimeCycleEnabled();

        if (mode == 0)
        {
            if (!value)
            {
                this.adjustTime();
            }

            // With mode 0 the paused flag is handled once: if it is set it is cleared and the
            // region update runs, otherwise the tick ends here.
            value = Log.paused;
        }

        if (mode == 0)
        {
            if (!value)
            {
                return;
            }

            value = false;
        }

        Log.paused = value;
        ChunkRegionUpdater.updateRegion(Log.getState(), this);
    }

    @Override
    protected void updateWeather()
    {
        // wakeUp runs before the base update, so the base weather logic always starts from the
        // cleared state while weather is off.
        if (!Log.isWeatherEnabled())
        {
            this.wakeUp();
        }

        super.updateWeather();
    }

    private void wakeUp()
    {
        int mode = Config.mode;

        if (mode == 0)
        {
            // With mode 0 nothing is reset or sent unless it is raining or thundering, so players
            // get packets only when the weather actually changes.
            if (!this.worldInfo.isThundering() && !this.worldInfo.isRaining())
            {
                return;
            }

            this.worldInfo.setThunderTime(0);
            this.worldInfo.setThundering(false);
            this.setThunderStrength(0.0F);
            this.worldInfo.setRainTime(0);
        }

        this.worldInfo.setRaining(false);
        this.setRainStrength(0.0F);
        this.server.getPlayerList().sendToAll(new SPacketEntityEffect(2, 0.0F));
        this.server.getPlayerList().sendToAll(new SPacketEntityEffect(7, 0.0F));
        this.server.getPlayerList().sendToAll(new SPacketEntityEffect(8, 0.0F));
    }

    /**
     * Moves the world time forward so that it stays in daytime or night-time while either is forced.
     */
    private void adjustTime()
    {
        int mode = Config.mode;

        if (mode == 0)
        {
            // With mode 0 the time is forced only in worlds whose type id is 1.
            if (this.worldInfo.getType().getId() != 1)
            {
                return;
            }
        }

        long time = this.getWorldTime();
        long dayTime = time % 24000L;
        boolean alwaysDay = Log.isAlwaysDay();

        if (mode == 0)
        {
            if (alwaysDay)
            {
                // Early morning moves to 1001 of the same day, for example time 48500 (dayTime
                // 500) becomes 49001. From 11000 on it moves to 1001 of the next day, so 59000
                // becomes 72001.
                if (dayTime <= 1000L)
                {
                    this.setWorldTime(time - dayTime + 1001L);
                }

                if (dayTime >= 11000L)
                {
                    this.setWorldTime(time - dayTime + 24001L);
                }
            }

            // Night forcing is skipped unless always-night is on, whatever happened with
            // always-day above.
            if (!Log.isAlwaysNight())
            {
                return;
            }

            // Day and evening move forward to 14001 of the same day, so 30000 (dayTime 6000)
            // becomes 38001.
            if (dayTime <= 14000L)
            {
                this.setWorldTime(time - dayTime + 14001L);
            }
        }

        if (mode != 0 || dayTime >= 22000L)
        {
            // From 22000 on the clock jumps to 14001 of the next day: 46000 becomes 24000 + 38001
            // = 62001.
            this.setWorldTime(time - dayTime + 24000L + 14001L);
        }
    }
}
