/*
 * Stores a task with its display strings. Each entry is appended, as it is constructed, to one
 * static list shared by every entry, and getRegistry returns that list directly for callers to
 * read or change.
 */
package client;

import java.util.ArrayList;

/**
 * A task with its name, subtitle and aliases, kept in a shared registry.
 */
public class TaskEntry {

    private BaseTask task;
    private String[] aliases;

    public String name;
    private String subtitle;

    private static ArrayList registry = new ArrayList();

    /**
     * Adds this entry to the shared registry.
     */
    public TaskEntry (final BaseTask task, final String subtitle, final String name, final String[] aliases) {
        setTask(task);
        setSubtitle(subtitle);
        setName(name);

        // The caller's array is kept, not copied, so later changes to it show through getAliases.
        this.aliases = aliases;

        // Each construction adds one element, so two entries with equal fields appear twice.
        TaskEntry.getRegistry().add(this);
    }

    public BaseTask getTask () {
        return task;
    }

    public void setTask (BaseTask task) {
        this.task = task;
    }

    public static ArrayList getRegistry () {
        return registry;
    }

    public String getSubtitle () {
        return subtitle;
    }

    public String getName () {
        return name;
    }

    public void setName(String name){
        this.name=name;
    }

    public void setSubtitle (String subtitle) {
        this.subtitle = subtitle;
    }

    public String[] getAliases () {
        return aliases;
    }
}
