package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.GenSettings;
import game.BlockEntity4;
import game.ItemStack;
import game.World;

/** Throws the splash potion the dispenser holds (client/DefaultActionHandler uses it for splash potions). */
class StackDispenseBehavior extends AbstractCreatureBehavior {
    final DefaultActionHandler handler;
    private final ItemStack potion;

    StackDispenseBehavior(DefaultActionHandler handler, ItemStack potion) {
        this.handler = handler;
        this.potion = potion;
    }

    @Override
    protected BlockEntity4 createEntity(World world, GenSettings settings) {
        return new FishingHookEntity(world, settings.getX(), settings.getY(), settings.getZ(), this.potion.copy());
    }

    /** Thrown a little faster than other projectiles ... */
    @Override
    protected float getSpawnSpread() {
        return super.getSpawnSpread() * 1.25F;
    }

    /** ... and with half their scatter. */
    @Override
    protected float getSpawnSpeed() {
        return super.getSpawnSpeed() * 0.5F;
    }
}
