/*
 * Builds the request for a partner's commission detail list. It sends the partner number as
 * estPartner.pid to the EstRedcustomController commission query and names CommissionListRespones
 * as the reply type.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.CommissionListRespones;

import java.util.HashMap;
import java.util.Map;

/**
 * 合作伙伴佣金明细列表
 */
public class CommissionListRequest implements HttpApiRequest<CommissionListRespones> {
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
        return "EstRedcustomController/" +
                "queryAllCommissionByPid.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        // The partner number goes under the estPartner prefix here, not estRedcustom. Appending ""
        // turns a null mPid into the text "null" and leaves other values as they are.
        parmaMap.put("estPartner.pid",mPid + "");

        return parmaMap;
    }

    @Override
    public Class<CommissionListRespones> getResponseClass() {
        return CommissionListRespones.class;
    }

}
