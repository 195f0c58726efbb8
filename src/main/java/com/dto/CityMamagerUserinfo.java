package com.dto;

import java.io.Serializable;

/** A user of the city-management address book (UmBookResponse); nothing reads its fields. */
public class CityMamagerUserinfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
