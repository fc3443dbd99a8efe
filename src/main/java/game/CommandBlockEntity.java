/*
 * Keeps a command block's state in one sender object that is bound to this entity when it is
 * constructed. Saving and loading handle the base entity fields first and then the sender's, and
 * the update packet carries a freshly written tag for this position.
 */
package game;

import client.CompoundTag;
import core.EnumStringStore;
import client.Packet;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.TileUpdatePacket;

/**
 * A block that executes commands given to it.
 */
public class CommandBlockEntity extends TileEntity {
  private final CommandSource commandSender = new CommandBlockSender(this);

  @Override
  public void save(CompoundTag tag) {
    super.save(tag);
    this.commandSender.write(tag);
  }

  @Override
  public void load(CompoundTag tag) {
    super.load(tag);
    this.commandSender.read(tag);
  }

  @Override
  public Packet getUpdatePacket() {
    CompoundTag tag = new CompoundTag();
    this.writeNbt(tag);
    // Each call writes into a new compound, so every packet holds its own snapshot; 2 is passed
    // through as the packet's action code.
    return new TileUpdatePacket(this.pos, 2, tag);
  }

  public CommandSource getCommandSource() {
    return this.commandSender;
  }

  /** = {@link #getCommandSource()} (the server's command-block edit). */
  public CommandSource getLogic() {
    return this.getCommandSource();
  }

  public EnumStringStore getLastOutput() {
    return this.commandSender.getStringStore();
  }
}
