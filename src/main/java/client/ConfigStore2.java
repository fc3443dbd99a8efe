package client;

import java.io.File;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigStore;

/**
 * The client's files of {@link ConfigStore} as the line-sending command reads them, with the file of chat lines
 * it sends (one line each, kept in the general directory).
 */
public class ConfigStore2 extends ConfigStore {
    /**
     * Built once when the class loads, from the general directory as it stands then; every line
     * shares this one file.
     */
    public static File linesFile = new File(ConfigStore.generalDirectory, "lines.txt");
}
