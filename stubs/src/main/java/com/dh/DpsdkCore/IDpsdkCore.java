// Plain stand-in for the camera device SDK: it drives no camera, it records each PTZ command it is
// given (readable through getPtzCommands()) and reports success (0).
package com.dh.DpsdkCore;

import java.util.ArrayList;
import java.util.List;

public class IDpsdkCore {

    /** One PTZ command as received: the handle/channel, a copy of the direction info, the timeout. */
    public static class PtzCommand {
        public final int handle;
        public final int nDirect;
        public final boolean bStop;
        public final int timeout;

        PtzCommand(int handle, Ptz_Direct_Info_t info, int timeout) {
            this.handle = handle;
            this.nDirect = info.nDirect;
            this.bStop = info.bStop;
            this.timeout = timeout;
        }
    }

    private static final List<PtzCommand> commands = new ArrayList<PtzCommand>();

    public static synchronized int DPSDK_PtzDirection(int handle, Ptz_Direct_Info_t info, int timeout) {
        commands.add(new PtzCommand(handle, info, timeout));
        return 0;
    }

    /** The commands received so far, oldest first; the list is emptied by clearPtzCommands(). */
    public static synchronized List<PtzCommand> getPtzCommands() {
        return new ArrayList<PtzCommand>(commands);
    }

    public static synchronized void clearPtzCommands() {
        commands.clear();
    }
}
