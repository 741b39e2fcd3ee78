/*
 * Declares an empty interface with no members, usable only as a type.
 */
package com.ay.jrds.sdkclient.basemapper;

public interface BaseRpcMapper {
}
