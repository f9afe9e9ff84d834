/*
 * Parses a semicolon-separated server reply into response fields. The first seven tokens are
 * required, and a reply with fewer than seven makes the constructor throw
 * ArrayIndexOutOfBoundsException.
 */
package com.elvomex.mpay.client.v8;

import com.elvomex.mpay.general.merchant.message.v8.ServerToClientMessage;

public class MerchantClientRspMessage extends ServerToClientMessage {
    public MerchantClientRspMessage(String msg) {
        String[] msgs = msg.split(";");
        System.out.println("mpay.client.v8.MerchantClientRspMessage.java----->msgs length="+msgs.length+";msg="+msg);
        this.ordernum = msgs[0];
        this.sysdatetime = msgs[1];
        this.ref = msgs[2];
        this.amt = msgs[3];
        this.currency = msgs[4];
        this.settledate = msgs[5];
        this.rspcode = msgs[6];
        // An eighth token sets customizeddata and a ninth sets return_payno. String.split drops
        // trailing empty tokens, so "A;B;C;D;E;F;G;;" yields seven tokens and customizeddata
        // becomes empty.
        if (msgs.length > 7) {
            this.customizeddata = msgs[7];
            if (msgs.length > 8) {
                this.return_payno = msgs[8];
            }
        } else {
            this.customizeddata = "";
            if (msgs.length > 7) {
                this.return_payno = msgs[7];
            }
        }
    }
}
