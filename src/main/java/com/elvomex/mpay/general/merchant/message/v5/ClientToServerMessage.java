/*
 * Holds the fields of a merchant payment request and turns them into one semicolon-separated
 * string through toString. Most setters first pass the value to a validator from the field
 * package. If the validator throws, the setter rethrows a MerchantException tagged
 * DATA_VALIDATION_ERR and skips the assignment, so the field keeps its earlier value. toString
 * always writes nine base fields in a fixed order. It then adds recurring and trial blocks
 * depending on recureamount and trial1amount. Fields without a setter here, such as merchantip,
 * stay null unless a subclass assigns them, since all fields are protected.
 */
package com.elvomex.mpay.general.merchant.message.v5;

import com.elvomex.mpay.general.merchant.MerchantConstant;
import com.elvomex.mpay.general.merchant.MerchantException;
import com.elvomex.mpay.general.merchant.message.field.Amount;
import com.elvomex.mpay.general.merchant.message.field.Currency;
import com.elvomex.mpay.general.merchant.message.field.Date;
import com.elvomex.mpay.general.merchant.message.field.MerchantId;
import com.elvomex.mpay.general.merchant.message.field.OrderNum;
import com.elvomex.mpay.general.merchant.message.field.Recureamount;
import com.elvomex.mpay.general.merchant.message.field.Recurenumber;
import com.elvomex.mpay.general.merchant.message.field.Recureperiod;
import com.elvomex.mpay.general.merchant.message.field.Recuretimeunit;
import com.elvomex.mpay.general.merchant.message.field.ReturnUrl;

public class ClientToServerMessage {
    
    /**
     * Not final, so changing it affects only instances built afterwards, because the constructor
     * copies it into version once.
     */
    public static String gversion = "5.0";
    
    protected String merchantid;
    
    protected String merchant_tid;
    
    protected String ordernum;
    
    protected String datetime;
    
    protected String amt;
    
    protected String currency;
    
    protected String returnurl;
    
    // if null it is set to ""
    protected String customizeddata;
    
    protected String merchantip;
    
    protected String failurl;
    
    protected String cardtype;
    
    protected String trial1amount;

    protected String trial1period;

    protected String trial1timeunit;

    protected String trial2amount;

    protected String trial2period;
    
    protected String trial2timeunit;

    protected String recureamount;
    
    protected String recureperiod;

    protected String recuretimeunit;
    
    protected String recurenumber;
    
    protected String version;
    
    

