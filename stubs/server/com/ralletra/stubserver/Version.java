// Stand-in for the app's back end: the version check and the update package it points to.
package com.ralletra.stubserver;

import static com.ralletra.stubserver.StubServer.RES;
import static com.ralletra.stubserver.StubServer.obj;
import static com.ralletra.stubserver.StubServer.ok;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers the version check with op 1 when the reported code is at least newest and 2 otherwise,
 * and serves a made-up package per version, built once and cached, with filler seeded by the
 * version number.
 */
final class Version {
    /** The newest version code; -Dstubserver.newestVersion or StubServer.setNewestVersion(). The app itself is version 1. */
    private static int newest = Integer.getInteger("stubserver.newestVersion", 2);
    private static final Map<Integer, byte[]> PACKAGES = new HashMap<>();

    private Version() { }

    static int newest() { return newest; }

    static void setNewest(int v) {
        newest = v;
        StubServer.log("newest app version is now %d", v);
    }

    static void register() {
        StubServer.route("/version/check.do", r -> {
            int current = r.i("version_code", r.i("version", 0));
            return ok(obj("app_name", "口语训练", "op", current >= newest ? 1 : 2,
                    "version_url", RES + "/apk/spokentraining-" + newest + ".apk",
                    "update_tip", current >= newest ? "已是最新版本" : "发现新版本 " + newest,
                    "description", "口语训练 " + newest + "：\n1. 新增课程\n2. 修复已知问题", "version_num", newest));
        });
        StubServer.media("/apk/", r -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/apk/spokentraining-(\\d+)\\.apk").matcher(r.path);
            return m.matches() ? StubServer.bytes(apk(Integer.parseInt(m.group(1))), "application/vnd.android.package-archive") : null;
        });
    }

    /** Any bytes will do: a zip with a note and some filler, so that a progress bar has something to show. */
    private static synchronized byte[] apk(int version) throws IOException {
        byte[] done = PACKAGES.get(version);
        if (done != null) return done;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in update package, version " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("filler.bin"));
            byte[] filler = new byte[256 * 1024];
            new Random(version).nextBytes(filler);
            zip.write(filler);
            zip.closeEntry();
        }
        PACKAGES.put(version, out.toByteArray());
        return out.toByteArray();
    }
}
