package com.pelvetec.javabeen;

/**
 * One hour of rainfall or drainage: PublicBeen's Time and Num.
 */
public class JiangYUorPaiShuiFragmentJavaBeen extends PublicBeen {
}
