package client;

public abstract class Command {

    private String name;

    public Command(String name) {
        this.name = name;
    }

    public abstract void execute(String label, String[] args);
    public abstract String getUsage();
    public abstract String getDescription();

    public String getName() {
        return name;
    }
}
