package com.dto;

import java.io.Serializable;

/** One entry of a code list (代码表): its kind, value and display name. */
public class SysCodelist implements Serializable {
    private static final long serialVersionUID = 1L;
    private String kindcode;//代码类型
    private String codevalue;//代码值
    private String codename;//代码名称

    public String getKindcode() {
        return kindcode;
    }

    public String getCodevalue() {
        return codevalue;
    }

    public String getCodename() {
        return codename;
    }
}
