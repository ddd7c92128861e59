/*
 * Empty abstract base class; SeekBarAction extends it.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.actionlib;

public abstract class Action {

}
