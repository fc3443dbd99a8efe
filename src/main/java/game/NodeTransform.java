package game;

import com.google.common.base.Function;
import client.Component;

class NodeTransform implements Function 
{
	/**
	 * Copies the node and gives the copy a duplicate of its attributes.
	 */
	public Component transform(Component node) 
	{
		Component clone = node.createCopy();
		clone.setStyle(clone.getStyle().copy());
		
		return clone;
	}

	@Override
	public Object apply(Object o)
	{
		return transform((Component) o);
	}
}
