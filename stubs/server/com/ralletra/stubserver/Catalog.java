// Stand-in for the app's back end: the course catalogue (topics, lessons, tasks, words) read from catalog.txt, with its images and audio.
package com.ralletra.stubserver;

import static com.ralletra.stubserver.StubServer.RES;
import static com.ralletra.stubserver.StubServer.obj;
import static com.ralletra.stubserver.StubServer.ok;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

final class Catalog {
    static final class Node {
        int id, cid, parentId, level, index;
        String titleEn, titleCn, description, colour;
        long publishTime;
        Node topic;                                     // for a lesson: its topic
        final List<Node> lessons = new ArrayList<>();   // for a topic
        final List<Task> tasks = new ArrayList<>();     // for a lesson
    }

    static final class Task { int id, cid; String english, chinese; final List<Word> words = new ArrayList<>(); }

    static final class Word { int id, taskId; String word, resolve; }

    static final List<Node> TOPICS = new ArrayList<>();
    static final List<Node> LESSONS = new ArrayList<>();
    static final Map<Integer, Node> NODES = new HashMap<>();
    static final Map<Integer, Task> TASKS = new HashMap<>();
    static final Map<Integer, Word> WORDS = new HashMap<>();
    /** 2014-03-01 00:00 China time; node n is published n days later. */
    private static final long BASE_TIME = 1393603200000L;
    private static Boolean espeak;

    private Catalog() { }

    static void register() {
        load();
        StubServer.route("/catalog/children.do", r -> {
            int pid = r.i("pid", 1);
            Node n = NODES.get(pid);
            return ok(nodes(pid == 1 ? TOPICS : n != null && n.level == 1 ? n.lessons : List.of()));
        });
        StubServer.route("/catalog/all.do", r -> {
            Node n = NODES.get(r.i("topic_id", r.i("pid", -1)));
            return ok(nodes(n != null && n.level == 1 ? n.lessons : List.of()));
        });
        StubServer.route("/task/list.do", r -> {
            Node n = NODES.get(r.i("cid", -1));
            List<Object> out = new ArrayList<>();
            if (n != null) for (Task t : n.tasks) out.add(taskJson(t));
            return ok(out);
        });
        StubServer.route("/words/get.do", r -> {
            Task t = TASKS.get(r.i("tid", -1));
            List<Object> out = new ArrayList<>();
            if (t != null) for (Word w : t.words) out.add(wordJson(w));
            return ok(out);
        });
        StubServer.media("/img/", r -> {
            Matcher m = Pattern.compile("/img/(\\d+)\\.png").matcher(r.path);
            Node n = m.matches() ? NODES.get(Integer.parseInt(m.group(1))) : null;
            return n == null ? null : StubServer.file(image("img", n.cid + ".png", 320, 200, colourOf(n), n.titleEn,
                    n.level == 1 ? n.titleCn : "Lesson " + (n.index + 1)), "image/png");
        });
        StubServer.media("/avatar/", r -> {
            Matcher m = Pattern.compile("/avatar/([A-Za-z0-9_-]+)\\.png").matcher(r.path);
            if (!m.matches()) return null;
            String name = m.group(1);
            return StubServer.file(image("avatar", name + ".png", 120, 120, new Color(0x808080 ^ (name.hashCode() & 0x7f7f7f)),
                    name.substring(0, Math.min(6, name.length())), null), "image/png");
        });
        StubServer.media("/audio/", r -> {
            File f = audio(r.path.substring("/audio/".length()));
            return f == null ? null : StubServer.file(f, "audio/x-wav");
        });
    }

    // ---------------------------------------------------------------- data file

