package game;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;
import client.Attributes;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.EntityAiIgniteTnt;
import client.FadeValue;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Holder2;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ItemEntity2;
import Lanbelia.ItemEntity3;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.MoveToTargetGoal;
import client.Shape2;
import client.SizedEntity;
import client.SmokeEmitterTask;
import client.Config;
import client.GroundPathNavigator;

public class FleeceGrazer extends ItemEntity2 {
    private final CraftingInventory craftingInventory = new CraftingInventory(new ContainerGroupChest(this), 2, 1);
    private static final Map COLORS = Maps.newEnumMap(DyeColor.class);
    private int eatTimer;
    private TurtleEggGoal eatGrassGoal = new TurtleEggGoal(this);

    public static float[] getColorComponents(DyeColor color) {
        return (float[])COLORS.get(color);
    }

    public FleeceGrazer(World world) {
        super(world);
        this.setSize(0.9F, 1.3F);
        ((GroundPathNavigator)this.getNavigator()).setAvoidsWater(true);
        this.tasks.addGoal(0, new WaitGoal(this));
        this.tasks.addGoal(1, new Shape2(this, 1.25D));
        this.tasks.addGoal(2, new EntityAiIgniteTnt(this, 1.0D));
        this.tasks.addGoal(3, new TemptGoal(this, 1.1D, Items.item40, false));
        this.tasks.addGoal(4, new NearestTargetTask(this, 1.1D));
        this.tasks.addGoal(5, this.eatGrassGoal);
        this.tasks.addGoal(6, new MoveToTargetGoal(this, 1.0D));
        this.tasks.addGoal(7, new SizedEntity(this, Player2.class, 6.0F));
        this.tasks.addGoal(8, new SmokeEmitterTask(this));
        this.craftingInventory.setInventorySlotContents(0, new ItemStack(Items.DYE, 1, 0));
        this.craftingInventory.setInventorySlotContents(1, new ItemStack(Items.DYE, 1, 0));
    }

    @Override
    protected void updateAITasks() {
        this.eatTimer = this.eatGrassGoal.getEggTimer();
        super.updateAITasks();
    }

    @Override
    public void onLivingUpdate() {
        if (this.world.isRemote) {
            this.eatTimer = Math.max(0, this.eatTimer - 1);
        }

        super.onLivingUpdate();
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(8.0D);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Watched byte 16: low four bits hold the fleece color, bit 0x10 the sheared flag.
        this.dataWatcher.register(16, new Byte((byte)0));
    }

    @Override
    protected void dropFewItems(boolean flag, int bonus) {
        if (!this.isSheared()) {
            this.entityDropItem(new ItemStack(Item4.getItemFromBlock(Blocks.WOOL), 1, this.getFleeceColor().getId()), 0.0F);
        }

        int dropCount = this.rand.nextInt(2) + 1 + this.rand.nextInt(1 + bonus);

        for (int i = 0; i < dropCount; ++i) {
            if (this.isBurning()) {
                this.dropItem(Items.COOKED_MUTTON, 1);
            } else {
                this.dropItem(Items.MUTTON, 1);
            }
        }
    }

    @Override
    protected Item4 getDropItem() {
        return Item4.getItemFromBlock(Blocks.WOOL);
    }

    @Override
    public void handleStatusUpdate(byte status) {
        if (status == 10) {
            this.eatTimer = 40;
        } else {
            super.handleStatusUpdate(status);
        }
    }

    public float getHeadOffset(float partialTicks) {
        return this.eatTimer <= 0 ? 0.0F : (this.eatTimer >= 4 && this.eatTimer <= 36 ? 1.0F : (this.eatTimer < 4 ? ((float)this.eatTimer - partialTicks) / 4.0F : -((float)(this.eatTimer - 40) - partialTicks) / 4.0F));
    }

    public float getEatingLegRotation(float partialTicks) {
        if (this.eatTimer > 4 && this.eatTimer <= 36) {
            float progress = ((float)(this.eatTimer - 4) - partialTicks) / 32.0F;
            return 0.62831855F + 0.2199115F * MathHelper.sin(progress * 28.7F);
        } else {
            return this.eatTimer > 0 ? 0.62831855F : this.rotationPitch / 57.295776F;
        }
    }

