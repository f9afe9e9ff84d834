package com.elvomex.mpay.general.merchant.message.v9;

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
     * Read once per instance when version is initialised, so reassigning this public static field
     * affects only messages created afterwards.
     */
    public static String gversion = "9.0";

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
    protected String merchantip;

    protected String version = gversion;

    public String getAmt()
    {
        return amt;
    }

    /**
     * A failed Amount check is rethrown with code 101, and amt is assigned only after the check
     * passes. The same validate-then-assign order holds for each checked setter.
     */
    public void setAmt(String amount) throws MerchantException
    {
        try
        {
            Amount.isValid(amount);
        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, 101);
        }

        amt = amount;
    }

    public String getCurrency()
    {
        return currency;
    }

    public void setCurrency(String curr) throws MerchantException
    {
        try
        {
            Currency.isValid(curr);
        }
        catch (Exception e)
        {
            // This catches any Exception, so a runtime failure inside Currency.isValid is also
            // reported as a MerchantException with code 101.
            throw new MerchantException(e, 101);
        }

        currency = curr;
    }

    public String getCustomizeddata()
    {
        return customizeddata;
    }

    public void setCustomizeddata(String customized_data)
            throws MerchantException
    {
        // Null is stored as an empty string. The limit is inclusive and uses String.length: 50
        // characters pass, 51 are rejected.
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
        try
        {
            // The timestamp must match the 14-character pattern of year, month, day, hour, minute
            // and second with no separators. Any exception is wrapped with code 101.
            Date.isValid(timestamp, "yyyyMMddHHmmss");
        }
        catch (Exception e)
        {
            throw new MerchantException(e, 101);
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
            throw new MerchantException(e, 101);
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
            throw new MerchantException(e, 101);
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
            throw new MerchantException(e, 101);
        }

        returnurl = returnurl_;
    }

    @Override
    public String toString()
    {
        // The same nine fields in the same order, each followed by ';'. failurl, notifyurl,
        // locale, paytype, cardnum, cardexpirydate, cvv and holder_name are not part of the
        // output. Unset fields print as "null".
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
            // The fail URL uses the same ReturnUrl rule as the return URL.
            ReturnUrl.isValid(failurl);
        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, 101);
        }
        this.failurl = failurl;
    }

    public String getCardtype()
    {
        return cardtype;
    }

    public void setCardtype(String cardtype) throws MerchantException
    {
        if (cardtype == null)
        {
            throw new MerchantException(
                    "cardtype can not be null. Input: " + cardtype);

        }

        // Non-numeric input makes parseInt throw NumberFormatException rather than
        // MerchantException. The original string is stored, so "03" stays "03".
        int icardtype = Integer.parseInt(cardtype);

        // Both bounds are accepted: 0 through 12.
        if (icardtype < 0 || icardtype > 12)
        {

            throw new MerchantException(
                    "Invalid cardtype range. Should be 0 - 12. Input: " +
                    cardtype);
        }

        this.cardtype = cardtype;
    }

    public String getLocale()
    {
        return locale;
    }

    public void setLocale(String locale) throws MerchantException
    {
        // Null defaults to "en_US". Any non-null value, the empty string included, is stored
        // without a format check.
        if (locale == null)
        {
            this.locale = "en_US";
        }
        else
        {

            this.locale = locale;
        }

    }

    public final String getPaytype()
    {
        return paytype;
    }

    /**
     * This setter and the card and notify URL setters below store their argument as given, with no
     * validation. They are final, so a subclass cannot override them.
     */
    public final void setPaytype(String m_paytype)
    {
        this.paytype = m_paytype;
    }

    public final String getCardnum()
    {
        return cardnum;
    }

    public final void setCardnum(String m_cardnum)
    {
        this.cardnum = m_cardnum;
    }

    public final String getCardexpirydate()
    {
        return cardexpirydate;
    }

    public final void setCardexpirydate(String m_cardexpirydate)
    {
        this.cardexpirydate = m_cardexpirydate;
    }

    public final String getCvv()
    {
        return cvv;
    }

    public final void setCvv(String m_cvv)
    {
        this.cvv = m_cvv;
    }

    public final String getHolder_name()
    {
        return holder_name;
    }

    public final void setHolder_name(String holder_)
    {
        this.holder_name = holder_;
    }

    public final String getNotifyurl()
    {
        return notifyurl;
    }

    public final void setNotifyurl(String notifyurl)
    {
        this.notifyurl = notifyurl;
    }

}
