/*
 * Holds the fields of a version 8 reply message and checks most of them as they are set. Each
 * validating setter passes the value to a field-package checker. If that checker throws
 * MerchantException, the setter rethrows it wrapped with DATA_VALIDATION_ERR before assigning, so
 * a rejected value never replaces the stored one. Customized data and return_payno are stored
 * without checks. toString writes all nine fields as one semicolon-terminated line.
 */
package com.elvomex.mpay.general.merchant.message.v8;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.field.Amount;
import com.elvomex.mpay.general.merchant.message.field.Currency;
import com.elvomex.mpay.general.merchant.message.field.OrderNum;
import com.elvomex.mpay.general.merchant.message.field.Ref;
import com.elvomex.mpay.general.merchant.message.field.RspCode;
import com.elvomex.mpay.general.merchant.message.field.SettleDate;
import com.elvomex.mpay.general.merchant.message.field.SysDateTime;

/**
 *
 * <p>Description: ServerToClientMessage</p>
 *
 */
public class ServerToClientMessage
{
    protected String ordernum;
    protected String sysdatetime;
    protected String ref;
    protected String amt;
    protected String currency;
    protected String settledate;
    protected String rspcode;
    protected String customizeddata;
    protected String return_payno;

    /**
     * Every field stays null until its setter runs, and toString prints each unset field as
     * "null".
     */
    public ServerToClientMessage()
    {
    }

    public String getAmt()
    {
        return amt;
    }

    /**
     * Only MerchantException is caught here. Any other exception from the checker propagates
     * unwrapped, and amt is left unchanged.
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
        try
        {
            Currency.isValid(curr);
        }
        catch (MerchantException e)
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
     * Null is stored as an empty string. No length limit applies, so input of any length is kept.
     */
    public void setCustomizeddata(String customized_data)
    {
        if (customized_data == null)
        {
            customized_data = "";
        }
        customizeddata = customized_data;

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

    public String getRef()
    {
        return ref;
    }

    public void setRef(String refno) throws MerchantException
    {
        try
        {
            Ref.isValid(refno);
        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }
        ref = refno;
    }

    public String getRspcode()
    {
        return rspcode;
    }

    /**
     * A response code that fails RspCode's check is reported as DATA_VALIDATION_ERR, like the
     * other fields.
     */
    public void setRspcode(String rspcode_) throws MerchantException
    {
        try
        {
            RspCode.isValid(rspcode_);
        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }
        rspcode = rspcode_;
    }

    public String getSettledate()
    {
        return settledate;
    }

    public void setSettledate(String settledate_) throws MerchantException
    {
        try
        {
            SettleDate.isValid(settledate_);
        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }
        settledate = settledate_;
    }

    public String getSysdatetime()
    {
        return sysdatetime;
    }

    /**
     * The value is checked by SysDateTime, which is a separate rule from the SettleDate check used
     * above.
     */
    public void setSysdatetime(String datetime) throws MerchantException
    {

        try
        {
            SysDateTime.isValid(datetime);

        }
        catch (MerchantException e)
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }

        sysdatetime = datetime;

    }

    public String getReturn_payno()
    {
        return return_payno;
    }

    /**
     * Declares MerchantException but runs no check, so any string, including null, is stored and
     * never throws.
     */
    public void setReturn_payno(String paynumber) throws MerchantException
    {
        this.return_payno = paynumber;
    }

    @Override
    public String toString()
    {
        // The order of fields here fixes each value's position in the output line. With only
        // ordernum "A1" set, the result is "A1;" followed by eight "null;" entries.
        String msg =

                ordernum + ";" +
                sysdatetime + ";" +
                ref + ";" +
                amt + ";" +
                currency + ";" +
                settledate + ";" +
                rspcode + ";" +
                customizeddata + ";" +
                return_payno + ";";

        return msg;
    }
}