    @Override
    public boolean interact(Player2 player) {
        ItemStack stack = player.inventory.getCurrentItem();

        if (stack != null && stack.getItem() == Items.SHEARS && !this.isSheared() && !this.isChild()) {
            if (!this.world.isRemote) {
                this.setSheared(true);
                int count = 1 + this.rand.nextInt(3);

                for (int i = 0; i < count; ++i) {
                    ItemEntity3 drop = this.entityDropItem(new ItemStack(Item4.getItemFromBlock(Blocks.WOOL), 1, this.getFleeceColor().getId()), 1.0F);
                    drop.motionY += this.rand.nextFloat() * 0.05F;
                    drop.motionX += (this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F;
                    drop.motionZ += (this.rand.nextFloat() - this.rand.nextFloat()) * 0.1F;
                }
            }

            stack.damageItem(1, player);
            this.playSound(STRINGS[4], 1.0F, 1.0F);
        }

        return super.interact(player);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        super.writeEntityToNBT(tag);
        tag.setBoolean(STRINGS[2], this.isSheared());
        tag.setByte(STRINGS[3], (byte)this.getFleeceColor().getId());
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        super.readEntityFromNBT(tag);
        this.setSheared(tag.getBoolean(STRINGS[2]));
        this.setColor(DyeColor.byMetadata(tag.getInt(STRINGS[3])));
    }

    @Override
    protected String getLivingSound() {
        return STRINGS[1];
    }

    @Override
    protected String getHurtSound() {
        return STRINGS[1];
    }

    @Override
    protected String getDeathSound() {
        return STRINGS[1];
    }

    @Override
    protected void playStepSound(BlockPos3 pos, Config block) {
        this.playSound(STRINGS[0], 0.15F, 1.0F);
    }

    public DyeColor getFleeceColor() {
        byte value = this.dataWatcher.get(16);
        return DyeColor.byMetadata(value & 15);
    }

    public void setColor(DyeColor color) {
        byte value = this.dataWatcher.get(16);
        this.dataWatcher.set(16, Byte.valueOf((byte)(value & 240 | color.getId() & 15)));
    }

    /** Whether it still wears its wool (the wool layer is drawn then). */
    public boolean hasFleece() {
        return !this.isSheared();
    }

    public boolean isSheared() {
        return (this.dataWatcher.get(16) & 16) != 0;
    }

    public void setSheared(boolean sheared) {
        byte value = this.dataWatcher.get(16);

        if (sheared) {
            this.dataWatcher.set(16, Byte.valueOf((byte)(value | 16)));
        } else {
            this.dataWatcher.set(16, Byte.valueOf((byte)(value & -17)));
        }
    }

    public static DyeColor getRandomColor(Random random) {
        int roll = random.nextInt(100);
        return roll < 5 ? DyeColor.BLACK : (roll < 10 ? DyeColor.GRAY : (roll < 15 ? DyeColor.SILVER : (roll < 18 ? DyeColor.BROWN : (random.nextInt(500) == 0 ? DyeColor.PINK : DyeColor.WHITE))));
    }

    @Override
    public FleeceGrazer createChild(AbstractHorseBase other) {
        FleeceGrazer mate = (FleeceGrazer)other;
        FleeceGrazer child = new FleeceGrazer(this.world);
        child.setColor(this.getChildColor(this, mate));
        return child;
    }

    @Override
    public void eatGrassBonus() {
        this.setSheared(false);

        if (this.isChild()) {
            this.addGrowth(60);
        }
    }

    @Override
    public Holder2 onInitialSpawn(FadeValue fadeValue, Holder2 data) {
        data = super.onInitialSpawn(fadeValue, data);
        this.setColor(getRandomColor(this.world.rand));
        return data;
    }

    private DyeColor getChildColor(ItemEntity2 first, ItemEntity2 second) {
        int firstColor = ((FleeceGrazer)first).getFleeceColor().getDyeDamage();
        int secondColor = ((FleeceGrazer)second).getFleeceColor().getDyeDamage();
        this.craftingInventory.getStackInSlot(0).setItemDamage(firstColor);
        this.craftingInventory.getStackInSlot(1).setItemDamage(secondColor);
        ItemStack result = CraftingManager.getInstance().findMatchingRecipe(this.craftingInventory, ((FleeceGrazer)first).world);
        int colorId;

        if (result != null && result.getItem() == Items.DYE) {
            colorId = result.getItemDamage();
        } else {
            colorId = this.world.rand.nextBoolean() ? firstColor : secondColor;
        }

        return DyeColor.byDyeDamage(colorId);
    }

    @Override
    public float getEyeHeight() {
        return 0.95F * this.height;
    }

    private static final String[] STRINGS;
    // Decodes the XOR-masked string table.
    static {
           String[] strings = new String[5];
           String string = "";
           int index = -1;
           do {
              char[] chars = string.toCharArray();
              for (int length = chars.length, i = 0; i < length; ++i) {
                 switch (i % 5) {
                 case 0: {
                    chars[i] ^= 'X';
                    break;
                 }
                 case 1: {
                    chars[i] ^= '\u0007';
                    break;
                 }
                 case 2: {
                    chars[i] ^= 'u';
                    break;
                 }
                 case 3: {
                    chars[i] ^= '(';
                    break;
                 }
                 default: {
                    chars[i] ^= '\r';
                    break;
                 }
                 }
              }
              final String s = new String(chars).intern();
              switch (index) {
                 case 0: {
                    strings[1] = s;
                    string = "";
                    strings = strings;
                    index = 1;
                    continue;
                 }
                 case 1: {
                    strings[2] = s;
                    string = "";
                    strings = strings;
                    index = 2;
                    continue;
                 }
                 case 2: {
                    strings[3] = s;
                    string = "";
                    strings = strings;
                    index = 3;
                    continue;
                 }
                 case 3: {
                    strings[4] = s;
                    STRINGS = strings;
                    break;
                 }
                 default: {
                    strings[0] = s;
                    string = "";
                    strings = strings;
                    index = 0;
                    continue;
                 }
                 }
                 break;
           } while (true);
    }

    static {
            FleeceGrazer.COLORS.put(DyeColor.WHITE, new float[] { 1.0f, 1.0f, 1.0f });
            FleeceGrazer.COLORS.put(DyeColor.ORANGE, new float[] { 0.85f, 0.5f, 0.2f });
            FleeceGrazer.COLORS.put(DyeColor.MAGENTA, new float[] { 0.7f, 0.3f, 0.85f });
            FleeceGrazer.COLORS.put(DyeColor.LIGHT_BLUE, new float[] { 0.4f, 0.6f, 0.85f });
            FleeceGrazer.COLORS.put(DyeColor.YELLOW, new float[] { 0.9f, 0.9f, 0.2f });
            FleeceGrazer.COLORS.put(DyeColor.LIME, new float[] { 0.5f, 0.8f, 0.1f });
            FleeceGrazer.COLORS.put(DyeColor.PINK, new float[] { 0.95f, 0.5f, 0.65f });
            FleeceGrazer.COLORS.put(DyeColor.GRAY, new float[] { 0.3f, 0.3f, 0.3f });
            FleeceGrazer.COLORS.put(DyeColor.SILVER, new float[] { 0.6f, 0.6f, 0.6f });
            FleeceGrazer.COLORS.put(DyeColor.CYAN, new float[] { 0.3f, 0.5f, 0.6f });
            FleeceGrazer.COLORS.put(DyeColor.PURPLE, new float[] { 0.5f, 0.25f, 0.7f });
            FleeceGrazer.COLORS.put(DyeColor.BLUE, new float[] { 0.2f, 0.3f, 0.7f });
            FleeceGrazer.COLORS.put(DyeColor.BROWN, new float[] { 0.4f, 0.3f, 0.2f });
            FleeceGrazer.COLORS.put(DyeColor.GREEN, new float[] { 0.4f, 0.5f, 0.2f });
            FleeceGrazer.COLORS.put(DyeColor.RED, new float[] { 0.6f, 0.2f, 0.2f });
            FleeceGrazer.COLORS.put(DyeColor.BLACK, new float[] { 0.1f, 0.1f, 0.1f });
         }

    // Other names callers use for the eating pose above.

    public float getGrazeProgress(float partialTicks) {
        return this.getHeadOffset(partialTicks);
    }

    public float getNeckAngle(float partialTicks) {
        return this.getEatingLegRotation(partialTicks);
    }

    public float getHeadPitch(float partialTicks) {
        return this.getEatingLegRotation(partialTicks);
    }
}
