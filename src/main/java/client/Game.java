/*
 * Builds a screen of draggable panels. initialize makes the fixed panels, then one group panel per
 * task category holding a node per task, then sliders for range settings and buttons for sinks;
 * each one gets a listener or callback bound to this screen and its source object.
 * layoutComponents gives task nodes a shared size, and layoutPanels gives every panel one width
 * and returns the largest panel size. initialize then uses that size and a scale derived from the
 * display to place panels in wrapping rows. Config.flag picks between two modes throughout. The
 * fixed panels are static, so each build replaces the panels shared by all instances.
 */
package client;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.RangeSetting;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.FontScaleCallback;

public final class Game extends BasePanel {
    ArrayList entries = new ArrayList<>();
    public static DraggableComponent firstPanel;
    public static DraggableComponent secondPanel;
    public static DraggableComponent thirdPanel;
    /**
     * Set by the first initialize call in flag-zero mode so later calls return early; in the other
     * mode it is never checked.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    public void initialize() {
        // compareAndSet succeeds only for the first caller, so with flag zero the panels are built
        // once even if initialize runs again or from two threads.
        if (Config.flag == 0 && !this.started.compareAndSet(false, true)) {
            return;
        }

        if (Config.flag == 0) {
            createFirstPanel();
            createSecondPanel();
        }
        createThirdPanel();

        // Maps each category to its group panel, so the first task of a category creates the group
        // and later tasks reuse it.
        Map<Category, GameDraggable> groups = new HashMap<Category, GameDraggable>();
        FontRenderer.prepare();

        for (BaseTask task : ClientState.getTasks()) {
            // In flag-zero mode, tasks in Category.NONE get no group and no node.
            if (Config.flag == 0 && task.getCategory() == Category.NONE) {
                continue;
            }
            GameDraggable group = groups.get(task.getCategory());
            if (group == null) {
                String name = task.getCategory().name().toLowerCase();
                // Turns the enum constant name into title case for the panel label, e.g. MOVEMENT
                // gives "movement" and then "Movement".
                name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                group = new GameDraggable(this, name);

                group.setHandlerLookup(handlerLookup);
                group.setLayout(new GridLayout(1, 0));
                group.setVisible(true);
                group.setResizable(false);
                group.setDraggable(true);
                addDraggable(group);
                groups.put(task.getCategory(), group);
            }

            // Each task gets a node and a WriteStateAction bound to that same task, so acting on
            // the node reaches the task it shows.
            ChunkEvent binding = new TaskNode(this, task.getName(), task);
            binding.addListener(new WriteStateAction(this, task));
            group.add(binding, new Cell2[]{Alignment.Fill});
        }

        for (RangeSetting setting : RangeSetting.all()) {
            // Range sliders are only built in flag-zero mode.
            if (Config.flag != 0) continue;
            GameDraggable group = groups.get(setting.getOwner().getCategory());
            // Settings whose current value is null are skipped, so no slider is made for them.
            if ((Double) setting.getValue() == null) {
                continue;
            }

            Adjustable slider = new SliderSetting(setting.getName());
            slider.setHeight(10);
            // Minimum, step and maximum are set before the value so the slider's range is already
            // in place when the value arrives.
            slider.setMin(setting.getMinimum());
            slider.setStep(setting.getIncrement());
            slider.setMax(setting.getMaximum());
            // The value is set once the range holds it (the slider keeps its value within its range).
            slider.setValue(setting.getValue());
            slider.setStep(setting.getIncrement());
            slider.setValueType(ValueType.DECIMAL);
            slider.setCallback(new RangeSettingCallback(this, setting));
            group.add(slider, new Cell2[]{Alignment.Fill});
        }

        for (Sink sink : Sink.all()) {
            // Sink buttons, like range sliders, are only added in flag-zero mode; each adds a
            // description label followed by its button to its owner's category group.
            if (Config.flag != 0) continue;
            GameDraggable group = groups.get(sink.getOwner().getCategory());
            Packet2 button = new ArrayElement(sink.getButtonText());
            button.addListener(new ChannelListener(this, sink));
            LabelWidget spacer = new LabelWidget(sink.getDescription());

            group.add(spacer, new Cell2[0]);
            group.add(button, new Cell2[0]);
        }

        // Sizing runs before placement because the grid cell below comes from the largest panel
        // that layoutPanels reports.
        layoutComponents();
        Minecraft2 mc = Minecraft2.getInstance();
        Dimension groupPanelSize = layoutPanels();
        int padding = 5;
        int posX = padding;
        int posY = padding;
        int zoom = mc.gameSettings.guiScale;
        int scale = zoom;
        // In flag-zero mode a guiScale of 0 means no user cap, so the cap becomes 1000 and the
        // loop alone decides the scale, which starts from 0.
        if (Config.flag == 0) {
            if (scale == 0) {
                zoom = 1000;
            }
            scale = 0;
        }

        // Raise the scale factor while the display still holds 320x240 at the next step.
        while (scale < zoom
                && mc.displayWidth / (scale + 1) >= 320
                && mc.displayHeight / (scale + 1) >= 240) {
            // Example with a 1920x1080 display and guiScale 0: 1920/1 and 1080/1 pass, then
            // 960x540, 640x360 and 480x270 pass, but 384x216 fails the height test, so scale ends
            // at 4.
            scale++;
        }

        for (Draggable g : getDraggables()) {
            g.setX(posX);
            g.setY(posY);

            // posX moves one cell right; nextRight is the right edge the following panel would
            // have there. maxRow is the display width divided by the scale, with at least 1 to
            // avoid dividing by zero.
            posX += groupPanelSize.width + padding;
            int nextRight = posX + groupPanelSize.width + padding;
            int maxRow = mc.displayWidth / Math.max(scale, 1);

            if (Config.flag == 0) {
                // Example: cell width 100, padding 5, display 1920 at scale 4 gives maxRow 480.
                // Panels go at x 5, 110, 215 and 320. After the fourth, nextRight is 530, which
                // exceeds 480, so the fifth starts a new row at x 5, one cell height plus padding
                // lower.
                if (nextRight > maxRow) {
                    posX = padding;
                    nextRight = posY + groupPanelSize.height + padding;
                    posY = nextRight;
                }
            } else {
                // In the other mode there is no row wrapping; each following panel's y becomes
                // nextRight plus maxRow.
                posY = nextRight + maxRow;
            }
        }
    }

    private void createFirstPanel() {
        HandlerLookup layout = this.getHandlerLookup();
        // Six empty labels are added; the panel's size then comes from the layout handler's
        // preferred size, so it takes whatever room those rows need.
        firstPanel = new DraggableComponent(strings[6]);
        firstPanel.setHandlerLookup(layout);
        LabelWidget spacer1 = new LabelWidget("");
        firstPanel.add(spacer1, new Cell2[0]);
        LabelWidget spacer2 = new LabelWidget("");
        firstPanel.add(spacer2, new Cell2[0]);
        LabelWidget spacer3 = new LabelWidget("");
        firstPanel.add(spacer3, new Cell2[0]);
        LabelWidget spacer4 = new LabelWidget("");
        firstPanel.add(spacer4, new Cell2[0]);
        LabelWidget spacer5 = new LabelWidget("");
        firstPanel.add(spacer5, new Cell2[0]);
        LabelWidget spacer6 = new LabelWidget("");
        firstPanel.add(spacer6, new Cell2[0]);

        firstPanel.setX(50);
        firstPanel.setY(50);
        Dimension size = layout.create(firstPanel).getPreferredSize(firstPanel);
        firstPanel.setWidth(size.width);
        firstPanel.setHeight(size.height);
        firstPanel.setVisible(true);
        firstPanel.setResizable(false);
        firstPanel.setDraggable(true);
        firstPanel.refresh();

        this.addDraggable(firstPanel);
    }

    private void createSecondPanel() {
        HandlerLookup layout = this.getHandlerLookup();
        secondPanel = new DraggableComponent(strings[1]);
        secondPanel.setHandlerLookup(layout);

        // Each of the four sliders runs 0 to 255 in integer steps of 1. The first three start at
        // 66 and the last at 128, and each gets a different callback bound to this screen.
        Adjustable redSlider = new SliderSetting(strings[0], 66.0, 0.0, 255.0, 1.0,
                ValueType.INTEGER);
        redSlider.update();
        redSlider.setCallback(new GameCallback(this));
        secondPanel.add(redSlider, new Cell2[]{Alignment.Fill});

        LabelWidget spacer1 = new LabelWidget("");
        secondPanel.add(spacer1, new Cell2[0]);

        Adjustable greenSlider = new SliderSetting(strings[2], 66.0, 0.0, 255.0, 1.0,
                ValueType.INTEGER);
        greenSlider.update();
        greenSlider.setCallback(new ScaleCallback(this));
        secondPanel.add(greenSlider, new Cell2[]{Alignment.Fill});

        LabelWidget spacer2 = new LabelWidget("");
        secondPanel.add(spacer2, new Cell2[0]);

        Adjustable blueSlider = new SliderSetting(strings[3], 66.0, 0.0, 255.0, 1.0,
                ValueType.INTEGER);
        blueSlider.update();
        blueSlider.setCallback(new FontScaleCallback(this));
        secondPanel.add(blueSlider, new Cell2[]{Alignment.Fill});

        LabelWidget spacer3 = new LabelWidget("");
        secondPanel.add(spacer3, new Cell2[0]);

        Adjustable alphaSlider = new SliderSetting(strings[4], 128.0, 0.0, 255.0, 1.0,
                ValueType.INTEGER);
        alphaSlider.update();
        alphaSlider.setCallback(new ColorListener(this));
        secondPanel.add(alphaSlider, new Cell2[]{Alignment.Fill});

        // layoutComponents runs before this panel is added, so it only resizes panels already
        // registered at that point.
        this.layoutComponents();

        secondPanel.setX(50);
        secondPanel.setY(50);
        Dimension size = layout.create(secondPanel).getPreferredSize(secondPanel);
        secondPanel.setWidth(size.width);
        secondPanel.setHeight(size.height);
        secondPanel.setVisible(true);
        secondPanel.setResizable(false);
        secondPanel.setDraggable(true);
        secondPanel.refresh();

        this.addDraggable(secondPanel);
    }

    private void createThirdPanel() {
        HandlerLookup layout = this.getHandlerLookup();
        thirdPanel = new DraggableComponent(strings[5]);
        thirdPanel.setHandlerLookup(layout);

        thirdPanel.setX(50);
        thirdPanel.setY(50);
        // No children are added, so the preferred size is just what the layout handler gives an
        // empty panel.
        Dimension size = layout.create(thirdPanel).getPreferredSize(thirdPanel);
        thirdPanel.setWidth(size.width);
        thirdPanel.setHeight(size.height);
        thirdPanel.setVisible(true);
        thirdPanel.setResizable(false);
        thirdPanel.setDraggable(true);
        thirdPanel.refresh();

        this.addDraggable(thirdPanel);
    }

    @Override
    protected void layoutComponents() {
        HandlerLookup layout = this.getHandlerLookup();
        Draggable[] draggables = this.getDraggables();

        NamedNode firstSample = new NamedNode(strings[8]);
        NamedNode secondSample = new NamedNode(strings[7]);

        // Two sample nodes are measured, and the larger width and height become the shared size,
        // so every task node is at least as big as both samples.
        Dimension firstSize = layout.create(firstSample).getPreferredSize(firstSample);
        Dimension secondSize = layout.create(secondSample).getPreferredSize(secondSample);

        int maxWidth = Math.max(firstSize.width, secondSize.width);
        int maxHeight = Math.max(firstSize.height, secondSize.height);

        for (Draggable draggable : draggables) {
            // In flag-zero mode only group panels are resized, and within them only task nodes; in
            // the other mode every component of every panel gets the shared height and keeps its
            // width.
            if (Config.flag == 0 && !(draggable instanceof GameDraggable)) continue;
            for (Component2 component : draggable.getComponents()) {
                if (Config.flag == 0) {
                    if (component instanceof ChunkEvent) {
                        component.setWidth(maxWidth);
                        component.setHeight(maxHeight);
                    }
                } else {
                    component.setHeight(maxHeight);
                }
            }

        }

        this.layoutPanels();
    }

    private Dimension layoutPanels() {
        Draggable[] draggables = this.getDraggables();
        int maxWidth = 0;
        int maxHeight = 0;

        for (Draggable draggable : draggables) {
            // First pass: each panel takes its preferred height, and the widest preferred width is
            // recorded. A minimized panel adds its tallest region to the height instead of its
            // full preferred height.
            Dimension size = draggable.getHandlerLookup().create(draggable).getPreferredSize(draggable);
            maxWidth = Math.max(maxWidth, size.width);
            draggable.setHeight(size.height);
            if (draggable.isMinimized()) {
                Rectangle[] bounds = draggable.getHandlerLookup().create(draggable).getRegions(draggable);
                for (Rectangle bound : bounds) {
                    maxHeight = Math.max(maxHeight, bound.height);
                }
            } else {
                maxHeight = Math.max(maxHeight, size.height);
            }
        }

        for (Draggable draggable : draggables) {
            // Second pass gives every panel the common width, so grid columns line up, and
            // refreshes it to apply the new size.
            draggable.setWidth(maxWidth);
            draggable.refresh();
        }

        return new Dimension(maxWidth, maxHeight);
    }

    /**
     * Shared text table, indexed by the panel titles (1, 5, 6), slider labels (0, 2, 3, 4) and
     * sample nodes (7, 8).
     */
    private static final String[] strings;

    // Decodes the XOR-encoded string table.
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // The key cycles through five values by character position, so positions 0, 5, 10
                // and so on share one key, and each string starts the cycle again at position 0.
                switch (pos % 5) {
                    case 0: {
                        key = 50;
                        break;
                    }
                    case 1: {
                        key = 83;
                        break;
                    }
                    case 2: {
                        key = 54;
                        break;
                    }
                    case 3: {
                        key = 27;
                        break;
                    }
                    default: {
                        key = 92;
                    }
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Each result is interned, so equal strings in the table share one instance.
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }
}
