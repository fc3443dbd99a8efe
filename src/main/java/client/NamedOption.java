package client;

import java.util.List;
import chat.ChatFormat;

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
    public int handle(List list) {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public Kind getKind() {
        return Kind.NAMED;
    }
}
