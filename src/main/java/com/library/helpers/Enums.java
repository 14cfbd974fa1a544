package com.library.helpers;

public class Enums {

	/**
	 * Kind of the active network: Wi-Fi, slow mobile or fast mobile.
	 */
	public enum ConnectionType {
		WIFI, L_SPEED, H_SPEED
	}
}
