/*
 * Carries a list of EstCashapp records as the payload of an HttpApiResponse, written through
 * setEstCashappList and read back through getEstCashappList.
 */
package com.sydalor;

import com.Model.EstCashapp;
import com.api.HttpApiResponse;

import java.util.ArrayList;

/**
 * 返回方式
 */
public class CashListRespones extends HttpApiResponse{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until set; the setter keeps the caller's list reference itself, so later changes to
	 * that list show here.
	 */
	private ArrayList<EstCashapp> estCashappList;

	public ArrayList<EstCashapp> getEstCashappList() {
		return estCashappList;
	}

	public void setEstCashappList(ArrayList<EstCashapp> estCashappList) {
		this.estCashappList = estCashappList;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
