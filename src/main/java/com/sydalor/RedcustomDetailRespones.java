/*
 * Carries the details of one EstRedcustom record: the record itself, its list of EstRedcustomFlow
 * entries and a total commission value. The three fields are set separately, and nothing here
 * keeps them consistent with one another.
 */
package com.sydalor;

import com.Model.EstRedcustom;
import com.Model.EstRedcustomFlow;
import com.api.HttpApiResponse;

import java.util.ArrayList;

public class RedcustomDetailRespones extends HttpApiResponse{

	private static final long serialVersionUID = -7245936236172071170L;
	
	private EstRedcustom estRedcustom;
	
	private ArrayList<EstRedcustomFlow> estRedcustomFlowList;
	
	/**
	 * Held as text, so no arithmetic or rounding happens in this class; whoever sets it formats
	 * the amount.
	 */
	private String totalCommission;

	public EstRedcustom getEstRedcustom() {
		return estRedcustom;
	}

	public void setEstRedcustom(EstRedcustom estRedcustom) {
		this.estRedcustom = estRedcustom;
	}

	public ArrayList<EstRedcustomFlow> getEstRedcustomFlowList() {
		return estRedcustomFlowList;
	}

	public void setEstRedcustomFlowList(ArrayList<EstRedcustomFlow> estRedcustomFlowList) {
		this.estRedcustomFlowList = estRedcustomFlowList;
	}

	public String getTotalCommission() {
		return totalCommission;
	}

	public void setTotalCommission(String totalCommission) {
		this.totalCommission = totalCommission;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
