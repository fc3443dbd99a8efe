/*
 * A block built on DiodeBlock that stores a facing, an AGE from 1 to 4 and a POWERED flag. AGE
 * sets the delay and can be cycled by a player. POWERED is worked out from side input each time
 * the state is read, not stored. The powered and unpowered hooks swap between two block variants
 * and copy all three properties across, so only the block type changes. Metadata packs the facing
 * and AGE into one int, and the two meta methods undo each other for AGE.
 */
package client;

import java.util.Random;
import game.BlockAccess;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.BlockStateContainer;
import Lorvilix.Blocks;
import game.DiodeBlock;
import game.Item4;
import mod.Items;
import game.Player2;
import game.Direction3;
import game.World;

public class GrowingPlantBlock extends DiodeBlock {

    public static final BooleanProperty POWERED; public static final IntegerProperty AGE;
	static {
		
		// the property names are kept masked and are unmasked here, one per pass
		BooleanProperty powered = null;
		// Each pass of the outer loop unmasks the current text: it XORs every char with a key
		// chosen by its index mod 5, then interns the result. The stage value picks which property
		// the result names: stage -1 builds POWERED, then stage 0 builds AGE and leaves the loop.
		String text = "";
		int stage = -1;
		
		outer: while ( true ) {
			
			int current = stage;
			char[] chars = text.toCharArray();
			int length = chars.length;
			int index = 0;
			int remaining = length;
			char[] buffer = chars;
			int skip;
			
			if ( length == 1 ) {
				
				skip = 0;
			
			} else {
				
				skip = 1;
			
			}
			
			while ( true ) {
				
				if ( skip == 0 ) {
					
					char[] data = buffer;
					int position = index;
					
					while ( true ) {
						
						char c = data[position];
						int key;
						
						// The key repeats every five chars, so the char at index 7 uses the same
						// key as the one at index 2.
						switch ( index % 5 ) {
							case 0:
								key = 96;
								break;
							case 1:
								key = 70;
								break;
							case 2:
								key = 4;
								break;
							case 3:
								key = 51;
								break;
							default:
								key = 59;
								break;
						}
						
						data[position] = (char)( c ^ key );
						index++;
						
						if ( remaining != 0 ) {
							
							break;
						
						}
						
						data = buffer;
						position = remaining;
					
					}
					
					skip = 1;
					continue;
				
				}
				
				if ( remaining <= index ) {
					
					String value = new String(buffer).intern();
					
					switch ( current ) {
						case 0:
							// AGE only allows 1 to 4, which is why the default state,
							// getStateFromMeta and getDelay never see a zero.
							AGE = IntegerProperty.create(value, 1, 4);
							break outer;
						default:
							powered = BooleanProperty.create(value);
							text = "";
							stage = 0;
							continue outer;
					}
				
				}
				
				skip = 0;
			
			}
		
		}
		
		// POWERED is assigned once, after the loop. A static final field cannot be set from inside
		// the continuing loop pass that built it.
		POWERED = powered;
	
	}
    
    protected GrowingPlantBlock( boolean flag ) {
        
		super(flag);
		
		// POWERED starts false here, but getActualState replaces it with the live lock check
		// whenever the state is read.
		this.setDefaultState(
			stateContainer.getDefaultState().withProperty(FACING, Direction3.NORTH).withProperty(AGE, 1).withProperty(POWERED, false));
		
	}

    @Override
	public BlockState getActualState( BlockState blockstate, BlockAccess iblockaccess, BlockPos3 blockposition ) {
		
		// POWERED is rebuilt from the neighbours on every read, which is why getStateFromMeta can
		// always set it to false.
		return blockstate.withProperty(POWERED, isLocked(iblockaccess, blockposition, blockstate));
	
	}

    @Override
	public boolean onBlockActivated( World world, BlockPos3 position, BlockState blockstate, 
		
		Player2 entityhuman, Direction3 enumdirection, 
		
		float f, float f1, float f2 
		
	) {
		
		boolean	result	= entityhuman.capabilities
			.allowEdit;
        
		// Only in mode 0 does activation change the block. Outside that mode the call just reports
		// the player's allowEdit flag and leaves the state alone.
		if ( Config.mode == 0 ) {
			
			if (
				!result
			){
				
				return false;
			
			}
			// cycleProperty moves AGE one step through its allowed values, such as from 2 to 3.
			world.setBlockState(position, 
				
				blockstate.cycleProperty(AGE), 
				
				3	
				
			);
			result = true;
		
		}
		
		return result;
	
	}

	@Override
    protected int getDelay( BlockState blockstate ) {
		
		// The delay is twice AGE, so AGE 3 gives 6.
		return (Integer)blockstate.getValue(AGE) * 2;
		
	}

	@Override
    protected BlockState getPoweredState( BlockState blockstate ) {
		
		Integer	integer		= (Integer)blockstate.getValue(AGE);
		Boolean	boolean1	= (Boolean)blockstate.getValue(POWERED);
		Direction3	enumdirection	= (Direction3)blockstate.getValue(FACING);
		
		// Only the block type changes between the powered and unpowered variants. Facing, AGE and
		// POWERED are copied over unchanged, so the swap keeps the player's setting.
		return Blocks.POWERED_GROWING_PLANT.getDefaultState().withProperty(FACING, 
			
			enumdirection	
			
		).withProperty(AGE, integer).withProperty(POWERED, boolean1);
		
	}

