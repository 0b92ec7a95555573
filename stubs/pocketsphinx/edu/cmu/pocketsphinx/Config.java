/*
 * Stand-in for the pocketsphinx Java binding's decoder configuration (the real one is a SWIG
 * wrapper around native code): a plain map of "-name" settings read by the stand-in Decoder.
 */
package edu.cmu.pocketsphinx;

import java.util.HashMap;
import java.util.Map;

public class Config {
	final Map<String, String> values = new HashMap<String, String>();

	public void setString(String key, String value) {
		values.put(key, value);
	}

	public void setFloat(String key, double value) {
		values.put(key, String.valueOf(value));
	}

	public String getString(String key) {
		return values.get(key);
	}
}
