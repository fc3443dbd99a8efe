package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.BaseTask;
import client.Category;

/**
 * A task of the client mod (one of the stages in ClientState) whose work the code does not hold:
 * it carries its name and can be given a key that toggles it.
 */
public class ZoomTask extends BaseTask
{
    public ZoomTask()
    {
        super("Zoom", "", Category.NONE, 0);
    }
}
