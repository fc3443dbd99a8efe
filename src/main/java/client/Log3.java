/*
 * Shares one atomic counter starting at zero and a Log4j logger named for this class.
 */
package client;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Log3 {
    static final AtomicInteger counter;
    static final Logger logger;
    
    static {
        counter = new AtomicInteger(0);
        logger = LogManager.getLogger();
    }
}
