package com.dto;

import java.io.Serializable;

/** The signed-in user as cached under "cacheUsrInf"; the screens read none of its fields. */
public class SysUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
