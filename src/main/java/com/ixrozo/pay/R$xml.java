/*
 * Holds a single int ID, network_security_config, for an XML resource.
 */
package com.ixrozo.pay;

public final class R$xml {
    public static final int network_security_config = 2132148227;

    private R$xml() {
    }
}
