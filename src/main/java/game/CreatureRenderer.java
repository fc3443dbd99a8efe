/*
 * Renders a FloatingAnimal with a BlazeModel and one shared texture. The static initializer builds
 * the texture path once by XOR-transforming a character array and interning the result, then
 * creates the ResourceLocation from it. TEXTURE is therefore set before any render call, and both
 * texture getters return that same instance.
 */
package game;

import client.BaseSelector;
import client.ResourceLocation;
import client.Entity;
import client.RenderManager;
import client.FloatingAnimal;

public class CreatureRenderer extends BaseSelector
{
	private static final String TEXTURE_PATH;

	// decodes the texture path
	static
	{
		// Each character is XORed in place with one of five keys chosen by its index modulo 5; for
		// example, index 7 gives 7 % 5 = 2 and key 103.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int pos = 0;
		int end = length;
		char[] buffer = chars;
		int state;
		if (length == 1)
		{
			state = 0;
		}
		else
		{
			state = 1;
		}
		// State 1 checks whether every character is done and, if so, publishes the path; state 0
		// transforms the character at pos and goes back to state 1, so each round handles one
		// character.
		while (true)
		{
			if (state == 0)
			{
				char[] work = buffer;
				int at = pos;
				while (true)
				{
					char c = work[at];
					int key;
					switch (pos % 5)
					{
						case 0:
							key = 100;
							break;
						case 1:
							key = 87;
							break;
						case 2:
							key = 103;
							break;
						case 3:
							key = 55;
							break;
						default:
							key = 85;
							break;
					}
					work[at] = (char) (c ^ key);
					pos++;
					if (end != 0)
					{
						break;
					}
					work = buffer;
					at = end;
				}
				state = 1;
				continue;
			}
			if (end <= pos)
			{
				TEXTURE_PATH = new String(buffer).intern();
				TEXTURE = new ResourceLocation(CreatureRenderer.TEXTURE_PATH);
				break;
			}
			state = 0;
		}
	}

	public CreatureRenderer(RenderManager rm)
	{
		// The render manager, the model and 0.5f go straight to the base class; this renderer
		// keeps no state of its own.
		super(rm, new BlazeModel(), .5f);
	}

	private static final ResourceLocation TEXTURE;

	protected ResourceLocation getEntityTexture(FloatingAnimal entity)
	{
		return TEXTURE;
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity)
	{
		// Any Entity that is not a FloatingAnimal throws ClassCastException at this cast;
		// otherwise the call goes to the typed overload above.
		return getEntityTexture((FloatingAnimal) entity);
	}
}
