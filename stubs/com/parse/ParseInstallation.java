// Stand-in for the Parse SDK's ParseInstallation: this device's installation, kept in the app's own
// preferences, where the saved entry stands for the Parse server's installation table.
package com.parse;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ParseInstallation {

	private final SharedPreferences mStore;
	private final String mInstallationId;

	private ParseInstallation(SharedPreferences store) {
		mStore = store;
		String id = store.getString("installationId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			store.edit().putString("installationId", id).commit();
		}
		mInstallationId = id;
	}

	/**
	 * Each call builds a new object, though all share the stored id; the Parse SDK returns one
	 * cached current installation.
	 */
	public static ParseInstallation getCurrentInstallation() {
		return new ParseInstallation(Parse.mContext.getSharedPreferences("parse", Context.MODE_PRIVATE));
	}

	public void saveInBackground() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				mStore.edit().putString("savedInstallationId", mInstallationId).commit();
			}
		}).start();
	}
}
