/*
 * Stores broadcast statistic callbacks in the poller. StatTypeMap maps each stat type to a case.
 * Case 1 is kept as an RTMP state, case 2 as the raw value, and other types are ignored.
 */
package client;

import tv.twitch.broadcast.IStatCallbacks;
import tv.twitch.broadcast.RTMPState;
import tv.twitch.broadcast.StatType;

class BroadcastStatListener implements IStatCallbacks {
   final StatsPoller poller;

   BroadcastStatListener(StatsPoller poller) {
      this.poller = poller;
   }

   public void statCallback(StatType type, long value) {
      switch (StatTypeMap.cases[type.ordinal()]) {
         case 1:
            this.poller.rtmpState = RTMPState.lookupValue((int)value);
            break;
         case 2:
            this.poller.statValue = value;
            break;
      }
   }
}
