package com.sun.net.ssl.internal.ssl;

/**
 * Stand-in for the JSSE provider class of old JDKs, which JDK 17 no longer has. It is a
 * java.security.Provider named "SunJSSE"; since JDK 17 already installs SunJSSE,
 * Security.addProvider(new Provider()) returns -1 and adds nothing.
 */
public final class Provider extends java.security.Provider {
    private static final long serialVersionUID = 1L;

    public Provider() {
        super("SunJSSE", 1.0, "Stand-in for com.sun.net.ssl.internal.ssl.Provider");
    }
}
