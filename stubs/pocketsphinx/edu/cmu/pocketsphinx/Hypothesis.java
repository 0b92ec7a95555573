/*
 * Stand-in for the pocketsphinx Java binding's recognition result: the recognised words.
 */
package edu.cmu.pocketsphinx;

public class Hypothesis {
	private final String hypstr;

	Hypothesis(String hypstr) {
		this.hypstr = hypstr;
	}

	public String getHypstr() {
		return hypstr;
	}
}
