/*
 * Tracks playing sounds from tick to tick. addParticle looks up a sound's definition, picks an
 * entry, starts a library source under a new random id and records it in several maps. tick drops
 * sources that have stopped and plays repeating or delayed sounds when their tick comes, while
 * updateItem and renderParticles change group volumes and the listener. The maps share the id and
 * the sound object as keys, and clear empties them together. load only starts the loader thread;
 * until loaded is true, the methods that check it do nothing.
 */
package client;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

import game.PlayerEntity;
import game.ResourceUrlStreamHandler;
import game.SoundSourceChecker;

/**
 * Plays sounds through the sound library: each playing sound is a library source named by a random id;
 * the volume is the sound's times its group's times the master volume. The library is started on a thread
 * of its own; until it has started, sounds are not played.
 */
public class SoundManager
{
    public static final Logger LOGGER = LogManager.getLogger();
    public static final Marker LOG_MARKER = MarkerManager.getMarker("SOUND");
    private final ParticleEngine soundHandler;
    public final GameSettings options;
    public SoundSourceChecker soundSystem;
    public boolean loaded;
    /**
     * Counts calls to tick; delays and grace times are measured against it.
     */
    private int playTime;
    /**
     * Maps the id of each started source to its sound. invPlayingSounds is the inverse view, so
     * both stay in step, and HashBiMap.put throws if the same sound object is already mapped under
     * another id.
     */
    private final Map<String, PendingConnection> playingSounds = HashBiMap.create();
    private final Map<PendingConnection, String> invPlayingSounds = ((HashBiMap<String, PendingConnection>)this.playingSounds).inverse();
    /**
     * Maps a sound to the definition it was played from, which is used to recompute its volume and
     * to find its group when it ends.
     */
    private final Map<PendingConnection, WeightedRandomList> playingSoundEvents = Maps.newHashMap();
    /**
     * Ids of playing sources by group. MASTER sounds are not listed, since the master volume goes
     * straight to the library.
     */
    private final Multimap<ItemType3, String> categorySounds = HashMultimap.create();
    /**
     * Maps a sound to the tick at which to play it; a second delay for the same sound replaces the
     * first.
     */
    private final Map<PendingConnection, Integer> delayedSounds = Maps.newHashMap();
    /**
     * Maps an id to the tick before which tick keeps the source even if the library does not
     * report it as playing.
     */
    private final Map<String, Integer> playingSoundsStopTime = Maps.newHashMap();

    public SoundManager(ParticleEngine soundHandler, GameSettings options)
    {
        this.soundHandler = soundHandler;
        this.options = options;
    }

    /** Stops the library and starts it again (after the resources were reloaded). */
    public void reload()
    {
        this.stop();
        this.load();
    }

    private synchronized void load()
    {
        if (!this.loaded)
        {
            try
            {
                // If starting the thread throws, the master volume is set to zero and the zero is
                // saved to the options.
                new Thread(new SoundInitTask(this), "Sound loader").start();
            }
            catch (RuntimeException e)
            {
                LOGGER.error(LOG_MARKER, "The sound library did not start; the master volume is set to zero", e);
                this.options.setSoundLevel(ItemType3.MASTER, 0.0F);
                this.options.saveOptions();
            }
        }
    }

    private float getSoundCategoryVolume(ItemType3 category)
    {
        // MASTER and a null group count as 1 here, because the library applies the master volume
        // itself.
        return category != null && category != ItemType3.MASTER ? this.options.getSoundLevel(category) : 1.0F;
    }

    /** Sets a group's volume: the master volume goes to the library, another group's to its playing sounds. */
    public void updateItem(ItemType3 category, float volume)
    {
        if (!this.loaded)
        {
            return;
        }

        if (category == ItemType3.MASTER)
        {
            this.soundSystem.setMasterVolume(volume);
            return;
        }

        for (String id : this.categorySounds.get(category))
        {
            PendingConnection sound = this.playingSounds.get(id);
            // The volume is recomputed from a freshly picked entry of the sound's definition. A
            // result of zero or less stops the source, which tick then removes; stopping does not
            // change categorySounds, so the loop is not disturbed.
            float soundVolume = this.getNormalizedVolume(sound, this.playingSoundEvents.get(sound).pickRandom(), category);

            if (soundVolume <= 0.0F)
            {
                this.removeParticle(sound);
            }
            else
            {
                this.soundSystem.setVolume(id, soundVolume);
            }
        }
    }

