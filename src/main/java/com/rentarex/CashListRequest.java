/*
 * Builds the request for a partner's cash history list. The partner number set through setmPid is
 * sent as estCashapp.pid to the EstCashappController history query, and the reply is read as
 * CashListRespones.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.CashListRespones;

import java.util.HashMap;
import java.util.Map;

/**
 * 合作伙伴领取佣金历史列表
 */
public class CashListRequest implements HttpApiRequest<CashListRespones> {
    // 必要的信息 processo
    private Processor processor = new Processor();

    private String mPid = "";			// 合作伙伴编号

    public Processor getProcessor() {
        return processor;
    }

    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    public String getmPid() {
        return mPid;
    }

    public void setmPid(String mPid) {
        this.mPid = mPid;
    }

    @Override
    public String GetApiPath() {
        return "EstCashappController/" +
                "queryALLCashHistoryByPid.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        // Appending "" keeps the value non-null: an unset id goes out as "", and a null one as the
        // text "null".
        parmaMap.put("estCashapp.pid",mPid + "");

        return parmaMap;
    }

    @Override
    public Class<CashListRespones> getResponseClass() {
        return CashListRespones.class;
    }

}
