/*
 * Builds the password-reset request. The phone number from setmPhone is sent as estPartner.mphone
 * to the EstPartnerController reset endpoint, and ForgetPasswordRespones is named as the reply
 * type.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.ForgetPasswordRespones;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordRequest implements HttpApiRequest<ForgetPasswordRespones> {
    // 必要的信息 processo
    private Processor processor = new Processor();

    private String mPhone = "";			// 手机号

    public Processor getProcessor() {
        return processor;
    }

    public void setProcessor(Processor processor) {
        this.processor = processor;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    @Override
    public String GetApiPath() {
        return "EstPartnerController/" +
                "getResetEestPartnerPhone.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        // Only the phone number is sent. Appending "" sends an unset number as an empty value and
        // a null one as the text "null".
        parmaMap.put("estPartner.mphone",mPhone + "");

        return parmaMap;
    }

    @Override
    public Class<ForgetPasswordRespones> getResponseClass() {
        return ForgetPasswordRespones.class;
    }

}
