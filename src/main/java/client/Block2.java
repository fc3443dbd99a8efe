/*
 * Packet that carries one ContextHolder as a JSON string. read parses the buffer's string into a
 * holder through the shared Gson, and write serializes the held holder back. Handling is double
 * dispatch: handle casts the Visitable to a Visitor, and visit passes this packet to
 * visitor.handle. The no-argument constructor leaves the holder null until read runs.
 */
package client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import chat.Style2;
import game.Visitor;
import chat.StyleAdapter;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ComponentAdapter;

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
        // 32767 is passed to readString as the length limit, so the whole holder must fit in that
        // one string.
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
    public void handle(final Visitable visitable) {
        // A Visitable that is not a Visitor makes this cast throw ClassCastException.
        this.visit((Visitor)visitable);
    }
    
    static {
        // Exact-type adapters cover Event, ContextHolder.Players and ContextHolder, while the
        // hierarchy adapters also apply to every subclass of Component and Style2.
        GSON = new GsonBuilder().registerTypeAdapter(Event.class, new EventAdapter()).registerTypeAdapter(ContextHolder.Players.class, new StyleSerializer()).registerTypeAdapter(ContextHolder.class, new ContextHolderSerializer()).registerTypeHierarchyAdapter(Component.class, new ComponentAdapter()).registerTypeHierarchyAdapter(Style2.class, new StyleAdapter()).registerTypeAdapterFactory(new CustomTypeAdapterFactory()).create();
    }

    public ContextHolder getResponse() {
        return this.getHolder();
    }
}
