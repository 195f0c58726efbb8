/*
 * Callback contract that passes one PublicInterface object to its implementer.
 */
package com.example.administrator.benzhanzidonghua;

import com.pelvetec.javabeen.PublicInterface;

public interface PublicInterfaceMe {

    public void getShopsData(PublicInterface detail);
}
