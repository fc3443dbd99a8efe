/*
 * Callable that reports a chunk coordinate pair as the decimal string of the long from
 * ChunkPos.toLong.
 */
package client;

import java.util.concurrent.Callable;
import game.ChunkPos;

class CrashDetailCallback2 implements Callable
{
	private final int x, z;
	final SamplerBase sampler;

	CrashDetailCallback2(SamplerBase sampler, int x, int z)
	{
		this.sampler = sampler;
		this.x = x;
		this.z = z;
	}

	@Override
	public Object call()
	{
		return describe();
	}

	public String describe()
	{
		return String.valueOf(ChunkPos.toLong(x, z));
	}
}
