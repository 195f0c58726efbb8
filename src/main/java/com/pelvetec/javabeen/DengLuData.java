package com.pelvetec.javabeen;

import java.io.Serializable;

/**
 * One home-menu entry granted at login: menu id, label, and whether the user may use it ("true").
 */
public class DengLuData implements Serializable {
    private String ID;
    private String Name;
    private String IsPower;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getIsPower() {
        return IsPower;
    }

    public void setIsPower(String IsPower) {
        this.IsPower = IsPower;
    }
}
