/*
 * Holds online and offline counts as strings; unlike PublicBeen's fields of the same names, these
 * have no "" default and read null until set.
 */
package com.pelvetec.javabeen;

public class onLinecarOrOffcar {
    private String OnlineCount;

    public String getOnlineCount() {
        return OnlineCount;
    }

    public void setOnlineCount(String onlineCount) {
        OnlineCount = onlineCount;
    }

    public String getOfflineCount() {
        return OfflineCount;
    }

    public void setOfflineCount(String offlineCount) {
        OfflineCount = offlineCount;
    }

    private String OfflineCount;
}
