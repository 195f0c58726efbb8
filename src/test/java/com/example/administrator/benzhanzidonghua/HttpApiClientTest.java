/*
 * Checks that DefaultHttpApiClient posts a LoginRequest as a form to estPartnerLogin.json and
 * turns the JSON reply into a typed LoginRespones.
 */
package com.example.administrator.benzhanzidonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.api.DefaultHttpApiClient;
import com.rentarex.LoginRequest;
import com.sydalor.LoginRespones;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Request;

@RunWith(RobolectricTestRunner.class)
public class HttpApiClientTest {
    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void loginIsPostedAsAFormAndItsReplyReadBackTyped() throws Exception {
        // The password holds &, =, a space and a non-ASCII character, so matching values on both
        // sides show that form encoding and JSON parsing keep it intact.
        server.csm("EstPartnerController/estPartnerLogin.json", "{\"opflag\":true,\"infoComplete\":\"1\","
                + "\"data\":{\"pid\":\"P7\",\"mphone\":\"13800001111\",\"pwd\":\"a&b=c 密\"}}");
        LoginRequest request = new LoginRequest();
        request.setmPhone("13800001111");
        request.setPwd("a&b=c 密");
        LoginRespones reply = DefaultHttpApiClient.getDefaulRestApiClient().execute(request);

        Request sent = server.last("estPartnerLogin.json");
        assertEquals("POST", sent.method);
        // Request fields go out under the estPartner. prefix.
        assertEquals("13800001111", sent.params.get("estPartner.mphone"));
        assertEquals("a&b=c 密", sent.params.get("estPartner.pwd"));
        assertTrue(reply.getOpflag());
        assertEquals("1", reply.getInfoComplete());
        assertEquals("P7", reply.getData().getPid());
        assertEquals("13800001111", reply.getData().getMphone());
        assertEquals("a&b=c 密", reply.getData().getPwd());
    }
}
