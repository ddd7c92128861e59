/*
 * Request payload carrying a single image as Base64 text in its one field.
 */
package com.telrifen.cjsbds.identify.main.api.response;

public class DocDetectionReq {
   public String imageBase64;
}
