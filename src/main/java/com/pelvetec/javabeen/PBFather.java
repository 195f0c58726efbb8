package com.pelvetec.javabeen;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of beans (the points of a snow-clearing track) through an Intent.
 */
public class PBFather implements Serializable {
    private List<PublicBeen> list;

    public List<PublicBeen> getList() {
        return list;
    }

    public void setList(List<PublicBeen> list) {
        this.list = list;
    }
}
