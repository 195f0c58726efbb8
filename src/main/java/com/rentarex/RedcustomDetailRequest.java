/*
 * Requests the detail of one customer record. The number held in mPid is sent as estRedcustom.cid
 * to the EstRedcustomController detail endpoint, with RedcustomDetailRespones as the reply type.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.RedcustomDetailRespones;

import java.util.HashMap;
import java.util.Map;

public class RedcustomDetailRequest implements HttpApiRequest<RedcustomDetailRespones> {
    // 必要的信息 processo
    private Processor processor = new Processor();

    private String mPid = "";			// 客户编号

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
                "queryEstRedcustomDetail.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        // mPid is sent under the cid key. It is put in without appending "", so a null value stays
        // null in the map.
        parmaMap.put("estRedcustom.cid",mPid);

        return parmaMap;
    }

    @Override
    public Class<RedcustomDetailRespones> getResponseClass() {
        return RedcustomDetailRespones.class;
    }

}
