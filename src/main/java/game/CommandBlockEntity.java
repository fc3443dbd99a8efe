package game;

/**
 * A block that executes commands given to it.
 */
public class CommandBlockEntity extends TileEntity {
  private final CommandSource commandSender = new CommandBlockSender(this);

  @Override
  public void writeNbt(CompoundTag tag) {
    super.writeNbt(tag);
    this.commandSender.write(tag);
  }

  @Override
  public void readNbt(CompoundTag tag) {
    super.readNbt(tag);
    this.commandSender.read(tag);
  }

  @Override
  public Packet getUpdatePacket() {
    CompoundTag tag = new CompoundTag();
    this.writeNbt(tag);
    return new TileUpdatePacket(this.pos, 2, tag);
  }

  public CommandSource getCommandSource() {
    return this.commandSender;
  }

  public EnumStringStore getLastOutput() {
    return this.commandSender.getLastOutput();
  }
}
