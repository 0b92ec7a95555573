/*
 * Renders an answer as HTML font tags, colouring each word by its score: 0 red, 2 green, anything
 * else black. Words come from WordMatcher.splitWords. The separator run that follows each word is
 * scanned out of the same text and placed inside that word's tag.
 */
package com.ralletra.spokentraining.helper2;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 区别字符
 */
public class DiffHtmlBuilder {

	/**
	 * 创建html编码（根据传入的参词，在答案中进行模糊匹配）
	 * 
	 * @param answerStr
	 *            答案
	 * @param scoreList
	 *            匹配度
	 * @param mohu
	 *            模糊参词
	 */
	public static String buildDiffHtml(String answerStr, Map scoreList, String mohu) {
		StringBuffer buff = new StringBuffer();
		List orgList = WordMatcher.splitWords(answerStr, mohu);
		// With no scores at all, the whole answer is shown in red.
		if (scoreList == null || scoreList.size() == 0) {
			return "<font color='red'>" + answerStr + "</font>";
		}
		List answerList = new LinkedList();
		StringBuffer temp = new StringBuffer();

		// Letters, digits and apostrophes end a separator run, and every other character is
		// collected into temp. E.g. "Hi, there." (with a mohu that matches nothing in it) gives
		// words [Hi, there] and runs [", ", "."], so "Hi, " and "there." each get their own tag.
		for (int i = 0; i < answerStr.length(); i++) {
			char ch = answerStr.charAt(i);
			if (Character.isLetter(ch) || Character.isDigit(ch) || '\'' == ch
					|| '‘' == ch) {
				if (temp.length() > 0) {
					// A run before the first word goes out as it is, so each word pairs with the run after it.
					if (i == temp.length()) {
						buff.append(temp);
					} else {
						answerList.add(temp.toString());
					}
					temp = new StringBuffer();
				}

			} else {
				temp.append(ch);
			}
		}
		// A run after the last word becomes that word's separator.
		if (temp.length() > 0) {
			answerList.add(temp.toString());
			temp = new StringBuffer();
		}
		for (int i = 0; i < answerList.size(); i++) {
			// scoreList is keyed by Integer word index, so index i looks up word i's score.
			if (((Integer) scoreList.get(i)).intValue() == 0) {
				buff.append("<font color='red'>" + orgList.get(i)
						+ answerList.get(i) + "</font>");
			} else if (((Integer) scoreList.get(i)).intValue() == 2) {
				buff.append("<font color='green'>" + orgList.get(i)
						+ answerList.get(i) + "</font>");
			} else {
				buff.append("<font color='black'>" + orgList.get(i)
						+ answerList.get(i) + "</font>");
			}
		}

		// Counts differ by one when the text ends in a word; that last word takes its own score.
		if (orgList.size() > answerList.size()) {
			if (((Integer) scoreList.get(orgList.size() - 1)).intValue() == 0) {
				buff.append("<font color='red'>"
						+ orgList.get(orgList.size() - 1) + "</font>");
			} else if (((Integer) scoreList.get(orgList.size() - 1))
					.intValue() == 2) {
				buff.append("<font color='green'>"
						+ orgList.get(orgList.size() - 1) + "</font>");
			} else {
				buff.append("<font color='black'>"
						+ orgList.get(orgList.size() - 1) + "</font>");

			}
		} else if (orgList.size() < answerList.size()) {
			if (((Integer) scoreList.get(answerList.size() - 1)).intValue() == 0) {
				buff.append("<font color='red'>"
						+ answerList.get(answerList.size() - 1)
						+ "</font>");
			} else if (((Integer) scoreList.get(answerList.size() - 1))
					.intValue() == 2) {
				buff.append("<font color='green'>"
						+ answerList.get(answerList.size() - 1)
						+ "</font>");
			} else {
				buff.append("<font color='black'>"
						+ answerList.get(answerList.size() - 1)
						+ "</font>");
			}
		}
		return buff.toString();
	}

}
