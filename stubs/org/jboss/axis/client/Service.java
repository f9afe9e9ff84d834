package org.jboss.axis.client;

/**
 * Stand-in for JBoss's repackaged Apache Axis 1.x (no registry serves it): Apache Axis 1.4's
 * client Service under the name the Locators extend.
 */
public class Service extends org.apache.axis.client.Service {
}
