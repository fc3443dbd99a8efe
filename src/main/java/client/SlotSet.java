package client;

import core.BufferSlot;

class SlotSet {
	
	public BufferSlot slot1;
	public BufferSlot slot2;
	public BufferSlot slot3;
	public BufferSlot slot4;
	
	private SlotSet() {
		slot1 = new BufferSlot(8192, 3168); 
		slot2 = new BufferSlot(8193, 3169); 
		slot3 = new BufferSlot(8194, 3170); 
		slot4 = new BufferSlot(8195, 3171); 
	}

	// lets other classes create an instance through the private constructor
	SlotSet(ConfigBuilder token) {
		this();
	}
}
