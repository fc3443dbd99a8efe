package client;

public abstract class Command {

    private String name;

    public Command(String name) {
        this.name = name;
    }

    /** Runs the command; commands override execute or processCommand (the first passes to the second). */
    public void execute(String label, String[] args) { this.processCommand(label, args); }
    public void processCommand(String label, String[] args) { }
    /** The usage line; commands override getUsage or getSyntax (the other name passes to it). */
    public String getUsage() { return this.getSyntax(); }
    public String getSyntax() { return ""; }
    public String getDescription() { return this.getUsage(); }

    public String getName() {
        return name;
    }
}
