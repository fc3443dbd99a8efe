/*
 * Registers a named option in the shared HandleRegistry.HANDLES under the prefix plus the format
 * text at construction; it reports a count of zero, is never hidden and is of integer kind.
 */
package client;

import java.util.List;
import chat.ChatFormat;
import registry.HandleRegistry;
import registry.Kind;

public class NamedOption implements HandleRegistry {

    private final String name;

    public NamedOption(String prefix, ChatFormat chatFormat) {
        this.name = prefix + chatFormat.getText();
        HandleRegistry.HANDLES.put(this.name, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int count(List list) {
        return 0;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public Kind kind() {
        return Kind.INTEGER;
    }
}
