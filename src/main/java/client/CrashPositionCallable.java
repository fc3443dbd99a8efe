/*
 * Produces the crash-report text for a fixed block position when asked, and call and describe
 * return the same string.
 */
package client;

import java.util.concurrent.Callable;
import game.BlockPos3;

class CrashPositionCallable implements Callable{
	private final BlockPos3 pos;
	
	CrashPositionCallable(BlockPos3 pos){
		this.pos = pos;
	}
	
	public String describe(){
		return CrashReportCategory.formatPosition(this.pos);
	}
	
	@Override
	public Object call(){
		return this.describe();
	}
}
