/*
 * Holds the request fields a merchant client sends, all kept as strings. Each validating setter
 * calls the matching field check first and assigns only if it passes, so a rejected value leaves
 * the earlier one in place. Failures are rethrown as MerchantException carrying
 * DATA_VALIDATION_ERR. The card, pay-type and notify-URL setters store their input without any
 * check. toString emits a fixed nine-field, semicolon-terminated line, and each instance copies
 * its version from gversion when it is built.
 */
package com.elvomex.mpay.general.merchant.message.vB;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.field.Amount;
import com.elvomex.mpay.general.merchant.message.field.Currency;
import com.elvomex.mpay.general.merchant.message.field.Date;
import com.elvomex.mpay.general.merchant.message.field.MerchantId;
import com.elvomex.mpay.general.merchant.message.field.OrderNum;
import com.elvomex.mpay.general.merchant.message.field.ReturnUrl;

public class ClientToServerMessage
{

    /**
     * Public and not final, so reassigning it changes the version only of messages constructed
     * afterwards, because each instance copies it once.
     */
    public static String gversion = "11.0";

    protected String merchantid;
    protected String merchant_tid;
    protected String ordernum;
    protected String datetime;
    protected String amt;
    protected String currency;
    protected String returnurl;
    protected String failurl;
    protected String notifyurl;
    protected String cardtype;
    protected String locale;
    protected String customizeddata;
    protected String paytype;

    protected String cardnum;
    protected String cardexpirydate;
    protected String cvv;
    protected String holder_name;
    /**
     * Only a getter is declared for this field, so it changes only through the protected field
     * itself. Otherwise it prints as "null" in toString.
     */
    protected String merchantip;

    // version string
    protected String version = gversion;

    public ClientToServerMessage()
    {
    }

    public String getAmt()
    {
        return this.amt;
    }

    public void setAmt(String p_amt) throws MerchantException
    {
        try
        {
            Amount.isValid(p_amt);
        }
        catch (MerchantException mee)
        {
            // Only MerchantException is caught here, so an unchecked exception from Amount.isValid
            // propagates unwrapped.
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }

        this.amt = p_amt;
    }

    public String getCurrency()
    {
        return this.currency;
    }

