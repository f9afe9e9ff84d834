/*
 * Holds the ten string fields of a transaction result and prints them as one semicolon-separated
 * line in a fixed order. Seven of the setters first pass the value to the matching field class's
 * isValid and rethrow its MerchantException wrapped with DATA_VALIDATION_ERR, so a value that
 * check refuses never reaches the field. The other three store what they are given, except that
 * setCustomizeddata turns null into an empty string. Every field starts as null, and toString
 * prints it as the word null until a setter has run.
 */
package com.elvomex.mpay.general.merchant.message.vB;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.field.Amount;
import com.elvomex.mpay.general.merchant.message.field.Currency;
import com.elvomex.mpay.general.merchant.message.field.OrderNum;
import com.elvomex.mpay.general.merchant.message.field.Ref;
import com.elvomex.mpay.general.merchant.message.field.RspCode;
import com.elvomex.mpay.general.merchant.message.field.SettleDate;
import com.elvomex.mpay.general.merchant.message.field.SysDateTime;

public class ServerToClientMessage
{

    protected String ordernum;      //order number
    protected String sysdatetime;
    protected String ref;         //trans ref number
    protected String amt;         // actual trans amt
    protected java.lang.String currency;      // currency of actual trans amt
    protected java.lang.String settledate;      //date trans being reconcileded to bank
    protected java.lang.String rspcode;       //code for ans
    /**
     * Null only until setCustomizeddata runs, because that setter stores an empty string in place
     * of null.
     */
    protected java.lang.String customizeddata;
    protected String return_payno;

    /**
     * Has no field check, and its accessors are final, so a subclass cannot change how it is read
     * or written.
     */
    protected String fi_post_dt;


    public ServerToClientMessage()
    {
    }

    public String getAmt()
    {
        return this.amt;
    }

    /**
     * The check runs first and the assignment happens only after Amount.isValid returns normally,
     * so a refused value leaves the previous amount in place.
     */
    public void setAmt(String amt) throws MerchantException
    {
        try
        {
            Amount.isValid(amt);
        }
        catch (MerchantException mee)
        {
            // The field class's own exception is kept as the cause, so a caller sees
            // DATA_VALIDATION_ERR on the outside and the field's code inside.
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }

        this.amt = amt;
    }

    public String getCurrency()
    {
        return this.currency;
    }

    /**
     * Follows the same check-then-assign order as setAmt, using Currency's rule.
     */
    public void setCurrency(String currency) throws MerchantException
    {
        try
        {
            Currency.isValid(currency);
        }
        catch (MerchantException mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.currency = currency;
    }

    public String getCustomizeddata()
    {
        return this.customizeddata;
    }

    public void setCustomizeddata(String customizeddata)
    {
        // A null becomes an empty string, so toString prints an empty field here rather than the
        // word null.
        if (customizeddata == null)
        {
            customizeddata = "";
        }
        this.customizeddata = customizeddata;
    }

    public String getOrdernum()
    {
        return this.ordernum;
    }

    public void setOrdernum(String ordernum) throws MerchantException
    {
        try
        {
            OrderNum.isValid(ordernum);
        }
        catch (MerchantException mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.ordernum = ordernum;
    }

    public String getRef()
    {
        return this.ref;
    }

    public void setRef(String ref) throws MerchantException
    {
        try
        {
            Ref.isValid(ref);
        }
        catch (MerchantException mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.ref = ref;
    }

    public String getRspcode()
    {
        return this.rspcode;
    }

    public void setRspcode(String rspcode) throws MerchantException
    {
        try
        {
            RspCode.isValid(rspcode);
        }
        catch (MerchantException mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.rspcode = rspcode;
    }

    public String getSettledate()
    {
        return this.settledate;
    }

    public void setSettledate(String settledate) throws MerchantException
    {
        try
        {
            SettleDate.isValid(settledate);
        }
        catch (MerchantException mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.settledate = settledate;
    }

    public String getSysdatetime()
    {
        return this.sysdatetime;
    }

    public void setSysdatetime(String sysdatetime) throws MerchantException
    {
        try
        {
            SysDateTime.isValid(sysdatetime);
        }
        catch (MerchantException mee)
        {
            throw new MerchantException(mee, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.sysdatetime = sysdatetime;
    }

    public String getReturn_payno()
    {
        return this.return_payno;
    }

    /**
     * Stores the value as given, with no field check, unlike the setters above it.
     */
    public void setReturn_payno(String return_payno) throws MerchantException
    {
        this.return_payno = return_payno;
    }

    public final String getFi_post_dt()
    {
        return fi_post_dt;
    }

    public final void setFi_post_dt(final String p_fipostdt)
    {
        this.fi_post_dt = p_fipostdt;
    }

    public java.lang.String toString()
    {
        // Each value is followed by a semicolon, the last one included, and a null field prints as
        // null; with only ordernum set to ORD-1 the result is
        // ORD-1;null;null;null;null;null;null;null;null;null; which is nine null fields after the
        // order number.
        String msg = this.ordernum + ";" + this.sysdatetime + ";" + this.ref + ";" + this.amt + ";" + this.currency + ";" + this.settledate + ";" + this.rspcode + ";" + this.customizeddata + ";" + this.return_payno + ";" + this.fi_post_dt + ";";
        return msg;
    }

}
