/*
 * Eagerly created single instance holding one shared PublicBeen list; the list is null until
 * setImgUrl runs and is stored by reference.
 */
package com.pelvetec.javabeen;

import java.util.List;

/**
 * 单例模式 设计图片加载
 */

public class SingletonTest {
    private SingletonTest() {
    }

    private static final SingletonTest instance=new SingletonTest();

    public static SingletonTest getInstancei() {
        return instance;
    }

    public List<PublicBeen> getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(List<PublicBeen> imgUrl) {
        ImgUrl = imgUrl;
    }

    private List<PublicBeen> ImgUrl;
   }