    public ClientToServerMessage() {
        
        version = gversion;
        
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) throws MerchantException{
        try 
        {
            // The call matters only for whether it throws; anything it returns is ignored here.
            Amount.isValid(amt);
        } 
        catch (MerchantException e) 
        {
            // Only MerchantException is caught, so any runtime exception from the validator
            // reaches the caller unwrapped and without the DATA_VALIDATION_ERR code.
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        
        this.amt = amt;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) throws MerchantException{
        try 
        {
            // Unlike setAmt, this catches every Exception, so runtime failures inside the
            // validator are also rewrapped as DATA_VALIDATION_ERR.
            Currency.isValid(currency);
        } 
        
        catch (Exception e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.currency = currency;
    }

    public String getCustomizeddata() {
        return customizeddata;
    }

    public void setCustomizeddata(String customized_data) throws MerchantException {
        // Normalising null to an empty string makes toString print an empty slot rather than the
        // text "null" for this field.
        if( customized_data == null)
        {
            customized_data = "";
        }
        else if( customized_data.length() > 50)
        {
            throw new MerchantException("Customized data length too long. should be less than or equal to 50. Input: "+customized_data);
        }
        
        this.customizeddata = customized_data;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) throws MerchantException{
        try 
        {
            // The pattern expects fourteen digits: a four-digit year, then two digits each for
            // month, day, hour, minute and second.
            Date.isValid(datetime,"yyyyMMddHHmmss");
        } 
        catch (Exception e) 
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.datetime = datetime;
        
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) throws MerchantException{
        
        try 
        {
            // Only MerchantException from the validator is rewrapped here, the same as in setAmt.
            MerchantId.isValid(merchantid);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.merchantid = merchantid;
        
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) throws MerchantException {
        try 
        {
            // On failure the exception propagates before the assignment below, so the previous
            // order number stays in place.
            OrderNum.isValid(ordernum);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e, MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.ordernum = ordernum;
        
    }

    public String getReturnurl() {
        return returnurl;
    }

    public void setReturnurl(String returnurl) throws MerchantException {
        try 
        {
            // setFailurl reuses the same ReturnUrl check, so both URLs follow one rule. Neither
            // URL is written by toString.
            ReturnUrl.isValid(returnurl);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.returnurl = returnurl;
        
    }

    
    public String toString()   {
        
        
        // Each of the nine values is followed by a semicolon, so the string always ends with one.
        // Unset fields appear as "null", for example "null;M1;null;O1;...;" when merchantip and
        // merchant_tid were never assigned.
        String msg = merchantip + ";" + merchantid + ";" + merchant_tid + ";" + ordernum + ";" + datetime + ";" + amt +
            ";" + currency + ";" + cardtype + ";" + customizeddata + ";";
        
        // recurring and trial fields are only appended when a recurring amount is set
        if( recureamount != null)
        {
            
            // An empty recureamount skips only the recurring block, but trial blocks are still
            // checked. For example, recureamount "" with trial1amount "5" appends just the trial 1
            // triple. A null recureamount skips every trial block even when trial values are set.
            if( !recureamount.equals(""))
            {
                msg += recureamount + ";" + recureperiod + ";" + recuretimeunit + ";" + recurenumber + ";";
            }
            
            // The trial 2 check is nested inside this one, so trial 2 is printed only when trial 1
            // is non-empty too.
            if( trial1amount != null && !trial1amount.equals("") )
            {
                msg += trial1amount + ";" + trial1period + ";" + trial1timeunit + ";";
                
                if( trial2amount != null && !trial2amount.equals("") )
                {
                    msg += trial2amount + ";" + trial2period + ";" + trial2timeunit + ";";
                }
            }
        }
            
        
        
        return msg;

    }

    public String getMerchantip() {
        return merchantip;
    }

    public String getMerchant_tid() {
        return merchant_tid;
    }

    /**
     * No validation here, unlike the other setters, so any value including null is stored as
     * given.
     */
    public void setMerchant_tid(String merchant_tid) {
        this.merchant_tid = merchant_tid;
    }

    public String getVersion() {
        return version;
    }

    public String getFailurl() {
        return failurl;
    }

    public void setFailurl(String failurl) throws MerchantException {
        try 
        {
            // Uses the ReturnUrl validator, so the fail URL must meet the same rules as the return
            // URL.
            ReturnUrl.isValid(failurl);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.failurl = failurl;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) throws MerchantException {
        
        // Null is rejected here with a readable message. Non-numeric text throws
        // MerchantException with the NumberFormatException as its cause.
        if( cardtype == null)
        {
            // Input is null at this point, so the message always ends with "Input: null".
            throw new MerchantException("cardtype can not be null. Input: "+cardtype);
        }
        
        int icardtype;
        try { icardtype = Integer.parseInt(cardtype); }
        catch (NumberFormatException e) { throw new MerchantException(e); }
        
        // Both bounds are inclusive: "0" and "5" pass, while "-1" and "6" are rejected. The
        // original text is kept, so "05" or "+3" pass parseInt as 5 and 3 but are stored and
        // printed unchanged.
        if( icardtype < 0 || icardtype > 5)
        {
            throw new MerchantException("Invalid cardtype range. Should be 0 - 5. Input: "+cardtype);
        }
        
        this.cardtype = cardtype;
    }

    public String getRecureamount() {
        return recureamount;
    }

    public void setRecureamount(String recureamount) throws MerchantException {
        
        try 
        {
            // Here and in the other recurring and trial setters, a failure leaves the earlier
            // value in place.
            Recureamount.isValid(recureamount);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        
        // Nothing checks that period, time unit and number are also set. Any that stay null print
        // as "null" in the recurring block of toString.
        this.recureamount = recureamount;
    }

    public String getRecurenumber() {
        return recurenumber;
    }

    public void setRecurenumber(String recurenumber) throws MerchantException {
        try 
        {
            // The count gets its own validator, unlike the trial fields, which reuse the recurring
            // validators.
            Recurenumber.isValid(recurenumber);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        
        this.recurenumber = recurenumber;
    }

    public String getRecureperiod() {
        return recureperiod;
    }

    public void setRecureperiod(String recureperiod) throws MerchantException {
        try 
        {
            // The same period rules are applied later to both trial periods.
            Recureperiod.isValid(recureperiod);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        
        this.recureperiod = recureperiod;
    }

    public String getRecuretimeunit() {
        return recuretimeunit;
    }

    public void setRecuretimeunit(String recuretimeunit) throws MerchantException {
        try 
        {
            // The same time-unit rules are applied later to both trial time units.
            Recuretimeunit.isValid(recuretimeunit);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        
        this.recuretimeunit = recuretimeunit;
    }

    public String getTrial1amount() {
        return trial1amount;
    }

    public void setTrial1amount(String trial1amount) throws MerchantException {
        try 
        {
            // Trial amounts use the recurring-amount validator, so they share its rules and error
            // wrapping.
            Recureamount.isValid(trial1amount);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        
        this.trial1amount = trial1amount;
    }

    public String getTrial1timeunit() {
        return trial1timeunit;
    }

    public void setTrial1timeunit(String trial1timeunit) throws MerchantException {
        try 
        {
            // Uses the recurring time-unit validator, so trial 1 accepts the same units as the
            // recurring schedule.
            Recuretimeunit.isValid(trial1timeunit);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        
        this.trial1timeunit = trial1timeunit;
    }

    public String getTrial1period() {
        return trial1period;
    }

    public void setTrial1period(String trial1period) throws MerchantException {
        try 
        {
            // Uses the recurring period validator, so trial 1 periods follow the recurring period
            // rules.
            Recureperiod.isValid(trial1period);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.trial1period = trial1period;
    }

    public String getTrial2period() {
        return trial2period;
    }

    public void setTrial2period(String trial2period) throws MerchantException {
        try 
        {
            // Shares the recurring period rules, as trial 1 does.
            Recureperiod.isValid(trial2period);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        
        this.trial2period = trial2period;
    }

    public String getTrial2amount() {
        return trial2amount;
    }

    public void setTrial2amount(String trial2amount) throws MerchantException {
        try 
        {
            // Shares the recurring-amount validator. toString prints this value only when
            // trial1amount is non-empty.
            Recureamount.isValid(trial2amount);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        this.trial2amount = trial2amount;
    }

    public String getTrial2timeunit() {
        return trial2timeunit;
    }

    public void setTrial2timeunit(String trial2timeunit) throws MerchantException {
        try 
        {
            // Shares the recurring time-unit rules and, like the other trial 2 fields, prints only
            // alongside a non-empty trial 1.
            Recuretimeunit.isValid(trial2timeunit);
        } 
        catch (MerchantException e) 
        {
            throw new MerchantException(e,MerchantConstant.DATA_VALIDATION_ERR);
        }
        
        this.trial2timeunit = trial2timeunit;
    }
    
}