    static synchronized void load() {
        if (!TOPICS.isEmpty()) return;
        File src = source();
        Node topic = null, lesson = null;
        int ordinal = 0;
        try {
            for (String line : Files.readAllLines(src.toPath(), StandardCharsets.UTF_8)) {
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.substring(1).split("\\|", -1);
                for (int i = 0; i < f.length; i++) f[i] = f[i].strip();
                switch (line.charAt(0)) {
                    case 'T' -> {
                        topic = node(f, 1, 1, ordinal++, TOPICS.size());
                        topic.colour = f.length > 4 ? f[4] : "3B7DD8";
                        TOPICS.add(topic);
                    }
                    case 'L' -> {
                        lesson = node(f, 2, topic.cid, ordinal++, topic.lessons.size());
                        lesson.topic = topic;
                        topic.lessons.add(lesson);
                        LESSONS.add(lesson);
                    }
                    case 'S' -> {
                        Task t = new Task();
                        t.cid = lesson.cid;
                        t.id = lesson.cid * 10 + lesson.tasks.size() + 1;
                        t.english = f[0];
                        t.chinese = f[1];
                        for (String wm : f.length > 2 ? f[2].split(";") : new String[0]) {
                            if (!wm.contains("=")) continue;
                            Word w = new Word();
                            w.taskId = t.id;
                            w.id = t.id * 10 + t.words.size() + 1;
                            w.word = wm.substring(0, wm.indexOf('=')).strip();
                            w.resolve = wm.substring(wm.indexOf('=') + 1).strip();
                            if (!tokens(t.english).contains(w.word.toLowerCase())) StubServer.log("catalog: word '%s' not in '%s'", w.word, t.english);
                            t.words.add(w);
                            WORDS.put(w.id, w);
                        }
                        lesson.tasks.add(t);
                        TASKS.put(t.id, t);
                    }
                    default -> StubServer.log("catalog: ignored line %s", line);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + src, e);
        }
        for (Node t : TOPICS) {
            if (t.lessons.size() != 10) StubServer.log("catalog: topic %d has %d lessons (the app shows 10)", t.cid, t.lessons.size());
            for (Node l : t.lessons)
                if (l.tasks.size() != 5) StubServer.log("catalog: lesson %d has %d tasks (the score is sum/5)", l.cid, l.tasks.size());
        }
        StubServer.log("catalog: %d topics, %d lessons, %d tasks, %d words from %s", TOPICS.size(), LESSONS.size(), TASKS.size(), WORDS.size(), src);
    }

    private static Node node(String[] f, int level, int parent, int ordinal, int index) {
        Node n = new Node();
        n.cid = Integer.parseInt(f[0]);
        n.id = n.cid;
        n.level = level;
        n.parentId = parent;
        n.index = index;
        n.titleEn = f[1];
        n.titleCn = f[2];
        n.description = f.length > 3 && !f[3].isEmpty() && !f[3].equals("false") ? f[3] : n.titleEn;
        n.publishTime = BASE_TIME + ordinal * 86_400_000L;
        NODES.put(n.cid, n);
        return n;
    }

    /** catalog.txt: -Dstubserver.catalog, else stubs/server/catalog.txt above the class files or the working directory. */
    private static File source() {
        String prop = System.getProperty("stubserver.catalog");
        if (prop != null) return new File(prop);
        List<File> starts = new ArrayList<>();
        try { starts.add(new File(Catalog.class.getProtectionDomain().getCodeSource().getLocation().toURI())); } catch (Exception ignore) { }
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        for (File dir : starts)
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/catalog.txt");
                if (f.isFile()) return f;
            }
        throw new IllegalStateException("stubs/server/catalog.txt not found; set -Dstubserver.catalog=<path>");
    }

