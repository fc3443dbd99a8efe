/*
 * Checked exception carrying a message plus extra arguments, handed back as the same array by
 * getArgs().
 */
package client;

public class CommandException extends Exception {
    private final Object[] args;

    public CommandException(String string, Object... objectArray) {
        super(string);
        this.args = objectArray;
    }

    public Object[] getArgs() {
        return this.args;
    }
}
