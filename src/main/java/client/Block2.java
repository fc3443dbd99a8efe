package client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import chat.Style2;
import game.Visitor;

public class Block2 implements Packet
{
    private static final Gson GSON;
    private ContextHolder holder;
    
    public Block2() {
    }
    
    public Block2(final ContextHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void read(final PacketBuffer packetBuffer) {
        this.holder = Block2.GSON.fromJson(packetBuffer.readString(32767), ContextHolder.class);
    }
    
    @Override
    public void write(final PacketBuffer packetBuffer) {
        packetBuffer.writeString(Block2.GSON.toJson(this.holder));
    }
    
    public void visit(final Visitor visitor) {
        visitor.handle(this);
    }
    
    public ContextHolder getHolder() {
        return this.holder;
    }
    
    @Override
    public void dispatch(final Visitable visitable) {
        this.visit((Visitor)visitable);
    }
    
    static {
        GSON = new GsonBuilder().registerTypeAdapter(Event.class, new EventSerializer()).registerTypeAdapter(Style.class, new StyleSerializer()).registerTypeAdapter(ContextHolder.class, new ContextHolderSerializer()).registerTypeHierarchyAdapter(Component.class, new ComponentSerializer()).registerTypeHierarchyAdapter(Style2.class, new Style2Serializer()).registerTypeAdapterFactory(new CustomTypeAdapterFactory()).create();
    }
}
