/*
 * One-method contract; implementations receive a PublicInterface callback to deliver their
 * results.
 */
package com.pelvetec.javabeen;

public interface YuLiangfragmentInterface {
    /**
     * 抽象出请求数据的操作，直接用M层来返回数据到V层中，
     * 参数PublicInterface为V层的实现类，
     * 我们操作数据后可以对V层传来的数据进行刷新操作*/

    void getShopsData(PublicInterface PublicInterface);
}
