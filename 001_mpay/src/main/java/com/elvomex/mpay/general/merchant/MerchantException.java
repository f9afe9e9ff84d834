package com.elvomex.mpay.general.merchant;

import java.util.ArrayList;
import java.util.Date;

/**
 * Collects one or more messages together with an error code and merchant details. errcode stays 0
 * unless a constructor sets it.
 */
public class MerchantException extends Exception{
    private static final long serialVersionUID = 1L;
    private int errcode;
    protected Date errortime = null;
    private String fail_url;
    private String mid ="";
    private String tid="";
    private String returnurl = "";
    protected ArrayList<String> message = null;

    /**
     * Must run before addMessage in every constructor, because message is null until this line. It
     * does not reset returnurl or fail_url.
     */
    protected void init(){
        mid = "";
        tid="";
        message = new ArrayList<String>();
    }

    public MerchantException(){
        init();
    }

    public MerchantException(String msg){
        init();
        addMessage(msg);
    }

    public MerchantException(Exception e){
        super(e);
        init();
        addMessage(e.toString());
    }

    public MerchantException(String msg,int errcode){
        init();
        this.errcode = errcode;
        addMessage(msg);
    }

    /**
     * mid, tid and returnurl are assigned after init so that init's blanks do not overwrite them.
     */
    public MerchantException(String msg,int errcode,String mid,String tid,String returnurl){
        init();
        this.errcode = errcode;
        this.mid = mid;
        this.tid = tid;
        this.returnurl = returnurl;
        addMessage(msg);
    }



    public MerchantException(Exception e, int errcode){
        super(e);
        init();
        this.errcode = errcode;
        addMessage(e.getMessage());
    }

    public MerchantException(Exception e,String msg, int errcode){
        super(e);
        init();
        this.errcode = errcode;
        addMessage(msg+e.getMessage());
    }

    /**
     * errortime records when the latest message was added. It stays null if no message was ever
     * added.
     */
    public void addMessage(String msg) {
        message.add(msg);
        errortime = new Date();
    }

    /**
     * Copies the other exception's messages onto the end of this one, which moves errortime to
     * now.
     */
    public void add(MerchantException cexmore) {
        String[] msgmore = cexmore.getAllMessage();
        for (int i = 0; i < msgmore.length; i++) {
            addMessage(msgmore[i]);
        }
    }

    public int size() {
        return message.size();
    }

    /**
     * Joins messages with "; ". For "a" and "b" this gives "a; b", and with no messages it gives
     * "".
     */
    public String getMessage() {
        String msg = "";
        for (int i = 0; i < message.size(); i++) {
            msg += message.get(i);
            if (i != message.size() - 1)
                msg += "; ";
        }
        return msg;
    }

    /**
     * Returns a new array, so changes to it do not affect the stored list.
     */
    public String[] getAllMessage() {
        return message.toArray(new String[message.size()]);
    }

    public Date getErrorTime() {
        return errortime;
    }

    /**
     * Wraps each message in braces, one per line: "a" and "b" give "{a}\n{b}\n".
     */
    public String dump() {
        String d = "";
        String[] msg = getAllMessage();
        for (int i = 0; i < msg.length; i++) {
            d += "{" + msg[i] + "}\n";
        }
        return d;
    }

    public int getErrcode(){
        return this.errcode;
    }

    /**
     * The code's text followed directly by the dump. When errcode is 0 the result is the dump
     * alone.
     */
    public String getErrmsg(){
        return (MerchantConstant.getMsg(errcode)+dump());
    }

    public String getFail_url() {
        return fail_url;
    }

    public void setFail_url(String fail_url) {
        this.fail_url = fail_url;
    }

    public final String getMid() {
        return mid;
    }

    public final void setMid(String mid) {
        this.mid = mid;
    }

    public final String getTid() {
        return tid;
    }

    public final void setTid(String tid) {
        this.tid = tid;
    }

    public final String getReturnurl() {
        return returnurl;
    }

    public final void setReturnurl(String returnurl) {
        this.returnurl = returnurl;
    }

   
}
