package com.dalriren.config;

public class ConfigHelper {

	private static ConfigHelper instance;

	private ConfigHelper() {
	}

	/**
	 * Created on first call; every later call returns that same instance.
	 */
	public static ConfigHelper getInstance() {
		if (instance == null) {
			instance = new ConfigHelper();
		}
		return instance;
	}

	/**
	 * No remote configuration is loaded, so it is never enabled.
	 */
	public boolean isEnabled() {
		return false;
	}
}
