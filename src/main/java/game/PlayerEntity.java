/*
 * Defines a small animal-type entity that never despawns, pursues and targets Player2 entities,
 * saves two fields and removes itself after enough server ticks out of daylight. The constructor
 * sets its size, experience, and AI and targeting task lists, and applyEntityAttributes sets
 * health, speed and damage. The sound and NBT methods all read their texts from the STRINGS table
 * that the static block builds once. On the client side, each onLivingUpdate call only spawns
 * particles; on the server side it advances idleTimer, which the NBT read and write methods carry
 * across saves under matching keys.
 */
package game;

import client.AbstractEntitySearch;
import client.Attributes;
import client.CompoundTag;
import client.MoveToTargetGoal;
import client.SizedEntity;
import client.SmokeEmitterTask;
import client.Config;
import client.ParticleType;

public class PlayerEntity extends AnimalEntity
{
    // 闲置计时器，用于判断PlayerEntity在游戏中的闲置时间
    private int idleTimer = 0;

    // 标记PlayerEntity是否准备好执行某些行为
    private boolean ready = false;

    // 构造函数，初始化PlayerEntity的默认属性
    public PlayerEntity(World world)
    {
        super(world);
        this.experienceValue = 3; // 设置经验值
        // Width 0.4 and height 0.3 also set how far the particles spread in onLivingUpdate, and
        // they contain the 0.1 eye height.
        this.setSize(0.4F, 0.3F); // 设置实体的大小

        // 设置PlayerEntity的AI行为
        this.tasks.add(1, new WaitGoal(this)); // 游泳目标
        this.tasks.add(2, new PursueTargetGoal(this, Player2.class, 1.0D, false)); // 追逐指定的Player2实体
        this.tasks.add(3, new MoveToTargetGoal(this, 1.0D)); // 移动到目标位置
        this.tasks.add(7, new SizedEntity(this, Player2.class, 8f)); // 与Player2相关的目标，范围8
        this.tasks.add(8, new SmokeEmitterTask(this)); // 使用烟雾任务

        // 目标选择器
        this.targetTasks.add(1, new EntityAreaEffect(this, true)); // 范围效应
        this.targetTasks.add(2, new AbstractEntitySearch(this, Player2.class, true)); // 目标查找Player2实体
    }

    // 获取PlayerEntity的眼睛高度
    @Override
    public float getEyeHeight()
    {
        // At 0.1 the eyes sit inside the 0.3 height set in the constructor.
        return 0.1F;
    }

    // 注册实体的属性
    @Override
    protected void applyEntityAttributes()
    {
        // The parent call comes first, so the three base values below override any values the
        // parent assigns.
        super.applyEntityAttributes();

        // 设置最大生命值
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(8.0D);

        // 设置移动速度
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.25D);

