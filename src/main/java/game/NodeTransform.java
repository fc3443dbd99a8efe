package game;

import com.google.common.base.Function;

class NodeTransform implements Function 
{
	/**
	 * Copies the node and gives the copy a duplicate of its attributes.
	 */
	public Component transform(Component node) 
	{
		Component clone = node.createCopy();
		clone.setAttributes(clone.getAttributes().duplicate());
		
		return clone;
	}

	@Override
	public Object apply(Object o)
	{
		return transform((Component) o);
	}
}
