// Stand-in for the app's back end: lesson scores and gold per user, topic summaries, the topic audio zips and the per-lesson .dic/.lm zips.
package com.ralletra.stubserver;

import static com.ralletra.stubserver.StubServer.error;
import static com.ralletra.stubserver.StubServer.obj;
import static com.ralletra.stubserver.StubServer.ok;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Learning {
    static final int EXAM_NOT_ACTIVE = 60001, BAD_SCORE = 60002, PASS = 60;
    /** Absolute discount of the bigram LM (sphinx-proof.md §1). */
    static final double D = 0.1;
    static final String CMUDICT = "/edu/cmu/sphinx/models/en-us/cmudict-en-us.dict";

    /** A user's best result in one lesson. */
    static final class Rec { int cid, pid, maxScore, gold; String title; long time; }

    private static final Map<Integer, Map<Integer, Rec>> SCORES = new HashMap<>();   // uid -> lesson cid -> record
    private static final Map<Integer, byte[]> DICT_ZIPS = new HashMap<>();
    private static Map<String, List<String>> cmudict;

    private Learning() { }

    /** Gold a best score is worth: 10 for 60 up to 50 for 100. A better best score earns the difference. */
    static int goldFor(int score) { return score < PASS ? 0 : score - 50; }

    static Collection<Rec> records(int uid) { return SCORES.getOrDefault(uid, Map.of()).values(); }

    static int totalScore(int uid) { return records(uid).stream().mapToInt(r -> r.maxScore).sum(); }

    static int totalPass(int uid) { return (int) records(uid).stream().filter(r -> r.maxScore >= PASS).count(); }

    static void register() {
        // The records of a topic's lessons in catalogue order (lesson i unlocks when entry i-1 has max_score >= 60).
        StubServer.route("/emigrated/get.do", r -> {
            Accounts.User u = Accounts.bySession(r.p("session_key"));
            Catalog.Node topic = Catalog.NODES.get(r.i("pid", -1));
            if (topic != null && topic.level == 2) topic = topic.topic;
            List<Object> out = new ArrayList<>();
            if (u == null || topic == null) return ok(out);
            List<Rec> recs = new ArrayList<>();
            Map<Integer, Rec> mine = SCORES.getOrDefault(u.uid, Map.of());
            for (Catalog.Node l : topic.lessons) if (mine.containsKey(l.cid)) recs.add(mine.get(l.cid));
            for (Rec x : StubServer.page(recs, r.i("offset", 0), r.i("count", 20)))
                out.add(obj("cid", x.cid, "title", x.title, "max_score", x.maxScore, "max_score_get_gold", x.gold, "created_time", x.time));
            return ok(out);
        });
        StubServer.route("/emigrated/add.do", r -> {
            Accounts.User u = Accounts.bySession(r.p("session_key"));
            if (u == null) return error(EXAM_NOT_ACTIVE, "请先登录再参加考试");
            Catalog.Node lesson = Catalog.NODES.get(r.i("cid", -1));
            if (lesson == null || lesson.level != 2) return error(EXAM_NOT_ACTIVE, "没有这个课程的考试");
            int score = r.i("score", -1);
            if (score < PASS || score > 100) return error(BAD_SCORE, "成绩无效（60-100）");
            Map<Integer, Rec> mine = SCORES.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
            if (lesson.index > 0) {
                Rec prev = mine.get(lesson.topic.lessons.get(lesson.index - 1).cid);
                if (prev == null || prev.maxScore < PASS) return error(EXAM_NOT_ACTIVE, "请先通过上一课的考试");
            }
            Rec rec = mine.computeIfAbsent(lesson.cid, k -> {
                Rec x = new Rec();
                x.cid = lesson.cid;
                x.pid = lesson.topic.cid;
                return x;
            });
            rec.title = r.p("title", lesson.titleCn);
            int gain = 0;
            if (score > rec.maxScore) {
                gain = goldFor(score) - goldFor(rec.maxScore);
                rec.maxScore = score;
                rec.gold += gain;
                rec.time = System.currentTimeMillis();
                u.gold += gain;
            }
            return ok(obj("gold", gain, "cid", lesson.cid, "max_score", rec.maxScore, "total_gold", u.gold));
        });
        // Per topic: lessons passed and gold earned there (zeros without a session).
        StubServer.route("/pass/all.do", r -> {
            Accounts.User u = Accounts.bySession(r.p("session_key"));
            Map<Integer, Rec> mine = u == null ? Map.of() : SCORES.getOrDefault(u.uid, Map.of());
            List<Object> out = new ArrayList<>();
            for (Catalog.Node t : Catalog.TOPICS) {
                int pass = 0, gold = 0;
                for (Catalog.Node l : t.lessons) {
                    Rec x = mine.get(l.cid);
                    if (x != null) { gold += x.gold; if (x.maxScore >= PASS) pass++; }
                }
                out.add(obj("cid", t.cid, "title_cn", t.titleCn, "total_gold", gold, "total_pass", pass, "total_lessons", t.lessons.size()));
            }
            return ok(out);
        });
        StubServer.media("/zip/", r -> {
            Matcher m = Pattern.compile("/zip/topic(\\d+)\\.zip").matcher(r.path);
            Catalog.Node t = m.matches() ? Catalog.NODES.get(Integer.parseInt(m.group(1))) : null;
            return t == null || t.level != 1 ? null : StubServer.file(topicZip(t), "application/zip");
        });
        StubServer.media("/dict/", r -> {
            Matcher m = Pattern.compile("/dict/(\\d+)\\.zip").matcher(r.path);
            Catalog.Node l = m.matches() ? Catalog.NODES.get(Integer.parseInt(m.group(1))) : null;
            return l == null || l.level != 2 ? null : StubServer.bytes(dictZip(l), "application/zip");
        });
    }

    // ---------------------------------------------------------------- files

    /** All task and word audio of a topic, flat, each entry named md5(video_url): the name the app's unit download saves it under. */
    static synchronized File topicZip(Catalog.Node topic) throws IOException, InterruptedException {
        File f = Catalog.cacheFile("zip/topic" + topic.cid + ".zip").toFile();
        if (f.isFile()) return f;
        File tmp = new File(f.getPath() + ".tmp");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(tmp.toPath()))) {
            for (Catalog.Node l : topic.lessons)
                for (Catalog.Task t : l.tasks) {
                    put(zip, Accounts.md5(StubServer.RES + "/audio/" + Catalog.audioName(t)), Files.readAllBytes(Catalog.audio(Catalog.audioName(t)).toPath()));
                    for (Catalog.Word w : t.words)
                        put(zip, Accounts.md5(StubServer.RES + "/audio/" + Catalog.audioName(w)), Files.readAllBytes(Catalog.audio(Catalog.audioName(w)).toPath()));
                }
        }
        Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        StubServer.log("built %s (%d bytes)", f.getName(), f.length());
        return f;
    }

    /**
     * <cid>.dic (cmudict lines for every word of the lesson) and <cid>.lm (bigram ARPA model of its 5 sentences),
     * words in upper case: the app compares the recognised words with the upper-cased sentence.
     */
    static synchronized byte[] dictZip(Catalog.Node lesson) throws IOException {
        byte[] done = DICT_ZIPS.get(lesson.cid);
        if (done != null) return done;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            put(zip, lesson.cid + ".dic", dic(lesson).toUpperCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            List<List<String>> sentences = new ArrayList<>();
            for (Catalog.Task t : lesson.tasks) sentences.add(Catalog.tokens(t.english).stream().map(w -> w.toUpperCase(Locale.ROOT)).toList());
            put(zip, lesson.cid + ".lm", arpa(sentences).getBytes(StandardCharsets.UTF_8));
        }
        DICT_ZIPS.put(lesson.cid, out.toByteArray());
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    static String dic(Catalog.Node lesson) throws IOException {
        Map<String, List<String>> dict = cmudict();
        StringBuilder sb = new StringBuilder();
        for (String w : new java.util.TreeSet<>(Catalog.lessonWords(lesson))) {
            List<String> lines = dict.get(w);
            if (lines == null) StubServer.log("cmudict has no '%s' (lesson %d)", w, lesson.cid);
            else for (String line : lines) sb.append(line).append('\n');
        }
        return sb.toString();
    }

    /** The cmudict lines (alternates kept) of every word the catalogue uses. */
    private static Map<String, List<String>> cmudict() throws IOException {
        if (cmudict != null) return cmudict;
        Set<String> wanted = new java.util.HashSet<>();
        for (Catalog.Node l : Catalog.LESSONS) wanted.addAll(Catalog.lessonWords(l));
        Map<String, List<String>> map = new HashMap<>();
        try (InputStream in = Learning.class.getResourceAsStream(CMUDICT)) {
            if (in == null) throw new IOException(CMUDICT + " not on the class path (de.sciss:sphinx4-data:1.0.0)");
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                int sp = line.indexOf(' ');
                if (sp <= 0) continue;
                String head = line.substring(0, sp).replaceAll("\\(\\d+\\)$", "");
                if (wanted.contains(head)) map.computeIfAbsent(head, k -> new ArrayList<>()).add(line.strip());
            }
        }
        return cmudict = map;
    }

    /** Bigram ARPA LM, absolute discounting with backoff weights; <s> is never predicted. */
    static String arpa(List<List<String>> sentences) {
        Map<String, Integer> uni = new TreeMap<>();
        Map<String, Map<String, Integer>> bi = new TreeMap<>();
        int total = 0;
        for (List<String> s : sentences) {
            List<String> t = new ArrayList<>();
            t.add("<s>");
            t.addAll(s);
            t.add("</s>");
            for (int i = 0; i < t.size(); i++) {
                uni.merge(t.get(i), 1, Integer::sum);
                if (i > 0) total++;
                if (i + 1 < t.size()) bi.computeIfAbsent(t.get(i), k -> new TreeMap<>()).merge(t.get(i + 1), 1, Integer::sum);
            }
        }
        List<String> uniLines = new ArrayList<>(), biLines = new ArrayList<>();
        for (String w : uni.keySet()) {
            Map<String, Integer> next = bi.get(w);
            String bow = "";
            if (next != null) {
                int cw = next.values().stream().mapToInt(Integer::intValue).sum();
                double seen = 0;
                for (Map.Entry<String, Integer> e : next.entrySet()) {
                    biLines.add(fmt("%.4f %s %s", Math.log10((e.getValue() - D) / cw), w, e.getKey()));
                    seen += uni.get(e.getKey()) / (double) total;
                }
                double left = D * next.size() / cw;
                bow = seen < 1 - 1e-9 ? fmt(" %.4f", Math.log10(left / (1 - seen))) : " 0.0000";
            }
            uniLines.add(fmt("%.4f %s%s", w.equals("<s>") ? -99 : Math.log10(uni.get(w) / (double) total), w, bow));
        }
        StringBuilder sb = new StringBuilder("\\data\\\n");
        sb.append("ngram 1=").append(uniLines.size()).append('\n').append("ngram 2=").append(biLines.size()).append("\n\n\\1-grams:\n");
        for (String l : uniLines) sb.append(l).append('\n');
        sb.append("\n\\2-grams:\n");
        for (String l : biLines) sb.append(l).append('\n');
        return sb.append("\n\\end\\\n").toString();
    }

    private static String fmt(String f, Object... args) { return String.format(Locale.ROOT, f, args); }
}
