/*
 * Requests one partner's personal information. The partner number from setmPid goes to the
 * EstPartnerController lookup as estPartner.pid, with PersonalInfoRespones as the reply type.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.PersonalInfoRespones;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取合作伙伴的个人信息
 */
public class PersonalInfoRequest implements HttpApiRequest<PersonalInfoRespones> {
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
        return "EstPartnerController/" +
                "getEestPartnerById.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        // Appending "" sends an unset partner number as an empty value and a null one as the text
        // "null", so the key always has a non-null value.
        parmaMap.put("estPartner.pid",mPid + "");

        return parmaMap;
    }

    @Override
    public Class<PersonalInfoRespones> getResponseClass() {
        return PersonalInfoRespones.class;
    }

}
