/*
 * Defines an ore block, listed in the solid creative tab, that drops Items.GEM, reports map colour
 * COLOR_INDEX_14 and counts as a full cube. The fortune-aware drop count starts from
 * quantityDropped and is then bounded.
 */
package client;

import java.util.Random;
import game.CreativeTabs;
import game.Item4;
import mod.Items;
import game.Material;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.AgentState;

public class GemOreBlock extends Config {
    public GemOreBlock(Material material) {
        super(material);
        this.setCreativeTab(CreativeTabs.SOLID);
    }

    @Override
    public int quantityDropped(Random random) {
        // nextInt(2) yields 0 or 1, so the base drop is 2 or 3.
        return 2 + random.nextInt(2);
    }

    @Override
    public int quantityDroppedWithBonus(int fortune, Random random){
        // Adds 0 to fortune extra and clamps to 1..5, so fortune 3 with a base of 3 and a roll of
        // 3 gives 6, clamped to 5; a fortune below zero makes nextInt throw.
        return MathHelper.clamp(this.quantityDropped(random) + random.nextInt(fortune+1),1,5);
    }

    @Override
    public Item4 getItemDropped(BlockState state, Random random, int fortune) {
        return Items.GEM;
    }

    @Override
    public AgentState getMapColor(BlockState state) {
        return AgentState.COLOR_INDEX_14;
    }


    @Override
    public boolean isFullCube() {
        return true;
    }
}
