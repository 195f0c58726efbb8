/*
 * Builds the partner registration request. The phone number and password are sent as
 * estPartner.mphone and estPartner.pwd to the EstPartnerController add endpoint, and
 * RegisterRespones is named as the reply type.
 */
package com.rentarex;

import com.Model.Processor;
import com.api.HttpApiRequest;
import com.sydalor.RegisterRespones;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest implements HttpApiRequest<RegisterRespones> {
    // 必要的信息 processo
    private Processor processor = new Processor();

    /**
     * Both fields start as "", so calling GetParameters before the setters still sends both keys
     * with empty values.
     */
    private String mPhone = "",			// 手机号
        pwd = "";			// 密码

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

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public String GetApiPath() {
        return "EstPartnerController/" +
                "addEestPartner.json";
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parmaMap = new HashMap<String, String>();
        // The parameter keys are the same as in LoginRequest, and only the path differs. Appending
        // "" turns a null field into the text "null".
        parmaMap.put("estPartner.mphone",mPhone + "");
        parmaMap.put("estPartner.pwd",pwd + "");

        return parmaMap;
    }

    @Override
    public Class<RegisterRespones> getResponseClass() {
        return RegisterRespones.class;
    }

}