    /** Stops every sound and the library. */
    public void stop()
    {
        if (this.loaded)
        {
            // clear must run before loaded is set to false, because clear does nothing when not
            // loaded.
            this.clear();
            this.soundSystem.cleanup();
            this.loaded = false;
        }
    }

    /** Stops every sound. */
    public void clear()
    {
        if (this.loaded)
        {
            for (String id : this.playingSounds.keySet())
            {
                this.soundSystem.stop(id);
            }

            // Clearing playingSounds also empties its inverse view.
            this.playingSounds.clear();
            this.delayedSounds.clear();
            this.categorySounds.clear();
            this.playingSoundEvents.clear();
            this.playingSoundsStopTime.clear();
        }
    }

    /** One tick: finished sounds are dropped, delayed sounds whose time has come are played. */
    public void tick()
    {
        ++this.playTime;
        Iterator<Map.Entry<String, PendingConnection>> iterator = this.playingSounds.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry<String, PendingConnection> entry = iterator.next();
            String id = entry.getKey();
            PendingConnection sound = entry.getValue();

            if (!this.soundSystem.playing(id))
            {
                Integer stopTime = this.playingSoundsStopTime.get(id);

                if (stopTime == null || stopTime.intValue() <= this.playTime)
                {
                    // A sound with isLoaded() and a count above zero is scheduled to play again
                    // count ticks later; for example, count 5 at tick 100 gives tick 105. It is
                    // then forgotten under this id and played under a new one.
                    if (sound.isLoaded() && sound.getCount() > 0)
                    {
                        this.delayedSounds.put(sound, Integer.valueOf(this.playTime + sound.getCount()));
                    }

                    // The iterator's remove keeps the loop valid; removing through the map while
                    // iterating would throw ConcurrentModificationException.
                    iterator.remove();
                    LOGGER.debug(LOG_MARKER, "Sound source {} has finished", id);
                    this.soundSystem.removeSource(id);
                    this.playingSoundsStopTime.remove(id);
                    WeightedRandomList event = this.playingSoundEvents.remove(sound);

                    if (event != null)
                    {
                        this.categorySounds.remove(event.getType(), id);
                    }
                }
            }
        }

        Iterator<Map.Entry<PendingConnection, Integer>> delayed = this.delayedSounds.entrySet().iterator();

