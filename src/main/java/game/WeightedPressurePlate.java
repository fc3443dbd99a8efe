/*
 * A pressure plate whose power, kept in the POWER block property, grows with the number of
 * entities on it, capped at maxWeight. The base class reads input through getInputPower and reads
 * or writes power through getPowerFromState and withPower. These forward to the methods that count
 * entities and that read or write POWER. Block metadata holds the power value directly.
 */
package game;

import client.AbstractRedstoneBlock;
import client.BlockState;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import client.IntegerProperty;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity;
import client.Config;
import client.Property2;

public class WeightedPressurePlate extends AbstractRedstoneBlock {
  public static final IntegerProperty POWER;
  private final int maxWeight;

  static {
    char[] chars = "".toCharArray();
    int index = 0;

    // each character is XORed with a key cycling through five values
    while (index < chars.length) {
      chars[index] = (char) (chars[index] ^
              switch (index % 5) {
                case 0 -> 111;
                case 1 -> 51;
                case 2 -> 91;
                case 3 -> 77;
                default -> 28;
              });
      index++;
    }
    // POWER takes values 0 to 15, the range computeRedstoneStrength gives under mode 0.
    POWER = IntegerProperty.create(new String(chars).intern(), 0, 15);
  }

  public WeightedPressurePlate(String name, final Material material, final int maxWeight) {
    super(material);
    // New plates start unpowered.
    this.setDefaultState(
            this.stateContainer
                    .getDefaultState()
                    .withProperty(POWER, 0)
    );
    this.maxWeight = maxWeight;
  }

  @Override
  protected int computeRedstoneStrength(final World world, final BlockPos3 pos) {
    int cfg = Config.mode;
    // This counts entities of any kind in the detection box and caps the count at maxWeight; a
    // maxWeight of 0 gives 0, so the division below is never reached.
    int i = Math.min(world.getEntitiesWithinBox(Entity.class, getDetectionBox(pos)).size(), this.maxWeight);

    if (cfg == 0) {
      if (i > 0) {
        float f = (float) Math.min(this.maxWeight, i) / this.maxWeight;

        // The count is scaled to 0..15 and rounded up, so one entity gives at least 1: with
        // maxWeight 10 and 3 entities, 0.3 × 15 = 4.5 rounds to 5.
        i = MathHelper.ceil(f * 15.0F);
      }
      else i = 0;
    }
    // Under other modes the capped count itself is returned, unscaled.
    return i;
  }

  @Override
  protected int getRedstoneStrength(final BlockState state) {
    return (int) state.getValue(POWER);
  }

  @Override
  protected BlockState setRedstoneStrength(final BlockState state, final int level) {
    return state.withProperty(POWER, level);
  }

  @Override
  public int tickRate(final World worldIn) {
    return 10;
  }

  @Override
  public BlockState getStateFromMeta(final int meta) {
    // Metadata is the power level itself, so meta and state map one to one.
    return this.getDefaultState().withProperty(POWER, meta);
  }

  @Override
  public int getMetaFromState(final BlockState state) {
    return (int) state.getValue(POWER);
  }

  @Override
  protected BlockStateContainer createBlockState() {
    return new BlockStateContainer(this, new Property2[]{POWER});
  }

  /* The base's names for the three above. */

  @Override
  protected int getInputPower(World world, BlockPos3 pos) {
    return this.computeRedstoneStrength(world, pos);
  }

  @Override
  protected int getPowerFromState(BlockState state) {
    return this.getRedstoneStrength(state);
  }

  @Override
  protected BlockState withPower(BlockState state, int power) {
    return this.setRedstoneStrength(state, power);
  }
}
