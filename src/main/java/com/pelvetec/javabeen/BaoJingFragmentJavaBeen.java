/*
 * Holds one count as three strings — name, value and unit — each set and read through a getter and
 * setter with no checks. A field reads as null until its setter is called.
 */
package com.pelvetec.javabeen;

/**
 * One infrastructure count: name, value and unit.
 */
public class BaoJingFragmentJavaBeen {
    private String Name;
    /**
     * The value is kept as text, so a reader must parse it before doing arithmetic.
     */
    private String Num;
    private String Danwei;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String Num) {
        this.Num = Num;
    }

    public String getDanwei() {
        return Danwei;
    }

    public void setDanwei(String Danwei) {
        this.Danwei = Danwei;
    }
}
