/*
 * Scores spoken input against exercise text word by word. computeMatch splits both texts with
 * splitWords and passes the lists to alignWords. alignWords returns a map from each exercise
 * word's index to 0, 1 or 2, and calcScore turns that map into a percentage.
 */
package com.ralletra.spokentraining.helper2;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 答案匹配（根据结果中的 为0 1 2区分匹配成功（绿色）匹配概率较高(黑色)和匹配失败(红色)）
 */

public class WordMatcher {

	/**
	 * 计算分数
	 */
	public static double calcScore(Map wordsMap) {
		if (wordsMap == null || wordsMap.size() == 0)
			return 0;
		// Each word is worth 100 / size: a 2 earns it fully, a 1 half, anything else a fifth. E.g.
		// scores {2, 2, 1, 0} give 25 + 25 + 12.5 + 5 = 67.5, and the keys must be the Integers 0
		// to size - 1.
		double factor = 100.0 / wordsMap.size();

		double score = 0;
		for (int i = 0; i < wordsMap.size(); i++) {
			if (((Integer) wordsMap.get(i)).intValue() == 2) {
				score += factor;
			} else if (((Integer) wordsMap.get(i)).intValue() == 1) {
				score += factor * 0.5;
			} else {
				score += factor * 0.2;
			}
		}
		return score;
	}

	/**
	 * Split words from text
	 */

	@SuppressLint("DefaultLocale")
	public static List splitWords(String text, String mohu) {
		if (text == null) {
			return null;
		}

		// mohu is added as one more regex alternative, so it is read as a pattern, not as literal
		// text.
		String[] textsplitlist = text.split(" |,|\\.|;|!|\\?|\"|:|-|" + mohu); // 在空格，逗号，句号，分号处分开
		List result = new ArrayList();
		for (String curr : textsplitlist) {
			// Stripping spaces and dropping empty pieces means that consecutive separators give no
			// empty words.
			String currWords = curr.replaceAll(" ", "");
			if (currWords != null && !currWords.equals(" ")
					&& currWords.length() != 0) {
				result.add(currWords.trim());
			}
		}
		return result;
	}

	/**
	 * Compare results with input
	 */
	public static Map computeMatch(String excerciseText, String fromInput,
			String mohu) {
		List excerciseWords = splitWords(excerciseText, mohu);
		List inputWords = splitWords(fromInput, mohu);

		// A null input gives a null map rather than an empty one.
		if (inputWords == null) {
			return null;
		}
		return alignWords(excerciseWords, inputWords);
	}

	/**
	 * 根据最大匹配来判断 Based on the longest common subsequence algorithm: dp
	 */
	@SuppressLint("UseSparseArrays")
	public static Map alignWords(List excerciseWords, List inputWords) {

		// Only exercise words are upper-cased, so an input word matches only when it is already in
		// upper case.
		List uList = new LinkedList();
		for (String word : (List<String>) excerciseWords) {
			uList.add(word.toUpperCase());
		}
		Map wordFitMap = new HashMap();

		int n = uList.size();
		int m = inputWords.size();
		int[][] dp = new int[n + 1][m + 1];
		for (int i = 1; i <= n; i++) {
			for (int j = 1; j <= m; j++) {
				// Each exercise word first gets 1 if it appears anywhere in the input and 0
				// otherwise; with an empty input no entries are made.
				if (inputWords.contains(uList.get(i - 1))) {
					wordFitMap.put(i - 1, 1);
				} else {
					wordFitMap.put(i - 1, 0);
				}
				// Longest-common-subsequence table: dp[i][j] is the match length of the first i
				// exercise words against the first j input words.
				if (uList.get(i - 1).equals(inputWords.get(j - 1))) {
					dp[i][j] = dp[i - 1][j - 1] + 1;
				} else {
					dp[i][j] = Math.max(dp[i][j - 1], dp[i - 1][j]);
				}
			}
		}

		// Walking back from dp[n][m] marks the exercise words on one longest common subsequence
		// with 2, and ties move to the previous exercise word. E.g. [I, LIKE, TEA] against [I,
		// TEA] gives {0: 2, 1: 0, 2: 2}, which calcScore turns into about 73.3.
		while (n >= 1 && m >= 1 && n != 0 && m != 0) {
			if (uList.get(n - 1).equals(inputWords.get(m - 1))) {
				wordFitMap.put(n - 1, 2);
				n--;
				m--;
			} else if (dp[n][m - 1] > dp[n - 1][m]) {
				m--;
			} else {
				n--;
			}
		}
		return wordFitMap;
	}
}
