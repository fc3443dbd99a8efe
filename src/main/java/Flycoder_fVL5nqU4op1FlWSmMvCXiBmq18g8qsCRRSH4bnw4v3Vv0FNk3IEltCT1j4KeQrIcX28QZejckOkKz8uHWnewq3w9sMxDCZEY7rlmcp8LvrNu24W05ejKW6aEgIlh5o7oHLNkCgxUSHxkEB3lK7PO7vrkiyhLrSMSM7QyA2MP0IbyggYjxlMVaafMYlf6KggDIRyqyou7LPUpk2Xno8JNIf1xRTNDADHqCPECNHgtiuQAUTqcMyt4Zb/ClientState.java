package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import client.BaseTask;
import client.BaseTaskImpl;
import client.ItemSwapTask;
import client.BlockTargetTracker;
import client.DefaultTask;
import client.FakePlayerTask;
import client.ItemSwitchTask;
import client.KeyboardTask;
import client.ResourceTask;
import mod.AutoPillarTask;
import mod.AutoRespawnTask;
import client.Category;
import client.DebugSettings;
import client.Timer;
import client.ChatComponent;
import client.ConfiguredTask;
import client.HealTask;
import client.HitboxRenderer;
import client.HudOverlay;
import client.StatusQuery;
import client.SwimBehavior;
import client.ThresholdGuard;
import client.ToggleSneakModule;

public class ClientState {
    public static ItemTask state3;
    public static KillAuraTask state22;
    public static VoidTask state7;
    public static ZoomTask state12;
    public static BridgeTask state16;
    public static StatusQuery state35;
    public static UseTask state21;
    public static UpdateTask state23;
    public static ChatTask state20;
    public static ChatComponent state18;
    public static SneakTask Scheduler;
    public static MineTask state24;
    public static LogTask state37;
    public static SortingContext state56;
    public static PlaybackController state11;
    public static PathTask state9;
    public static TimedModule state5;
    public static NearestTargetTask2 state1;
    public static SprintTask state6;
    public static HealTask state26;
    public static ConnectionCheckTask state17;
    public static QuickTask state54;
    public static HotbarTask state40;
    public static RespawnTask state34;
    public static DispatcherTask Dispatcher;
    public static LootTask state44;
    public static AngleOption state27;
    public static NpcTask state51;
    public static SpeedBoostController state50;
    public static JumpTask state19;
    public static WaypointTask state53;
    public static LightTask state59;
    public static GlideTask state42;
    public static ProjectileTicker state4;
    public static AreaFill state38;
    public static NukerTask state39;
    public static DigTask state15;
    public static XrayTask state28;
    public static AutoTask state48;
    public static ToggleSneakModule state31;
    public static PotionTask state60;
    public static NoFallTask state36;
    public static CraftTask state58;
    public static HudOverlay state29;
    public static MobTask state2;
    public static EntityPickerTool state13;
    public static SwimBehavior state32;
    public static ConfiguredTask state57;
    public static WalkTask state55;
    public static HazardEscapeGoal state46;
    public static EatTask state45;
    public static FishTask state49;
    public static RotateTask state14;
    public static GiveTask state43;
    public static FireworkBurstTask state33;
    public static HitboxRenderer state52;
    public static SpecialRenderer state30;
    public static ThresholdGuard state25;
    public static YawTask state47;
    public static QueueTask state41;
    public static SpawnTask state8;

