/*
 * Swaps the client's static task lists for two probe tasks around every test and puts the
 * originals back afterwards, since ClientState's lists are shared by the whole run. The Client
 * entry points (onKey, onTick, onRenderWorld, onText) are called directly, and each probe's
 * counters show which events and which enable or disable calls reached it.
 */
package mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import client.BaseTask;
import client.Category;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ClientState;

/** The client mod's rules: a key toggles its task; the game's events reach the enabled tasks only. */
class ClientTest
{
    /**
     * Counts every callback it gets; each test starts from zero because useProbes builds new
     * probes.
     */
    static class Probe extends BaseTask
    {
        int ticks;
        int frames;
        int enables;
        int disables;
        final List<String> lines = new ArrayList<>();

        Probe(int key)
        {
            // The key is both the binding and part of the name, so the probes on keys 30 and 48
            // are named probe30 and probe48.
            super("probe" + key, "", Category.MISC, key);
        }

        @Override
        public void onTick()
        {
            ++this.ticks;
        }

        @Override
        public void onRender()
        {
            ++this.frames;
        }

        @Override
        public void onText(String text)
        {
            this.lines.add(text);
        }

        @Override
        public void onEnable()
        {
            ++this.enables;
        }

        @Override
        public void onDisable()
        {
            ++this.disables;
        }
    }

    private List<BaseTask> saved;
    private List<BaseTask> savedOthers;
    private Probe first;
    private Probe second;

    @BeforeEach
    void useProbes()
    {
        this.saved = ClientState.tasks;
        this.savedOthers = ClientState.otherTasks;
        this.first = new Probe(30);
        this.second = new Probe(48);
        // Arrays.asList gives a fixed-size list, so tests can toggle the probes but not add or
        // remove tasks; otherTasks is replaced by an empty list as well.
        ClientState.tasks = Arrays.asList(new BaseTask[] {this.first, this.second});
        ClientState.otherTasks = new ArrayList<>();
    }

    /**
     * ClientState's fields are static, so without this, later tests in the same JVM would still
     * see the probes.
     */
    @AfterEach
    void restoreTasks()
    {
        ClientState.tasks = this.saved;
        ClientState.otherTasks = this.savedOthers;
    }

    @Test
    void keyTogglesOnlyTheTaskBoundToIt()
    {
        // Key 30 is the first probe's binding: one press enables it and calls onEnable once, and
        // the next press disables it and calls onDisable once.
        Client.onKey(30);
        assertTrue(this.first.isEnabled());
        assertFalse(this.second.isEnabled());
        assertEquals(1, this.first.enables);

        Client.onKey(30);
        assertFalse(this.first.isEnabled());
        assertEquals(1, this.first.disables);

        // Key 0 is bound to neither probe, so neither one changes.
        Client.onKey(0);
        assertFalse(this.first.isEnabled());
        assertFalse(this.second.isEnabled());
    }

    @Test
    void eventsReachEnabledTasksOnly()
    {
        this.first.setEnabled(true);

        Client.onTick();
        Client.onRenderWorld();
        Client.onText("line");

        assertEquals(1, this.first.ticks);
        assertEquals(1, this.first.frames);
        assertEquals(List.of("line"), this.first.lines);
        assertEquals(0, this.second.ticks);
        assertEquals(0, this.second.frames);
        assertTrue(this.second.lines.isEmpty());

        // Once the first probe is disabled, a further tick leaves its count at 1.
        this.first.setEnabled(false);
        Client.onTick();
        assertEquals(1, this.first.ticks);
    }
}