    /** Lowercase words of a sentence, as the recogniser's dictionary and LM use them. */
    static List<String> tokens(String english) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("[a-z]+(?:'[a-z]+)*").matcher(english.toLowerCase());
        while (m.find()) out.add(m.group());
        return out;
    }

    static Set<String> lessonWords(Node lesson) {
        Set<String> out = new LinkedHashSet<>();
        for (Task t : lesson.tasks) out.addAll(tokens(t.english));
        return out;
    }

    // ---------------------------------------------------------------- JSON shapes (server-api.md §3.1)

    static Map<String, Object> nodeJson(Node n) {
        Node topic = n.level == 1 ? n : n.topic;
        return obj("id", n.id, "cid", n.cid, "parent_id", n.parentId, "level", n.level, "title_en", n.titleEn, "title_cn", n.titleCn,
                "description", n.description, "image_url", RES + "/img/" + n.cid + ".png",
                "all_video_url", RES + "/zip/topic" + topic.cid + ".zip",
                "dictionary_url", n.level == 2 ? RES + "/dict/" + n.cid + ".zip" : "",
                "publish_time", n.publishTime);
    }

    static List<Object> nodes(List<Node> list) {
        List<Object> out = new ArrayList<>();
        for (Node n : list) out.add(nodeJson(n));
        return out;
    }

    static Map<String, Object> taskJson(Task t) {
        return obj("id", t.id, "cid", t.cid, "english", t.english, "chinese", t.chinese, "video_url", RES + "/audio/" + audioName(t));
    }

    static Map<String, Object> wordJson(Word w) {
        return obj("id", w.id, "task_id", w.taskId, "word", w.word, "resolve", w.resolve, "video_url", RES + "/audio/" + audioName(w));
    }

    static String audioName(Task t) { return "t" + t.id + ".wav"; }

    static String audioName(Word w) { return "w" + w.id + ".wav"; }

    // ---------------------------------------------------------------- generated files

    private static Color colourOf(Node n) {
        Color c = new Color(Integer.parseInt((n.level == 1 ? n : n.topic).colour, 16));
        if (n.level == 1) return c;
        float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
        return Color.getHSBColor((hsb[0] + n.index * 0.03f) % 1f, hsb[1], Math.min(1f, 0.55f + n.index * 0.045f));
    }

    /** A solid-colour PNG with up to two labels, cached under the work dir. */
    private static synchronized File image(String dir, String name, int w, int h, Color bg, String label, String sub) throws IOException {
        File f = new File(StubServer.workDir(), dir + "/" + name);
        if (f.isFile()) return f;
        f.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, h / 8)));
            g.drawString(label, 10, h / 2);
            if (sub != null && sub.chars().allMatch(c -> c < 128)) {
                g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(10, h / 12)));
                g.drawString(sub, 10, h / 2 + h / 6);
            }
        } catch (Throwable noFonts) {
            // a headless JDK without fonts: the plain colour is enough
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Files.write(f.toPath(), out.toByteArray());
        return f;
    }

    /** t<taskId>.wav or w<wordId>.wav: espeak-ng when installed, else a short tone; made once, then cached. */
    static File audio(String name) throws IOException, InterruptedException {
        Matcher m = Pattern.compile("([tw])(\\d+)\\.wav").matcher(name);
        if (!m.matches()) return null;
        int id = Integer.parseInt(m.group(2));
        String text;
        if (m.group(1).equals("t")) { Task t = TASKS.get(id); if (t == null) return null; text = t.english; }
        else { Word w = WORDS.get(id); if (w == null) return null; text = w.word; }
        synchronized (Catalog.class) {
            File f = new File(StubServer.workDir(), "audio/" + name);
            if (f.isFile()) return f;
            f.getParentFile().mkdirs();
            File tmp = new File(f.getPath() + ".tmp");
            if (!speak(text, tmp)) Files.write(tmp.toPath(), toneWav(text.length()));
            Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return f;
        }
    }

    private static boolean speak(String text, File out) {
        if (Boolean.FALSE.equals(espeak)) return false;
        try {
            Process p = new ProcessBuilder("espeak-ng", "-v", "en-us", "-w", out.getPath(), text).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            boolean done = p.waitFor(30, TimeUnit.SECONDS) && p.exitValue() == 0 && out.length() > 44;
            if (espeak == null) { espeak = done; if (!done) StubServer.log("espeak-ng not usable: audio will be tones"); }
            return done;
        } catch (Exception e) {
            espeak = false;
            StubServer.log("espeak-ng not found: audio will be tones");
            return false;
        }
    }

    /** 16 kHz mono 16-bit PCM: a 440 Hz tone whose length follows the text, with a short fade. */
    static byte[] toneWav(int chars) {
        int rate = 16000, n = rate * (300 + 60 * Math.min(chars, 60)) / 1000;
        byte[] pcm = new byte[n * 2];
        for (int i = 0; i < n; i++) {
            double env = Math.min(1, Math.min(i, n - i) / (rate * 0.02));
            short s = (short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000 * env);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return wav(pcm, rate);
    }

    static byte[] wav(byte[] pcm, int rate) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + pcm.length).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length).put(pcm);
        return b.array();
    }

    static Path cacheFile(String rel) {
        File f = new File(StubServer.workDir(), rel);
        f.getParentFile().mkdirs();
        return f.toPath();
    }
}
