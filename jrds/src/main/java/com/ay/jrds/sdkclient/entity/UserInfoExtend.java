/*
 * Serializable holder of a user's grid assignment: five nested grid levels, the grid worker and a
 * comma-separated list of special grids. Field names are upper-case abbreviations and the
 * accessors keep them, for example getWGXX2 for WGXX2. Property-based mapping must use these exact
 * names.
 */
package com.ay.jrds.sdkclient.entity;

import java.io.Serializable;

/**
 * 用户的网格信息
 */
public class UserInfoExtend implements Serializable {

    /**
     * 一级网格
     */
    private String WGXX;

    /**
     * 二级网格
     */
    private String WGXX2;

    /**
     * 三级网格
     */
    private String WGXX3;

    /**
     * 四级网格
     */
    private String WGXX4;

    /**
     * 五级网格
     */
    private String WGXX5;

    /**
     * 网格员
     */
    private String WGY;

    /**
     * 特殊网格，逗号分隔
     */
    private String teshuwangge;

    public String getWGXX() {
        return WGXX;
    }

    public void setWGXX(String WGXX) {
        this.WGXX = WGXX;
    }

    public String getWGXX2() {
        return WGXX2;
    }

    public void setWGXX2(String WGXX2) {
        this.WGXX2 = WGXX2;
    }

    public String getWGXX3() {
        return WGXX3;
    }

    public void setWGXX3(String WGXX3) {
        this.WGXX3 = WGXX3;
    }

    public String getWGXX4() {
        return WGXX4;
    }

    public void setWGXX4(String WGXX4) {
        this.WGXX4 = WGXX4;
    }

    public String getWGXX5() {
        return WGXX5;
    }

    public void setWGXX5(String WGXX5) {
        this.WGXX5 = WGXX5;
    }

    public String getWGY() {
        return WGY;
    }

    public void setWGY(String WGY) {
        this.WGY = WGY;
    }

    public String getTeshuwangge() {
        return teshuwangge;
    }

    /**
     * The special-grid list stays one string; nothing here splits or trims it. For example, a,b
     * gives two entries once a caller splits on the comma.
     */
    public void setTeshuwangge(String teshuwangge) {
        this.teshuwangge = teshuwangge;
    }
}