    public void setCurrency(String p_currency) throws MerchantException
    {
        // Catches any Exception, so even an unchecked failure inside Currency.isValid reaches the
        // caller as a MerchantException with DATA_VALIDATION_ERR.
        try
        {
            Currency.isValid(p_currency);
        }
        catch (Exception mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.currency = p_currency;
    }

    public String getCustomizeddata()
    {
        return this.customizeddata;
    }

    public void setCustomizeddata(String p_customizeddata) throws MerchantException
    {
        // Null is stored as an empty string. The 50 limit is inclusive on String.length: 50
        // characters pass and 51 throw. That rejection uses the message-only constructor rather
        // than DATA_VALIDATION_ERR.
        if (p_customizeddata == null)
        {
            p_customizeddata = "";
        }
        else if (p_customizeddata.length() > 50)
        {
            throw new MerchantException("Customized data length too long. should be less than or equal to 50. Input: " + p_customizeddata);
        }
        this.customizeddata = p_customizeddata;
    }

    public String getDatetime()
    {
        return this.datetime;
    }

    public void setDatetime(String p_datetime) throws MerchantException
    {
        try
        {
            // The value must fit the 14-character pattern of year, month, day, hour, minute and
            // second with no separators. Any exception from the check is wrapped with
            // DATA_VALIDATION_ERR.
            Date.isValid(p_datetime, "yyyyMMddHHmmss");
        }
        catch (Exception mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }

        this.datetime = p_datetime;
    }

    public String getMerchantid()
    {
        return this.merchantid;
    }

    public void setMerchantid(String p_merchantid) throws MerchantException
    {
        try
        {
            MerchantId.isValid(p_merchantid);
        }
        catch (MerchantException mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.merchantid = p_merchantid;
    }

    public String getOrdernum()
    {
        return this.ordernum;
    }

    public void setOrdernum(String p_ordernum) throws MerchantException
    {
        try
        {
            OrderNum.isValid(p_ordernum);
        }
        catch (MerchantException mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.ordernum = p_ordernum;
    }

    public String getReturnurl()
    {
        return this.returnurl;
    }

    public void setReturnurl(String p_returnurl) throws MerchantException
    {
        try
        {
            ReturnUrl.isValid(p_returnurl);
        }
        catch (MerchantException mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.returnurl = p_returnurl;
    }

    public java.lang.String toString()
    {
        // Nine fields, each followed by ';', are built over three statements, and unset fields
        // print as "null". URLs, locale, version and card details are left out, so a reader
        // splitting this line sees merchantip first and customizeddata ninth.
        String msg = this.merchantip + ";" + this.merchantid + ";" + this.merchant_tid + ";";
        msg += this.ordernum + ";" + this.datetime + ";" + this.amt + ";" + this.currency + ";";
        msg += this.cardtype + ";" + this.customizeddata + ";";
        return msg;
    }

    public String getMerchantip()
    {
        return merchantip;
    }

    public String getMerchant_tid()
    {
        return merchant_tid;
    }

    public void setMerchant_tid(String p_merchanttid)
    {
        this.merchant_tid = p_merchanttid;
    }

    public String getVersion()
    {
        return version;
    }

    public String getFailurl()
    {
        return failurl;
    }

    public void setFailurl(String p_failurl) throws MerchantException
    {
        try
        {
            // The fail URL is checked by the same ReturnUrl rule as the return URL.
            ReturnUrl.isValid(p_failurl);
        }
        catch (MerchantException ex)
        {
            throw new MerchantException(ex, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.failurl = p_failurl;
    }

    public String getCardtype()
    {
        return cardtype;
    }

    public void setCardtype(String p_cardtype) throws MerchantException
    {
        if (p_cardtype == null)
        {
            // Concatenating the null argument makes the message end in "Input: null".
            throw new MerchantException("cardtype can not be null. Input: " + p_cardtype);
        }
        int icardtype;
        // Non-numeric text is rethrown with the NumberFormatException as cause. The original
        // string is stored, not the parsed int, so "07" stays "07".
        try { icardtype = Integer.parseInt(p_cardtype); }
        catch (NumberFormatException e) { throw new MerchantException(e); }
        // Both bounds are accepted, 0 through 12. For example, "12" passes, while "13" or "-1"
        // throws.
        if (icardtype < 0 || icardtype > 12)
        {
            throw new MerchantException("Invalid cardtype range. Should be 0 - 12. Input: " + p_cardtype);
        }
        this.cardtype = p_cardtype;
    }

    public String getLocale()
    {
        return locale;
    }

    public void setLocale(String p_locale) throws MerchantException
    {
        if (p_locale == null)
        {
            // Null defaults to "en_US" rather than an empty string. Any other value, empty
            // included, is kept as given.
            this.locale = "en_US";
        }
        else
        {
            this.locale = p_locale;
        }
    }

    public final String getPaytype()
    {
        return paytype;
    }

    /**
     * This and the other final setters below store their argument, null included, with no
     * validation, and subclasses cannot override them.
     */
    public final void setPaytype(final String paytype)
    {
        this.paytype = paytype;
    }

    public final String getCardnum()
    {
        return cardnum;
    }

    public final void setCardnum(final String p_cardnum)
    {
        this.cardnum = p_cardnum;
    }

    public final String getCardexpirydate()
    {
        return cardexpirydate;
    }

    public final void setCardexpirydate(final String p_cardexpirydate)
    {
        this.cardexpirydate = p_cardexpirydate;
    }

    public final String getCvv()
    {
        return cvv;
    }

    public final void setCvv(final String p_cvv)
    {
        this.cvv = p_cvv;
    }

    public final String getHolder_name()
    {
        return holder_name;
    }

    public final void setHolder_name(final String p_holdername)
    {
        this.holder_name = p_holdername;
    }

    public final String getNotifyurl()
    {
        return notifyurl;
    }

    public final void setNotifyurl(final String p_notifyurl)
    {
        this.notifyurl = p_notifyurl;
    }

}
