/*
 * Wraps a button so that press, release and drag events go to a Controller, which also decides the
 * hover state shown; the button's own hover state is still available through getDefaultHoverState.
 */
package game;
import client.Minecraft2;

import client.Button2;
import client.Controller;

public class ClickableWidget extends Button2
{
	private Controller controller;

	public ClickableWidget(Controller controller, int id, int x, int y, String text)
	{
		super(id, x, y, text);
		
		this.controller = controller;
	}
	
	public int getValue()
	{
		return this.id;
	}

	@Override
	public int getWidth()
	{
		return super.getWidth();
	}
	
	@Override
	public boolean mousePressed(Minecraft2 minecraft, int mouseX, int mouseY)
	{
		
		// The controller only hears about presses the superclass accepts, and the result returned
		// is the superclass answer taken after the controller ran, so the controller's handling
		// can change it.
		boolean b = super.mousePressed(minecraft, mouseX, mouseY);
		
		if(b)
		{
			controller.mousePressed(mouseX, mouseY);
		}
		
		// Checked again after the controller has handled the press.
		b = super.mousePressed(minecraft, mouseX, mouseY);
		
		return b;
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY)
	{
		controller.mouseReleased(mouseX, mouseY);
	}

	@Override
	public void mouseDragged(Minecraft2 minecraft, int mouseX, int mouseY)
	{
		controller.mouseDragged(mouseX, mouseY);
	}
	
	public Controller getController()
	{
		return controller;
	}
	
	@Override
	public int getHoverState(boolean b)
	{
		return controller.getHoverState(b);
	}
	
	public int getDefaultHoverState(boolean b)
	{
		return super.getHoverState(b);
	}
}
