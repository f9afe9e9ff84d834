/*
 * Holds the fields of a version 8.0 merchant request and checks most of them as they are set. Most
 * setters hand the input to a checker class from the field package. If the checker throws, the
 * setter rethrows a MerchantException tagged DATA_VALIDATION_ERR before reaching its assignment,
 * so the stored value stays as it was. Customized data and card type are checked inline instead.
 * toString joins nine of the fields into one line, ending each with a semicolon.
 */
package com.elvomex.mpay.general.merchant.message.v8;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.field.Amount;
import com.elvomex.mpay.general.merchant.message.field.Currency;
import com.elvomex.mpay.general.merchant.message.field.Date;
import com.elvomex.mpay.general.merchant.message.field.MerchantId;
import com.elvomex.mpay.general.merchant.message.field.OrderNum;
import com.elvomex.mpay.general.merchant.message.field.ReturnUrl;

/**
 *
 * <p>Description: ClientToServerMessage</p>
 *
 */
public class ClientToServerMessage
{
    /**
     * Public and not final. Each instance copies it into version when it is constructed, so
     * reassigning gversion affects only messages created afterwards.
     */
    public static String gversion = "8.0";

    protected String merchantid;
    protected String merchant_tid;
    protected String ordernum;
    protected String datetime;
    protected String amt;
    protected String currency;
    protected String returnurl;
    protected String customizeddata;
    protected String merchantip;

    protected String failurl;
    protected String cardtype;

    protected String version = gversion;

    public String getAmt()
    {
        return amt;
    }

    /**
     * The checker runs before the assignment at the end. If the check fails, amt keeps its
     * previous value, which may be null. Every validating setter in this class follows the same
     * order.
     */
    public void setAmt(String amount) throws MerchantException
    {
        try
        {
            Amount.isValid(amount);
        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }

        amt = amount;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(String curr) throws MerchantException
    {
        // Unlike setAmt, this catch takes any Exception. A runtime exception from the checker is
        // therefore also wrapped with DATA_VALIDATION_ERR rather than passing through unchanged.
        try
        {
            Currency.isValid(curr);
        }
        catch (Exception e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }

        currency = curr;
    }

    public String getCustomizeddata()
    {
        return customizeddata;
    }

    /**
     * Null is stored as an empty string, so toString prints nothing for this field instead of
     * "null". Otherwise the limit is inclusive: 50 characters are accepted and 51 throw. That
     * exception carries the message text but no error code.
     */
    public void setCustomizeddata(String customized_data)
            throws MerchantException
    {
        if (customized_data == null)
        {
            customized_data = "";
        }
        else
        {
            if (customized_data.length() > 50)
            {
                throw new MerchantException(
                        "Customized data length too long. should be less than or equal to 50. Input: " +
                        customized_data);
            }
        }

        customizeddata = customized_data;

    }

    public String getDatetime()
    {
        return datetime;
    }

    public void setDatetime(String timestamp) throws MerchantException
    {
        // The input must match the fixed yyyyMMddHHmmss pattern. As in setCurrency, any Exception
        // from the check is wrapped.
        try
        {
            Date.isValid(timestamp, "yyyyMMddHHmmss");
        }
        catch (Exception e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }

        datetime = timestamp;
    }

    public String getMerchantid()
    {
        return merchantid;
    }

    public void setMerchantid(String merchant) throws MerchantException
    {
        try
        {
            MerchantId.isValid(merchant);
        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }

        merchantid = merchant;
    }

    public String getOrdernum()
    {
        return ordernum;
    }

    public void setOrdernum(String orderno) throws MerchantException
    {
        try
        {
            OrderNum.isValid(orderno);
        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }
        ordernum = orderno;
    }

    public String getReturnurl()
    {
        return returnurl;
    }

    public void setReturnurl(String returnurl_) throws MerchantException
    {
        try
        {
            ReturnUrl.isValid(returnurl_);
        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }

        returnurl = returnurl_;
    }

    @Override
    public String toString()
    {
        String msg = merchantip + ";" +
                     merchantid + ";" +
                     merchant_tid + ";" +
                     ordernum + ";" +
                     datetime + ";" +
                     amt + ";" +
                     currency + ";" +
                     cardtype + ";" +
                     customizeddata + ";";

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

    /**
     * Stored as given with no check, so null or any other string is accepted.
     */
    public void setMerchant_tid(String tid)
    {
        this.merchant_tid = tid;
    }

    public String getVersion()
    {
        return version;
    }

    public String getFailurl()
    {
        return failurl;
    }

    public void setFailurl(String failurl) throws MerchantException
    {
        try
        {
            // Checked with the same ReturnUrl rule that setReturnurl uses.
            ReturnUrl.isValid(failurl);
        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.failurl = failurl;
    }

    public String getCardtype()
    {
        return cardtype;
    }

    public void setCardtype(String cardtype) throws MerchantException
    {
        // Null is rejected first, so it fails with its own message before reaching the parse.
        if (cardtype == null)
        {
            throw new MerchantException(
                    "cardtype can not be null. Input: " + cardtype);

        }

        // Non-numeric input throws MerchantException, its cause the NumberFormatException. The
        // original string is stored, not the parsed number, so "03" is kept as written.
        int icardtype;
        try { icardtype = Integer.parseInt(cardtype); }
        catch (NumberFormatException e) { throw new MerchantException(e); }

        // The range is inclusive: "0" and "5" pass, while "6" and "-1" throw.
        if (icardtype < 0 || icardtype > 5)
        {
            throw new MerchantException(
                    "Invalid cardtype range. Should be 0 - 5. Input: " +
                    cardtype);
        }

        this.cardtype = cardtype;
    }

}
