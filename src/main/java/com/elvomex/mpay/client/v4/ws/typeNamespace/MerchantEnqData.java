/*
 * Carries each reply record as a JavaBean for the Axis bean serializer and deserializer. They rely
 * on the implicit no-argument constructor and on one getter/setter pair per field. Each child
 * element of a reply is matched by name to a property and stored through its setter.
 */
package com.elvomex.mpay.client.v4.ws.typeNamespace;


/**
 * One transaction record handed back by the offline enquiry web service; its fields are those
 * of ServerToClientMessage of this version.
 */
public class MerchantEnqData implements java.io.Serializable {
    /**
     * A fixed value keeps serialized instances readable across compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each field is a String that stays null until its setter runs. Amounts, dates and response
     * codes therefore reach callers as unparsed text, and an element missing from the reply stays
     * null.
     */
    private java.lang.String ordernum;
    private java.lang.String sysdatetime;
    private java.lang.String ref;
    private java.lang.String amt;
    private java.lang.String currency;
    private java.lang.String settledate;
    private java.lang.String rspcode;
    private java.lang.String customizeddata;
    /**
     * Bean introspection derives the property name return_payno, underscore included, from this
     * getter and setter pair.
     */
    private java.lang.String return_payno;

    public java.lang.String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(java.lang.String ordernum) {
        this.ordernum = ordernum;
    }

    public java.lang.String getSysdatetime() {
        return sysdatetime;
    }

    public void setSysdatetime(java.lang.String sysdatetime) {
        this.sysdatetime = sysdatetime;
    }

    public java.lang.String getRef() {
        return ref;
    }

    public void setRef(java.lang.String ref) {
        this.ref = ref;
    }

    public java.lang.String getAmt() {
        return amt;
    }

    public void setAmt(java.lang.String amt) {
        this.amt = amt;
    }

    public java.lang.String getCurrency() {
        return currency;
    }

    public void setCurrency(java.lang.String currency) {
        this.currency = currency;
    }

    public java.lang.String getSettledate() {
        return settledate;
    }

    public void setSettledate(java.lang.String settledate) {
        this.settledate = settledate;
    }

    public java.lang.String getRspcode() {
        return rspcode;
    }

    public void setRspcode(java.lang.String rspcode) {
        this.rspcode = rspcode;
    }

    public java.lang.String getCustomizeddata() {
        return customizeddata;
    }

    public void setCustomizeddata(java.lang.String customizeddata) {
        this.customizeddata = customizeddata;
    }

    public java.lang.String getReturn_payno() {
        return return_payno;
    }

    public void setReturn_payno(java.lang.String return_payno) {
        this.return_payno = return_payno;
    }
}
