/*
 * Declares no members, fields or methods, and implements no interface.
 */
package com.ay.jrds.sdkclient.service.impl;

public class LocalStorageServiceImpl {
}
