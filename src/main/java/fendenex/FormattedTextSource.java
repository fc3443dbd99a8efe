package fendenex;

public abstract interface FormattedTextSource
  extends ChunkEvent, EventSource
{}
