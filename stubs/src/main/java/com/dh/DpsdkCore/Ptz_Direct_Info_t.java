// Plain stand-in for the camera device SDK's PTZ direction command (the fields the app sets).
package com.dh.DpsdkCore;

public class Ptz_Direct_Info_t {
    public int nDirect;
    public boolean bStop;
}
