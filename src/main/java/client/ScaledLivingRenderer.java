/*
 * Draws Drifter entities with a serpent model and an extra overlay layer. The texture and scale
 * follow the entity's timer. Every doRender overload casts its entity to Drifter and hands it to
 * the typed doRender, which calls LoadingProgress.update before the parent render. The texture
 * paths come from masked strings, unmasked once in a static block.
 */
package client;

import game.Drifter;
import fendenex.OverlayLayer;
public class ScaledLivingRenderer extends BaseSelector {

    private static final ResourceLocation TEXTURE_DEFAULT;
    
    private static final ResourceLocation TEXTURE_ALTERNATE;

    public ScaledLivingRenderer( RenderManager renderManagerIn ) {
        
		super( renderManagerIn, 
			
			new ModelSerpent( 0.0F ), 
			
			1.0F
			
		);
        
		addLayer(new OverlayLayer( this ) );
    
	}

	public void doRender(Drifter entity, double x, double y, double z, float entityYaw, float partialTicks){
		
        LoadingProgress.update(entity, true);

		super.doRender(entity, x, y, z, entityYaw, partialTicks);
	
	}

    /**
     * In mode 0, a timer at or below zero gives the alternate texture and a timer above 80 gives
     * the default. Between those, the texture flips every five ticks: a timer of 37 gives 7 % 2 =
     * 1, the alternate, while 42 gives 0, the default. Outside mode 0, only a timer of exactly 80
     * picks the alternate.
     */
    protected ResourceLocation getTexture( Drifter entity ) {
		
		int age = Config.mode;
		int health	= entity.getTimer();
		int value	= health;
		
		if ( age == 0 ) {
			
			if ( value <= 0 ) {
				
				return TEXTURE_ALTERNATE;
			
			}
			
			value = health;
		
		}	
		
		int limit = 80;
		
		if (
			
			age == 0
			
		) {
			
			if (
				
				value > limit
				
			) {
				
				return TEXTURE_DEFAULT;
			
			}
			
			value = health / 5 % 2;
			limit = 1;
		
		}
		
		return value
			==
			
			limit ? 
				TEXTURE_ALTERNATE 
				:
				TEXTURE_DEFAULT;
    
	}

    protected void applyScale( Drifter entity, float partialTicks ) {
		
		// The base scale of 2 shrinks with the timer's value between frames. A timer of 110 with
		// partialTicks 0 gives 2 - 110/220*0.5 = 1.75. The scale is applied only in mode 0.
		float	f = 2.0F;
		
		int age = entity.getTimer();
		
		if (
			Config.mode == 0
		) {
			
			if (
				age
				>
				0 
			) {
			
				f -= (age - partialTicks) / 220.0F * 0.5F;
			
			}
			
			GlStateManager3.scale(f, f, f);
		
		}
	
	}

	@Override
    protected void preRenderCallback( LivingEntity2 entityliving, float f ) {
        
		applyScale((Drifter)entityliving, f);
    
	}

    @Override
	public void doRender( LivingEntity2 entity, double d0, double d1, double d2, float f, float f1 ) {

        doRender((Drifter)entity, d0, d1, d2, f, f1);
    
	}

    @Override
    protected ResourceLocation getEntityTexture( Entity entity ) {
		
        return getTexture((Drifter)entity);
    
	}

	@Override
    public void doRender( Entity entity, double d0, double d1, double d2, float f, float f1 ) {

        doRender((Drifter)entity, d0, d1, d2, f, f1);
    
	}

    @Override
	public void doRender( Entity3 entity, double x, double y, double z, float yaw, float partialTicks ) {

        doRender((Drifter)entity, x, y, z, yaw, partialTicks);
    
	}

	private static final String[] STRINGS;
	static {
		
		// the texture paths are kept masked and are unmasked here, one per pass
		String[] values = new String[2];
		// Each pass XORs the text with a five-entry key chosen by index mod 5, then stores the
		// result in target[slot]. The first pass fills slot 0. The second fills slot 1, then
		// publishes the array and builds both ResourceLocations from it.
		String[] target = values;
		int slot = 0;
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
						
						switch ( index % 5 ) {
							case 0:
								key = 38;
								break;
							case 1:
								key = 37;
								break;
							case 2:
								key = 40;
								break;
							case 3:
								key = 46;
								break;
							default:
								key = 87;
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
							target[slot] = value;
							// STRINGS must be assigned before the two ResourceLocations, because
							// both read from it.
							STRINGS = values;
							TEXTURE_DEFAULT = new ResourceLocation(ScaledLivingRenderer.STRINGS[0]);
							TEXTURE_ALTERNATE = new ResourceLocation(ScaledLivingRenderer.STRINGS[1]);
							break outer;
						default:
							target[slot] = value;
							target = values;
							slot = 1;
							text = "";
							stage = 0;
							continue outer;
					}
				
				}
				
				skip = 0;
			
			}
		
		}
	
	}
		
}
