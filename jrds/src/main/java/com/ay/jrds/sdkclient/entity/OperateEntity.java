/*
 * Serializable class with no fields or methods.
 */
package com.ay.jrds.sdkclient.entity;

import java.io.Serializable;

public class OperateEntity implements Serializable {


}
