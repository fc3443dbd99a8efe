/*
 * Container listener that sends single-slot changes to the game's controller as slot updates,
 * passing the stack and slot id; whole-contents, property and container notifications are ignored.
 */
package game;
import client.Minecraft2;

import java.util.List;
import client.Container2;
import client.ContainerListener2;

public class ForwardingListener2 implements ContainerListener2 {

	private final Minecraft2 minecraft;

	public ForwardingListener2(Minecraft2 minecraft) {
		this.minecraft = minecraft;
	}

	@Override
	public void sendContents(Container container, List containerItems) {
	}

	@Override
	public void setSlot(Container container, int slotId, ItemStack itemStack) {
		this.minecraft.controller.sendSlotUpdate(itemStack, slotId);
	}

	@Override
	public void setProperty(Container container, int par1, int par2) {
	}

	@Override
	public void sendContainer(Container container, Container2 container2) {
	}

}
