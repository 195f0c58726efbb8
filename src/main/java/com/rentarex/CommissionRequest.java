/*
 * Builds the request for a partner's commission money summary. GetParameters sends the partner
 * number as estPartner.pid to the EstPartnerController summary endpoint, and CommissionRespones is
 * named as the reply type.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.CommissionRespones;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取合作伙伴的佣金
 */
public class CommissionRequest implements HttpApiRequest<CommissionRespones> {
    // 必要的信息 processo
    private Processor processor = new Processor();

    /**
     * Defaults to "", so a request sent before setmPid is called carries an empty partner number
     * rather than no key at all.
     */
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
        return "EstPartnerController/" +
                "getEestPartnerMoneySummaryById.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        parmaMap.put("estPartner.pid",mPid + "");

        return parmaMap;
    }

    @Override
    public Class<CommissionRespones> getResponseClass() {
        return CommissionRespones.class;
    }

}
