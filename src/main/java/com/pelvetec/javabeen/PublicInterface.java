/*
 * Five callbacks: three hand back lists of different bean types, and two pass a warning string.
 */
package com.pelvetec.javabeen;

import java.util.List;

/**
 * 返回接口
 */

public interface PublicInterface {
    void onGetDataPBSuccess(List<PublicBeen> list);

    void onGetDataBDSuccess(List<BeiDouCarLieBiaoBeen> list);

    void onGetDataError(String warn);

    void onEmptyData(String warn);

    void onGetDataSuccess(List<JiangYuFragmentBeen> list);


}
