/*
 * An item type with subtypes that passes the damage value through unchanged as metadata. Its
 * unlocalized name gets a suffix that a supplied function computes from each stack.
 */
package client;

import com.google.common.base.Function;
import game.IndexedNameFunction;
import game.ItemStack;
import game.BlockBase2;

public class BiomeProvider extends BlockBase2
{
    protected final Config baseConfig;
    protected final Function nameFunction;
    
    public BiomeProvider(Config config, Config base, Function function)
    {
        super(config);
        this.baseConfig = base;
        this.nameFunction = function;
        this.setMaxDamage(0);
        this.setHasSubtypes(true);
    }
    
    public BiomeProvider(Config config, Config base, String[] strings)
    {
        // Wraps the name array in an IndexedNameFunction, which becomes the function
        // getUnlocalizedName applies.
        this(config, base, (Function)(new IndexedNameFunction(strings)));
    }
    
    @Override
    public int getMetadata(int par1)
    {
        return par1;
    }
    
    @Override
    public String getUnlocalizedName(ItemStack stack)
    {
        // Joins the base name and the function's result with a dot. For example, base "x" and
        // result "red" give "x.red".
        return String.valueOf(super.getBaseName()) + "." + (String)this.nameFunction.apply(stack);
    }
}
