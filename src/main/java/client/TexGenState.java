package client;

import core.BufferSlot;

// The generation switch, GL coordinate name and last mode of each generated texture coordinate.
class TexGenState {
	public BufferSlot s = new BufferSlot(8192, 3168);
	public BufferSlot t = new BufferSlot(8193, 3169);
	public BufferSlot r = new BufferSlot(8194, 3170);
	public BufferSlot q = new BufferSlot(8195, 3171);

	TexGenState(ConfigBuilder builder) {
	}
}
