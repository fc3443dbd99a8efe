/*
 * Marker interface joining ChunkEvent and EventSource, adding no members.
 */
package fendenex;

import client.ChunkEvent;

public abstract interface FormattedTextSource
  extends ChunkEvent, EventSource
{}
