/*
 * Integer IDs of three XML resources, consecutive from 2132082690; the private constructor blocks
 * instances.
 */
package com.telrifen.app;

public final class R$xml {
    
    public static final int backup_rules = 2132082690;
    public static final int data_extraction_rules = 2132082691;
    public static final int network_security_config = 2132082692;

    private R$xml() {
    }
}
