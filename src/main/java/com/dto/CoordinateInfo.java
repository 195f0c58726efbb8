/*
 * Holds one latitude/longitude pair as Strings under arcgis-prefixed names, serializable for
 * transfer. No parsing, range check or conversion is done here.
 */
package com.dto;

import java.io.Serializable;

public class CoordinateInfo implements Serializable{
    private static final long serialVersionUID = 2771520536458495846L;
    private String arcgisLat;
    private String arcgisLon;
    public String getArcgisLat() {
        return arcgisLat;
    }
    public void setArcgisLat(String arcgisLat) {
        this.arcgisLat = arcgisLat;
    }
    public String getArcgisLon() {
        return arcgisLon;
    }
    public void setArcgisLon(String arcgisLon) {
        this.arcgisLon = arcgisLon;
    }
}
