/*
 * Maps each listed entity or tile class to a Handler, using a table built once in the static
 * initializer and only read after that. Callers pass a Class to get, or to its alias
 * getPlacementType, which casts the raw map value back to Handler. Lookups match the exact class
 * only and do not walk up to superclasses.
 */
package core;

import com.google.common.collect.Maps;

import java.util.HashMap;
import game.EffectfulAnimal;
import game.ChickenEntity;
import game.ChickenEntity2;
import game.CowEntity;
import game.DragonEntity;
import game.BlockCarrierEntity;
import game.ExplosiveMob;
import game.FleeceGrazer;
import game.IronGolem;
import client.LivingEntity;
import game.Mob;
import game.Mob2;
import game.MobEntity;
import game.Player;
import game.PlayerEntity;
import game.PolarBearLikeEntity;
import client.JumpingMob;
import client.SpawnTypeB;
import game.TileEntity2;
import game.Villager;
import game.Actor;
import game.Animator;
import game.Drifter;
import game.Stray;
import game.Sentry;
import client.SmallMonster;
import game.LightAnimal;
import game.Grazer;
import game.Critter;
import game.Lurker;
import client.FloatingAnimal;
import game.Prowler;

/**
 * Class that stores and manages Handlers.
 */
public class HandlerRegistry2 {
    /**
     * Raw map keyed by Class with Handler values. Only the static block below writes to it, so
     * every later read sees all 32 entries.
     */
    private static final HashMap handlers;

    static {
        handlers = Maps.newHashMap();
        handlers.put(Drifter.class, Handler.DEFAULT);
        handlers.put(ChickenEntity.class, Handler.DEFAULT);
        handlers.put(CowEntity.class, Handler.DEFAULT);
        handlers.put(Stray.class, Handler.DEFAULT);
        handlers.put(Sentry.class, Handler.DEFAULT);
        handlers.put(SmallMonster.class, Handler.DEFAULT);
        handlers.put(PolarBearLikeEntity.class, Handler.DEFAULT);
        handlers.put(Animator.class, Handler.DEFAULT);
        handlers.put(FleeceGrazer.class, Handler.DEFAULT);
        handlers.put(LivingEntity.class, Handler.DEFAULT);
        // MobEntity and Actor are the only two classes mapped to SPECIAL; every other listed class
        // gets DEFAULT.
        handlers.put(MobEntity.class, Handler.SPECIAL);
        handlers.put(IronGolem.class, Handler.DEFAULT);
        handlers.put(TileEntity2.class, Handler.DEFAULT);
        handlers.put(Villager.class, Handler.DEFAULT);
        handlers.put(DragonEntity.class, Handler.DEFAULT);
        handlers.put(LightAnimal.class, Handler.DEFAULT);
        handlers.put(Grazer.class, Handler.DEFAULT);
        handlers.put(Critter.class, Handler.DEFAULT);
        handlers.put(ExplosiveMob.class, Handler.DEFAULT);
        handlers.put(BlockCarrierEntity.class, Handler.DEFAULT);
        handlers.put(PlayerEntity.class, Handler.DEFAULT);
        handlers.put(ChickenEntity2.class, Handler.DEFAULT);
        handlers.put(Lurker.class, Handler.DEFAULT);
        handlers.put(Actor.class, Handler.SPECIAL);
        handlers.put(JumpingMob.class, Handler.DEFAULT);
        handlers.put(SpawnTypeB.class, Handler.DEFAULT);
        handlers.put(FloatingAnimal.class, Handler.DEFAULT);
        handlers.put(Player.class, Handler.DEFAULT);
        handlers.put(Mob2.class, Handler.DEFAULT);
        handlers.put(Prowler.class, Handler.DEFAULT);
        handlers.put(EffectfulAnimal.class, Handler.DEFAULT);
        handlers.put(Mob.class, Handler.DEFAULT);
    }

    /**
     * Returns null for any class that was not put into the map, including an unlisted subclass of
     * a listed class, so callers must handle a missing handler.
     */
    public static Handler get(Class c) {
        return (Handler) handlers.get(c);
    }

    /** The placement of the exact class, under the name some callers use. */
    public static Handler getPlacementType(Class c) {
        // Delegates to get, so it also returns null for unlisted classes.
        return get(c);
    }
}
