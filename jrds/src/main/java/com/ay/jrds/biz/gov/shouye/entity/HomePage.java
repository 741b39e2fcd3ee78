/*
 * Holds six string values with getters and setters and no other logic.
 */
package com.ay.jrds.biz.gov.shouye.entity;

import java.io.Serializable;

public class HomePage implements Serializable {

	String WG5 = "";
	String WG4 = "";
	String WG3 = "";
	String WG2 = "";
	String WG1 = "";
	/**
	 * The WG fields start as "" and ND starts as "2019", so every getter returns a non-null value
	 * until a setter stores null.
	 */
	String ND = "2019";

	public String getWG5() {
		return WG5;
	}

	public void setWG5(String wG5) {
		WG5 = wG5;
	}

	public String getND() {
		return ND;
	}

	public void setND(String nD) {
		ND = nD;
	}

	public String getWG4() {
		return WG4;
	}

	public void setWG4(String wG4) {
		WG4 = wG4;
	}

	public String getWG3() {
		return WG3;
	}

	public void setWG3(String wG3) {
		WG3 = wG3;
	}

	public String getWG2() {
		return WG2;
	}

	public void setWG2(String wG2) {
		WG2 = wG2;
	}

	public String getWG1() {
		return WG1;
	}

	public void setWG1(String wG1) {
		WG1 = wG1;
	}
}