    public static List<BaseTask> tasks = Arrays.asList(new BaseTask[]{
            state3 = new ItemTask(), state22 = new KillAuraTask(),
            state7 = new VoidTask(), state12 = new ZoomTask(),
            state16 = new BridgeTask(), state35 = new StatusQuery(),
            state21 = new UseTask(), state23 = new UpdateTask(),
            state20 = new ChatTask(), state18 = new ChatComponent(),
            Scheduler = new SneakTask(), state24 = new MineTask(),
            state37 = new LogTask(), state56 = new SortingContext(),
            state11 = new PlaybackController(), state9 = new PathTask(),
            state5 = new TimedModule(), state1 = new NearestTargetTask2(),
            state6 = new SprintTask(), state26 = new HealTask(),
            state17 = new ConnectionCheckTask(), state54 = new QuickTask(),
            state40 = new HotbarTask(), state34 = new RespawnTask(),
            Dispatcher = new DispatcherTask(), state44 = new LootTask(),
            state27 = new AngleOption(), state51 = new NpcTask(),
            state50 = new SpeedBoostController(), state19 = new JumpTask(),
            state53 = new WaypointTask(), state59 = new LightTask(),
            state42 = new GlideTask(), state4 = new ProjectileTicker(),
            state38 = new AreaFill(), state39 = new NukerTask(),
            state15 = new DigTask(), state28 = new XrayTask(),
            state48 = new AutoTask(), state31 = new ToggleSneakModule(),
            state60 = new PotionTask(), state36 = new NoFallTask(),
            state58 = new CraftTask(), state29 = new HudOverlay(),
            state2 = new MobTask(), state13 = new EntityPickerTool(),
            state32 = new SwimBehavior(), state57 = new ConfiguredTask(),
            state55 = new WalkTask(), state46 = new HazardEscapeGoal(),
            state45 = new EatTask(), state49 = new FishTask(),
            state14 = new RotateTask(), state43 = new GiveTask(),
            state33 = new FireworkBurstTask(), state52 = new HitboxRenderer(),
            state30 = new SpecialRenderer(), state25 = new ThresholdGuard(),
            state47 = new YawTask(), state41 = new QueueTask(),
            state8 = new SpawnTask()
    });

    /**
     * Stages the game's code asks by these names (the first-person overlays, the movement packets, the slowdown
     * while using an item); no stage of the list above is known to be one of them, so they stand as tasks of their
     * own in the list below, off until switched.
     */
    public static final BaseTask overlaySetting = new BaseTask("OverlaySetting", "", Category.MISC, 0);
    public static final BaseTask movementPacketBlocker = new BaseTask("MovementPacketBlocker", "", Category.MISC, 0);
    public static final BaseTask itemSlowdownBypass = new BaseTask("ItemSlowdownBypass", "", Category.MISC, 0);

    /**
     * The mod's tasks whose classes the list above does not name (each stands in the code under its own
     * name): created here once as well, so that every task of the mod has its key and its hooks.
     */
    public static List<BaseTask> otherTasks = Arrays.asList(new BaseTask[]{
            new AutoPillarTask(), new AutoRespawnTask(), new ChatRepeatTask(),
            new KeyboardTask(), new ItemSwitchTask(), new ItemSwapTask(),
            new FakePlayerTask(), new BlockTargetTracker(),
            new BaseTaskImpl(), new ResourceTask(), new DefaultTask(),
            overlaySetting, movementPacketBlocker, itemSlowdownBypass
    });
    // Finds a task whose name or string form matches, ignoring case and surrounding whitespace.
    public static BaseTask find(String name) {
        return getTasks().stream()
                .filter(t -> t.getName().trim().equalsIgnoreCase(name.trim())
                        || t.toString().trim().equalsIgnoreCase(name.trim())
                )
                .findFirst().orElse(null);
    }

    public static String describe(String name) {
        return find(name).getDescription();
    }

    public static int idOf(String name) {
        return find(name).getOrder();
    }

    /** The switches of the mod's debug command. */
    public static DebugSettings settings = new DebugSettings();
    /** The speed stage under the name the sneak task reads it by. */
    public static SpeedBoostController stage50 = state50;

    /** The mod's stopwatches, which the reset command restarts. */
    public static final Timer alpha = new Timer();
    public static final Timer beta = new Timer();
    public static final Timer gamma = new Timer();
    public static final Timer delta = new Timer();
    public static final Timer epsilon = new Timer();
    public static final Timer zeta = new Timer();
    public static final Timer eta = new Timer();
    public static final Timer theta = new Timer();
    public static final Timer iota = new Timer();
    public static final Timer kappa = new Timer();
    public static final Timer lambda = new Timer();
    public static final Timer mu = new Timer();
    public static final Timer nu = new Timer();
    public static final Timer xi = new Timer();
    public static final Timer omicron = new Timer();
    public static final Timer pi = new Timer();

    public static List<BaseTask> getTasks() {
        List<BaseTask> all = new ArrayList<BaseTask>(tasks);
        all.addAll(otherTasks);
        return all;
    }
}
