package org.jboss.axis.client;

/**
 * Stand-in for JBoss's repackaged Apache Axis 1.x (no registry serves it): Apache Axis 1.4's
 * client Stub under the name the binding stubs extend.
 */
public abstract class Stub extends org.apache.axis.client.Stub {
}
