/*
 * Builds the paged list of customer records for one partner. The partner number goes out as
 * estRedcustom.pid, alongside the held Processor's page index and size, to the
 * EstRedcustomController page list endpoint with RedcustomRespones as the reply type.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.RedcustomRespones;

import java.util.HashMap;
import java.util.Map;

public class RedcustomRequest implements HttpApiRequest<RedcustomRespones> {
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
                "queryEstRedcustomPageList.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        // The partner number is put in as is, so null stays null. The two page values below are
        // turned into text and need a non-null processor.
        parmaMap.put("estRedcustom.pid",mPid);

        parmaMap.put("processor.pageIndex", processor.pageIndex + "");
        parmaMap.put("processor.pageSize", processor.pageSize + "");

        return parmaMap;
    }

    @Override
    public Class<RedcustomRespones> getResponseClass() {
        return RedcustomRespones.class;
    }

}
