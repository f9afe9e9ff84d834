package org.jboss.axis;

/**
 * Stand-in for JBoss's repackaged Apache Axis 1.x (no registry serves it): Apache Axis 1.4's
 * AxisFault under the name the Locators and binding stubs use.
 */
public class AxisFault extends org.apache.axis.AxisFault {
}
