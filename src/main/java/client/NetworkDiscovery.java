package client;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Finding the servers that players open on the local network: the count of the listening threads started (it
 * numbers their names) and the log they write to.
 */
public class NetworkDiscovery {
    /**
     * Atomic so that numbers taken by threads started at the same time never repeat.
     */
    public static final AtomicInteger COUNTER = new AtomicInteger(0);
    public static final Logger LOGGER = LogManager.getLogger();
}
