/*
 * Receives a broadcast, copies two string extras from its intent into fields and forwards them to
 * a listener set through setBRInteractionListener. A broadcast that arrives before a listener is
 * set only updates the fields.
 */
package com.example.administrator.benzhanzidonghua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

	private String carNum;
	private String ALLCARNUM;
	private BRInteraction brInteraction;
	@Override
	public void onReceive(Context context, Intent intent) {
		// BeiDouCaiDan's SendDownXMLBroadCast: "str1" = "1" for the track, "map" = "1" for the map
		carNum = intent.getStringExtra("str1");
		ALLCARNUM = intent.getStringExtra("map");
		// A missing extra arrives as null and is passed on unchanged.
		if (brInteraction != null) {
			brInteraction.setText(carNum, ALLCARNUM);
		}
	}

	/**
	 * Only one listener is held; a later call replaces the earlier one, and passing null stops
	 * notifications.
	 */
	public void setBRInteractionListener(BRInteraction mbrInteractiondouble){
		this.brInteraction = mbrInteractiondouble;
	}
	public interface BRInteraction{
		/**
		 * Receives the "str1" extra as carNum and the "map" extra as the second argument.
		 */
		void setText(String carNum,String boNmber);
	}

}
