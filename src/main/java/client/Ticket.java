package client;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MapInstance;

/** One map's texture and drawing, as the map renderer (TicketManager) keeps it per map: the map instance under the name TicketManager uses. */
public class Ticket extends MapInstance {
	/**
	 * Passes all three arguments on to MapInstance unchanged.
	 */
	public Ticket(TicketManager manager, ChunkLightData data, Object ignored) {
		super(manager, data, ignored);
	}
}