        // 设置攻击伤害
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(2.0D);
    }

    // 判断PlayerEntity是否会消失
    @Override
    protected boolean canDespawn()
    {
        return false; // PlayerEntity不会消失
    }

    // 定义PlayerEntity的环境声音
    @Override
    protected String getLivingSound()
    {
        // STRINGS slot 0; slots 1 and 2 are the NBT keys, and slots 3 to 5 are the remaining
        // sounds.
        return STRINGS[0]; // 使用预定义的字符串获取环境声音
    }

    // 定义PlayerEntity受伤时的声音
    @Override
    protected String getHurtSound()
    {
        return STRINGS[3]; // 使用预定义的字符串获取受伤声音
    }

    // 定义PlayerEntity死亡时的声音
    @Override
    protected String getDeathSound()
    {
        return STRINGS[4]; // 使用预定义的字符串获取死亡声音
    }

    // 定义PlayerEntity移动时的声音
    @Override
    protected void playStepSound(BlockPos3 pos, Config state)
    {
        // pos and state are ignored, and volume 0.15 and pitch 1.0 are fixed for every step.
        this.playSound(STRINGS[5], 0.15F, 1.0F); // 播放自定义的步伐声音
    }

    // 获取掉落物品
    @Override
    protected Item4 getDropItem()
    {
        return null; // 没有掉落物品
    }

    // 读取PlayerEntity的自定义数据
    @Override
    public void readEntityFromNBT(CompoundTag compound)
    {
        // The parent data is read first, then both fields under STRINGS[1] and STRINGS[2], the
        // same keys writeEntityToNBT uses, so the timer and the flag survive a save and reload.
        super.readEntityFromNBT(compound);

        // 读取闲置计时器和准备状态
        this.idleTimer = compound.getInt(STRINGS[1]);
        this.ready = compound.getBoolean(STRINGS[2]);
    }

    // 保存PlayerEntity的自定义数据
    @Override
    public void writeEntityToNBT(CompoundTag compound)
    {
        // Mirrors readEntityFromNBT: the parent data comes first, then the same two keys.
        super.writeEntityToNBT(compound);

        // 保存闲置计时器和准备状态
        compound.putInt(STRINGS[1], this.idleTimer);
        compound.putBoolean(STRINGS[2], this.ready);
    }

    // 初始化声音设置
    @Override
    public void initSounds()
    {
        // 使用默认的步伐声音
        this.stepSound = defaultStepSound;
        // stepSound is assigned before the parent call, so it is already set when the parent runs.
        super.initSounds();
    }

    // 设置PlayerEntity是否准备好行动
    public void setReady(boolean ready)
    {
        // The only setter for ready; within this class, ready is otherwise only read when the
        // entity is saved.
        this.ready = ready;
    }

    // 每个游戏刻（tick）时进行的移动操作
    @Override
    public void onLivingUpdate()
    {
        super.onLivingUpdate(); // 调用父类的tickMovement方法

        // The client branch returns early, so idle counting and removal below run only on the
        // server side.
        if (this.world.isRemote) // 如果是客户端
        {
            // Two particles per tick. x and z offsets fall within half the width either way (±0.2
            // for width 0.4), y lies between the feet and the top, x and z velocities are in [-1,
            // 1), and y velocity is in (-1, 0], so the particles drift downward.
            for (int i = 0; i < 2; i++) {
                // 在客户端上生成粒子效果
                this.world.addParticle(
                        ParticleType.ENTITY_AMBIENT, this.posX + (this.rand.nextDouble() - 0.5D) * this.width, this.posY + this.rand.nextDouble() * this.height, this.posZ + (this.rand.nextDouble() - 0.5D) * this.width, (this.rand.nextDouble() - 0.5D) * 2.0D, -this.rand.nextDouble(), (this.rand.nextDouble() - 0.5D) * 2.0D);
            }

            return;
        }

        // Each server tick out of daylight adds one; nothing in this class lowers the timer except
        // loading a saved value.
        if (!this.isInDaylight())
        {
            ++this.idleTimer; // 闲置计时器增加
        }

        // The timer is not reset in daylight, so dark ticks add up across separate spells. For
        // example, 1000 dark ticks, then daylight, then 1400 more dark ticks reach 2400 and the
        // entity is discarded.
        if (this.idleTimer >= 2400)
        {
            // 如果闲置时间达到2400刻，销毁实体
            this.discard();
        }
    }

    // 判断PlayerEntity是否应该恐慌（例如逃跑）
    @Override
    protected boolean checkSpawnRules()
    {
        // Returns true unconditionally, whatever the surroundings.
        return true; // 始终返回true，表示应该恐慌
    }

    // 判断PlayerEntity是否可以在当前环境中生成
    @Override
    public boolean getCanSpawnHere()
    {
        // The parent checks run first; the player lookup runs only when they pass.
        boolean canSpawnHere = super.getCanSpawnHere();

        if (canSpawnHere)
        {
            // 如果满足生成条件，检查5格内是否有玩家
            Player2 player2 = this.world.getClosestPlayer(this, 5.0D);
            // The lookup radius is 5.0, so a player 4 blocks away blocks the spawn and one 6
            // blocks away does not.
            return player2 == null; // 如果没有玩家靠近，则返回true
        }
        else
        {
            return false; // 如果不满足生成条件，则不生成PlayerEntity
        }
    }

    // 获取PlayerEntity的掉落表
    @Override
    protected boolean canDropLoot()
    {
        return true;
    }

    // 解码后的字符串表
    private static final String[] STRINGS;

    /**
     * Fills the six STRINGS slots once when the class loads. step moves from -1 through 0 to 4,
     * filling indices 0 to 5 in order, and the loop stops after index 5.
     */
    static
    {
        String[] strs = new String[6];
        int index = 0;
        String encoded = "";
        int step = -1;
        decode:
        while (true)
        {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            // 长度大于1时先比较位置，否则先解码一个字符
            boolean compare = length != 1;

            while (true) {
                if (!compare) {
                    char[] buffer = chars;
                    int at = pos;
                    while (true) {
                        char c = buffer[at];
                        char key;
                        // The key depends on the position modulo 5, so the five keys repeat every
                        // five characters; for example, position 7 uses the key for remainder 2.
                        int m = pos % 5;
                        if (m == 0) {
                            key = 'G';
                        }
                        else if (m == 1) {
                            key = 'J';
                        }
                        else if (m == 2) {
                            key = '\016';
                        }
                        else if (m == 3) {
                            key = '~';
                        }
                        else {
                            key = '\004';
                        }
                        // Each pass XORs one character in place, then returns control to the
                        // length check below.
                        buffer[at] = (char) (c ^ key);
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        at = length;
                    }
                    compare = true;
                    continue;
                }

                // Once pos reaches the length, every character has been processed; the array
                // becomes an interned string stored at the current index.
                if (length <= pos) {
                    String value = (new String(chars)).intern();
                    strs[index] = value;

                    // currentStep 4 means index 5 was just filled, so the whole build ends here.
                    if (currentStep == 4) {
                        break decode;
                    }

                    if (currentStep == 0) {
                        index = 2;
                        step = 1;
                    }
                    else if (currentStep == 1) {
                        index = 3;
                        step = 2;
                    }
                    else if (currentStep == 2) {
                        index = 4;
                        step = 3;
                    }
                    else if (currentStep == 3) {
                        index = 5;
                        step = 4;
                    }
                    else {
                        // Only the initial step of -1 reaches this branch, which moves on to index
                        // 1.
                        index = 1;
                        step = 0;
                    }
                    encoded = "";
                    continue decode;
                }
                compare = false;
            }
        }
        // The field is assigned once, after the loop, so it holds the complete table.
        STRINGS = strs;
    }
}
