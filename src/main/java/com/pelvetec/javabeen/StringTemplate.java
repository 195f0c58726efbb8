/*
 * Holds a fixed array of seventeen labels: one text entry, then descending numbers.
 */
package com.pelvetec.javabeen;

public class StringTemplate {
    public final static String[] YLStringTemplate = {
            "以上", "300", "200", "150", "130", "110", "90", "70", "50", "40", "30", "20",
            "15", "10", "6", "2", "1"};


}