	@Override
    protected BlockState getUnpoweredState( BlockState blockstate ) {
		
		Integer	integer		= (Integer)blockstate.getValue(AGE);
		Boolean	boolean1	= (Boolean)blockstate.getValue(POWERED);
		Direction3	enumdirection	= (Direction3)blockstate.getValue(FACING);
		
		return Blocks.GROWING_PLANT.getDefaultState().withProperty(FACING, enumdirection).withProperty(AGE, integer).withProperty(POWERED, boolean1);
	
	}

    @Override
	public Item4 getItemDropped( BlockState iblockdata, Random random, int i ) {
       
	   return Items.GROWING_PLANT;
	
	}

    @Override
	public Item4 getItem( World world, BlockPos3 blockposition ) {
       
	   return Items.GROWING_PLANT;
	
	}

    @Override
	public boolean isLocked( BlockAccess iblockaccess, BlockPos3 blockposition, 
		
		BlockState iblockdata 
	
	) {
		
		// In mode 0, any positive side input locks the block. Outside mode 0 the raw input is
		// kept, and its lowest bit decides, so an input of 3 locks and 2 does not.
		int i = getSideInput(iblockaccess, blockposition, iblockdata);

		if (
			Config.mode == 0
		) {
			
			if (
				i
				>
				0
			) {
			
				return true;
			
			}
			
			i = 0;
		
		}

        return ( i & 1 ) != 0;
    
	}

	@Override
    protected boolean isAlternateInput( Config config ) {
		
        return isDiode(config);
    
	}

    @Override
	public void randomDisplayTick( World world, BlockPos3 blockposition, 
		
		BlockState iblockdata, 
		
		Random random 
		
	) {
		
		if (
			!spawnParticles
		) {
			
			return;
		
		}
		
		Direction3	enumdirection = (Direction3)iblockdata.getValue(FACING);
		
		// The particle starts at the block centre, 0.4 up from the base, with each axis shifted at
		// random by up to 0.1 either way.
		double	d0 = blockposition.getX() + 
			
			0.5F + 
			
			(random.nextFloat() - 0.5F) * 0.2;
		double	d1 = blockposition.getY() + 
			
			0.4F + 
			
			(random.nextFloat() - 0.5F) * 0.2;
		double	d2 = blockposition.getZ() + 
			
			0.5F + 
			
			(random.nextFloat() - 0.5F) * 0.2;
		
		// In mode 0 the offset is counted in sixteenths of a block. Half the time it is AGE*2-1,
		// so AGE 2 gives 3/16 = 0.1875; otherwise it is -5/16 = -0.3125. Outside mode 0 it stays
		// at -5.0.
		float	f = -5.0F;
        
		if (
			Config.mode == 0
		) {
			
			if (random.nextBoolean()) {
				
				f = (Integer)iblockdata.getValue(AGE) * 2 - 1;
			
			}
			
			f /= 16.0F;
		
		}
		
		// The offset is pushed along the facing's X and Z steps, so the particle moves forward or
		// back along the way the block faces.
		double	d3 = f * enumdirection.getOffsetX();
		double	d4 = f * enumdirection.getOffsetZ();
		
		world.spawnParticle(
			ParticleType.REDSTONE, 
			
			d0 + d3, 
			
			d1, 
			
			d2 + d4, 
			
			0.0, 0.0, 0.0, new int[0]
		
		);
	
	}

    @Override
	public void breakBlock( World worldIn, BlockPos3 pos, 
		
		BlockState state 
		
	) {
		
		super.breakBlock(worldIn, pos, state);
		
		// Neighbours are told only after the parent class has removed the block, so they read the
		// updated world.
		notifyNeighbors(worldIn, pos, state);
	
	}

    @Override
	public BlockState getStateFromMeta( int i ) {
	
		// AGE comes from the bits above the low two, so meta 10 gives 1 + (10 >> 2) = 3. The whole
		// value goes to getHorizontal to pick the facing.
		return getDefaultState().withProperty(FACING, 
			
			Direction3.getHorizontal(
				
				i	
			
			)	
			
		).withProperty(POWERED, false).withProperty(AGE, 1 + (i >> 2));
	
	}

    @Override
	public int getMetaFromState( BlockState iblockdata ) {
		
		int i = 0;
		
		i |= ((Direction3) iblockdata.getValue(FACING)).getHorizontalIndex();
		// The cast and subtraction happen before the shift, so AGE 3 with facing index 2 packs to
		// 2 | (2 << 2) = 10.
		i |= (Integer)iblockdata.getValue(AGE) - 1 << 2;
		
		return i;
	
	}

    @Override
	protected BlockStateContainer createBlockState() {
		
		// The state container holds exactly these three properties, and every withProperty call in
		// this class uses them.
		return new BlockStateContainer(this, new Property2[] {

			FACING, AGE, POWERED

		});
	
	}
	
}
