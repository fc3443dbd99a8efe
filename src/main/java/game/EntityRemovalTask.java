/*
 * Runnable that removes each entity in the integrated server's level.
 */
package game;

import com.google.common.collect.Lists;
import client.IntegratedServer;

class EntityRemovalTask implements Runnable
{

	final IntegratedServer provider;
	
	EntityRemovalTask(IntegratedServer provider)
	{
		this.provider = provider;
	}

	@Override
	public void run()
	{
		// Loops over a copy of the list so the removals cannot disturb the loop.
		for (Object entity : Lists.newArrayList(provider.getLevel().entities)) {
			provider.getLevel().removeEntity((Entity6) entity);
		}
	}
	
}
