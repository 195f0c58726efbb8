package com.dto;

import java.io.Serializable;

/** A picture of a city-management task: its address on the server. */
public class CityManagerFileinfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url;//图片地址

    public String getUrl() {
        return url;
    }
}
