package client;

class SlotSet {
	
	public TexGenCoord slot1;
	public TexGenCoord slot2;
	public TexGenCoord slot3;
	public TexGenCoord slot4;
	
	private SlotSet() {
		slot1 = new TexGenCoord(8192, 3168); 
		slot2 = new TexGenCoord(8193, 3169); 
		slot3 = new TexGenCoord(8194, 3170); 
		slot4 = new TexGenCoord(8195, 3171); 
	}

	// lets other classes create an instance through the private constructor
	SlotSet(AccessToken token) {
		this();
	}
}
