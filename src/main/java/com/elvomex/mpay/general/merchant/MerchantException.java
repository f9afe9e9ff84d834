/*
 * Carries a payment error as an error code plus an ordered list of message strings, with optional
 * merchant id, terminal id, return URL, fail URL and an IntTo object. Every constructor runs init
 * first, then sets what it was given and appends one message. addMessage stamps errortime, so the
 * time reflects the latest message added. getErrmsg turns the code into text through
 * MerchantConstant.getMsg and appends every message through dump.
 */
package com.elvomex.mpay.general.merchant;

import com.elvomex.mpay.business.message.system.internal.IntTo;

import java.util.ArrayList;
import java.util.Date;

public class MerchantException extends Exception {
	private static final long serialVersionUID = 1L;
	private int errcode;
	private String fail_url;
	protected Date errortime = null;
	private String mid = "";
	private String tid = "";
	private String returnurl = "";
	private IntTo intto = null;
	protected ArrayList<String> message = null;
	

	/**
	 * Gives each instance its own empty message list and a fresh IntTo, so addMessage and getIntto
	 * work on any constructed instance.
	 */
	protected void init(){
		this.mid = "";
		this.tid = "";
		this.message = new ArrayList<String>();
		this.intto = new IntTo();
	}

	public MerchantException(){
		init();
	}
	
	public MerchantException(String msg){
		init();
		addMessage(msg);
	}

	/**
	 * Uses e.toString(), so the stored message includes the wrapped exception's class name as well
	 * as its message.
	 */
	public MerchantException(Exception e){
		super(e);
		init();
		String msg = e.toString();
		addMessage(msg);
	}
	
	/**
	 * Constructors that take no code leave errcode at 0, which MerchantConstant.getMsg maps to an
	 * empty string.
	 */
	public MerchantException(String msg, int err){
		init();
		this.errcode = err;
		addMessage(msg);
	}

	/**
	 * The IntTo passed in replaces the one init just created.
	 */
	public MerchantException(IntTo intto, String msg, int err){
		init();
		this.errcode = err;
		this.intto = intto;
		addMessage(msg);
	}
	
	public MerchantException(String msg, int err, String mid, String tid, String returnurl){
		init();
		this.errcode = err;
		this.mid = mid;
		this.tid = tid;
		this.returnurl = returnurl;
		addMessage(msg);
	}
	
	public MerchantException(Exception e, int err){
		super(e);
		init();
	    this.errcode = err;
		String msg = e.getMessage();
		addMessage(msg);
	}
	
	public MerchantException(Exception e, String msg, int err){
		super(e);
		init();
		this.errcode = err;
		// The wrapped exception's message is appended directly after msg with no separator.
		msg = msg + e.getMessage();
		addMessage(msg);
	}
	
	public void addMessage(String msg){
		this.message.add(msg);
		this.errortime = new Date();
	}
	
	/**
	 * Copies the other exception's messages in order; errortime ends at the time of the last
	 * copied message.
	 */
	public void add(MerchantException cexmore){
		String[] msgmore = cexmore.getAllMessage();
		for(int i = 0 ; i < msgmore.length ; i++){
			addMessage(msgmore[i]);
		}
	}

	public int size(){
		return this.message.size();
	}
	
	/**
	 * Joins messages with "; ", so ["a","b"] gives "a; b" and an empty list gives "".
	 */
	public String getMessage(){
		String msg = "";
		for(int i = 0; i < this.message.size(); i++){
			msg += this.message.get(i);
			if(i != (this.message.size()-1)){
				msg += "; ";
			}
		}
		return msg;
	}
	
	public String[] getAllMessage(){
		String[] msgs = new String[this.message.size()];
		return this.message.toArray(msgs);
	}

	public Date getErrorTime(){
		return this.errortime;
	}
	
	/**
	 * Wraps each message in braces on its own line: ["a","b"] gives "{a}\n{b}\n".
	 */
	public String dump(){
		String d = "";
		String[] msg = getAllMessage();
		for(int i = 0; i < msg.length; i++){
			d += "{" + msg[i] + "}\n";
		}
		return d;
	}

	public int getErrcode() {
		return errcode;
	}

	/**
	 * For errcode 109 with the single message "x" this returns "Invalid order number{x}\n".
	 */
	public String getErrmsg(){
		String errmsg = MerchantConstant.getMsg(errcode);
		errmsg += this.dump();
		return errmsg;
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

	public final IntTo getIntto() {
		return intto;
	}

	public final void setIntto(IntTo intto) {
		this.intto = intto;
	}
	
	
}
