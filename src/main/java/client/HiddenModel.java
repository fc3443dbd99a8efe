/*
 * ModelBase2 variant whose visible flag starts out false.
 */
package client;

public class HiddenModel extends ModelBase2
{
	public HiddenModel()
	{
		this.visible = false;
	}
}
