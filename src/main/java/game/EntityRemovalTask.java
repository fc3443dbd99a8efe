package game;

import com.google.common.collect.Lists;

class EntityRemovalTask implements Runnable
{

	final AtlasProvider provider;
	
	EntityRemovalTask(AtlasProvider provider)
	{
		this.provider = provider;
	}

	@Override
	public void run()
	{
		for (Object entity : Lists.newArrayList(provider.getLevel().entities)) {
			provider.getLevel().removeEntity((Entity6) entity);
		}
	}
	
}
