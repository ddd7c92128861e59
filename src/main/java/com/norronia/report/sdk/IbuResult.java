/*
 * Holds the `result` flag and `iss` value read from the ibu response.
 */
package com.norronia.report.sdk;

public class IbuResult {
    public int result;
    public int iss;
}
