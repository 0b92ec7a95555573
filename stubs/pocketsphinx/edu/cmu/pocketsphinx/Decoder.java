/*
 * Stand-in for the pocketsphinx Java binding's decoder. pocketsphinx is native code; this one
 * hands the recognition to Sphinx4 (de.sciss:sphinx4-core) with the -hmm acoustic model folder,
 * the -dict dictionary and the -lm ARPA model it is given. Audio arrives as 8 kHz 16-bit mono;
 * it is collected per utterance, upsampled to the model's 16 kHz and decoded at endUtt.
 * The front end uses batch CMN (per utterance, as pocketsphinx's -cmn batch).
 */
package edu.cmu.pocketsphinx;

import edu.cmu.sphinx.api.AbstractSpeechRecognizer;
import edu.cmu.sphinx.api.Configuration;
import edu.cmu.sphinx.api.Context;
import edu.cmu.sphinx.api.SpeechResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Decoder {
	/** The last decoder made: loading a model takes seconds, so the same settings reuse it. */
	private static Engine engine;
	private static String engineKey;
	private final Engine current;
	private ByteArrayOutputStream utterance;
	private String hyp;

	public Decoder(Config config) throws IOException {
		String key = config.values.toString();
		synchronized (Decoder.class) {
			if (engine == null || !key.equals(engineKey)) {
				engine = null;
				Configuration c = new Configuration();
				c.setAcousticModelPath(config.getString("-hmm"));
				c.setDictionaryPath(config.getString("-dict"));
				c.setLanguageModelPath(config.getString("-lm"));
				engine = new Engine(new Context("file:" + batchConfig(), c));
				engineKey = key;
			}
			current = engine;
		}
	}

	public void startUtt() {
		utterance = new ByteArrayOutputStream();
		hyp = null;
	}

	public void processRaw(short[] data, long size, boolean noSearch, boolean fullUtt) {
		for (int i = 0; i < size; i++) {
			int a = data[i];
			int b = i + 1 < size ? data[i + 1] : a;
			write((short) a);
			write((short) ((a + b) / 2));
		}
	}

	private void write(short s) {
		utterance.write(s & 0xff);
		utterance.write((s >> 8) & 0xff);
	}

	public void endUtt() {
		hyp = current.decode(utterance.toByteArray());
	}

	/** The utterance's words once it has ended, else null. */
	public Hypothesis getHyp() {
		return hyp == null ? null : new Hypothesis(hyp);
	}

	/**
	 * Sphinx4's stock configuration with batch CMN, a language weight of 12 and quiet logging,
	 * written to a temporary file.
	 */
	private static String batchConfig() throws IOException {
		InputStream in = Context.class.getResourceAsStream("/edu/cmu/sphinx/api/default.config.xml");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
		String xml = out.toString("UTF-8").replace("<item>liveCMN </item>", "<item>batchCMN </item>")
				.replace("name=\"languageWeight\" value=\"8.0\"", "name=\"languageWeight\" value=\"12\"")
				.replace("name=\"logLevel\" value=\"INFO\"", "name=\"logLevel\" value=\"WARNING\"");
		File file = File.createTempFile("sphinx", ".config.xml");
		file.deleteOnExit();
		FileOutputStream fileOut = new FileOutputStream(file);
		fileOut.write(xml.getBytes("UTF-8"));
		fileOut.close();
		return file.getPath();
	}

	private static class Engine extends AbstractSpeechRecognizer {
		Engine(Context context) throws IOException {
			super(context);
			recognizer.allocate();
		}

		synchronized String decode(byte[] pcm) {
			context.setSpeechSource(new ByteArrayInputStream(pcm));
			StringBuilder sb = new StringBuilder();
			SpeechResult result;
			while ((result = getResult()) != null) {
				String words = result.getHypothesis();
				if (!words.isEmpty()) {
					sb.append(sb.length() > 0 ? " " : "").append(words);
				}
			}
			return sb.toString();
		}
	}
}