        while (delayed.hasNext())
        {
            Map.Entry<PendingConnection, Integer> entry = delayed.next();

            // The entry is removed before playing so the sound is not started again on the next
            // tick; addParticle does not touch delayedSounds.
            if (this.playTime >= entry.getValue().intValue())
            {
                delayed.remove();
                this.addParticle(entry.getKey());
            }
        }
    }

    public boolean contains(PendingConnection sound)
    {
        if (!this.loaded)
        {
            return false;
        }

        String id = this.invPlayingSounds.get(sound);
        return id != null && (this.soundSystem.playing(id) || this.playingSoundsStopTime.containsKey(id) && this.playingSoundsStopTime.get(id).intValue() <= this.playTime);
    }

    public void removeParticle(PendingConnection sound)
    {
        if (this.loaded)
        {
            String id = this.invPlayingSounds.get(sound);

            if (id != null)
            {
                this.soundSystem.stop(id);
            }
        }
    }

    /** Plays a sound (when the library runs and the sound has a definition and some volume). */
    public void addParticle(PendingConnection sound)
    {
        if (!this.loaded)
        {
            return;
        }

        if (this.soundSystem.getMasterVolume() <= 0.0F)
        {
            LOGGER.debug(LOG_MARKER, "Not playing {}: the master volume is zero", sound.getLocation());
            return;
        }

        WeightedRandomList event = this.soundHandler.getDefinition(sound.getLocation());

        if (event == null)
        {
            LOGGER.warn(LOG_MARKER, "No sound is defined for {}", sound.getLocation());
            return;
        }

        Waypoint entry = event.pickRandom();

        if (entry == null)
        {
            return;
        }

        ItemType3 category = event.getType();
        float volume = this.getNormalizedVolume(sound, entry, category);
        double pitch = this.getNormalizedPitch(sound, entry);

        if (volume <= 0.0F)
        {
            LOGGER.debug(LOG_MARKER, "Not playing {}: its volume is zero", entry.getLocation());
            return;
        }

        String id = UUID.randomUUID().toString();
        ResourceLocation file = entry.getLocation();
        // The third argument is true only for a sound with isLoaded() and a count of zero, the
        // case that tick never schedules again.
        this.soundSystem.newSource(id, getURLForSoundResource(file), sound.isLoaded() && sound.getCount() == 0, sound.getScale(), sound.getOffset(), sound.getRadius());
        LOGGER.debug(LOG_MARKER, "Sound source {} plays {} ({})", id, file, sound.getLocation());
        this.soundSystem.setPitch(id, (float)pitch);
        this.soundSystem.setVolume(id, volume);
        this.soundSystem.play(id);
        // Gives the new source 20 ticks in which tick keeps it even if the library does not yet
        // report it as playing.
        this.playingSoundsStopTime.put(id, Integer.valueOf(this.playTime + 20));
        this.playingSounds.put(id, sound);
        this.playingSoundEvents.put(sound, event);

        if (category != ItemType3.MASTER)
        {
            this.categorySounds.put(category, id);
        }
    }

    /** Plays a sound after the given count of ticks. */
    public void addParticle(PendingConnection sound, int delay)
    {
        // There is no loaded check here: the delay is stored, and the play, with its checks,
        // happens in tick. For example, a delay of 10 at tick 50 plays on the first tick with
        // playTime 60 or more.
        this.delayedSounds.put(sound, Integer.valueOf(this.playTime + delay));
    }

    private float getNormalizedPitch(PendingConnection sound, Waypoint entry)
    {
        // The pitch is the sound's speed times the entry's Y, kept within 0.5 to 2; for example, 3
        // times 1 gives 2.
        return (float)Math.max(0.5D, Math.min(2.0D, (double)sound.getSpeed() * entry.getY()));
    }

    private float getNormalizedVolume(PendingConnection sound, Waypoint entry, ItemType3 category)
    {
        // The volume is the sound's progress times the entry's X times the group level, kept
        // within 0 to 1; for example, 0.8 * 1 * 0.5 = 0.4.
        return (float)Math.max(0.0D, Math.min(1.0D, (double)sound.getProgress() * entry.getX() * (double)this.getSoundCategoryVolume(category)));
    }

    public void pause()
    {
        for (String id : this.playingSounds.keySet())
        {
                        this.soundSystem.pause(id);
        }
    }

    public void resume()
    {
        for (String id : this.playingSounds.keySet())
        {
                        this.soundSystem.play(id);
        }
    }

    /** Puts the listener at the player's eyes, looking where the player looks. */
    public void renderParticles(PlayerEntity player, float partialTicks)
    {
        if (!this.loaded || player == null)
        {
            return;
        }

        // Each value is interpolated between the last two ticks, so partialTicks 0.5 takes the
        // midpoint; the eye height is added to y.
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
        float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
        double x = player.prevPosX + (player.posX - player.prevPosX) * (double)partialTicks;
        double y = player.prevPosY + (player.posY - player.prevPosY) * (double)partialTicks + (double)player.getEyeHeight();
        double z = player.prevPosZ + (player.posZ - player.prevPosZ) * (double)partialTicks;
        // Adding 90 degrees to the yaw gives the angle from the x axis, and the pitch is negated
        // so a positive pitch gives a negative y. At yaw 0 and pitch 0, the look vector is (0, 0,
        // 1).
        float lookX = (float)(Math.cos(Math.toRadians(yaw + 90.0F)) * Math.cos(Math.toRadians(-pitch)));
        float lookY = (float)Math.sin(Math.toRadians(-pitch));
        float lookZ = (float)(Math.sin(Math.toRadians(yaw + 90.0F)) * Math.cos(Math.toRadians(-pitch)));
        // The up vector is the look vector tilted 90 degrees further up, so at pitch 0 it is (0,
        // 1, 0).
        float upX = (float)(Math.cos(Math.toRadians(yaw + 90.0F)) * Math.cos(Math.toRadians(-pitch + 90.0F)));
        float upY = (float)Math.sin(Math.toRadians(-pitch + 90.0F));
        float upZ = (float)(Math.sin(Math.toRadians(yaw + 90.0F)) * Math.cos(Math.toRadians(-pitch + 90.0F)));
        this.soundSystem.setListenerPosition((float)x, (float)y, (float)z);
        this.soundSystem.setListenerOrientation(lookX, lookY, lookZ, upX, upY, upZ);
    }

    /** A URL that reads a sound file from the resources. */
    private static URL getURLForSoundResource(ResourceLocation location)
    {
        String spec = "sound:" + location.getNamespace() + ":" + location.getPath();

        try
        {
            // The handler makes opening this URL read the file through ResourceUrlStreamHandler; a
            // malformed spec becomes an IllegalStateException.
            return new URL(null, spec, new ResourceUrlStreamHandler(location));
        }
        catch (MalformedURLException e)
        {
            throw new IllegalStateException("Bad sound location " + location, e);
        }
    }
}
