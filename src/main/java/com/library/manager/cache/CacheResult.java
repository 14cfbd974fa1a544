/*
 * Wraps a numeric cache response code, treating only 0 as success and mapping codes to user-facing
 * messages.
 */
package com.library.manager.cache;

public class CacheResult {

	/*
	 * 0 -> SUCCESS 1 -> Insufficient space on device. 2 -> No SDCARD AVAILABLE
	 * FAILURE
	 */
	private String mMessage;
	private int mResponse;

	public CacheResult(int reponse) {
		mResponse = reponse;
	}

	public Boolean isSuccess() {
		if (this.mResponse == 0) {
			return true;
		} else {
			return false;
		}
	}

	public String getMessage() {

		// Codes outside 0 to 3 leave mMessage unset, and the code is fixed per instance, so such a
		// result returns null.
		switch (this.mResponse) {
		case 0:
			mMessage = "";
			break;
		case 1:
			mMessage = "Insufficient storage.";
			break;
		case 2:
			mMessage = "SD Card is not available. Please try later.";
			break;
		case 3:
			mMessage = "";
			break;
		}
		return mMessage;
	}
}
