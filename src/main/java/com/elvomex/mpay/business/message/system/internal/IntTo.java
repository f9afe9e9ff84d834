package com.elvomex.mpay.business.message.system.internal;

/**
 * Internal transfer object that a MerchantException carries; MerchantException only creates it
 * empty.
 */
public class IntTo {
}
