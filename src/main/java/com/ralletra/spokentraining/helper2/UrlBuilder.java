/*
 * Builds server request URLs for the catalog levels, and local paths for downloaded files, WAV
 * recordings and speech model files under StoragePaths directories. getUrlByType maps a catalog
 * level number to its request, and the find methods search a task's model directory for a
 * dictionary or language-model file. Only getWavPath creates directories.
 */
package com.ralletra.spokentraining.helper2;

import com.ralletra.spokentraining.util.StoragePaths;

import java.io.File;

public class UrlBuilder {
    public static String getSilentFilePath() {
        return StoragePaths.sphinxModelDir + "/000000000.raw";
    }

    public static String getCatalogUrl(int topicId) {
        return "http://api.training.example/catalog/all.do?topic_id="
                + topicId;
    }

    /**
     * Creates the topic directory if it is missing, then returns a path inside it; topicId 3 and
     * lessonId 7 give appDataDir + "/topicId3/7.wav".
     */
    public static String getWavPath(int topicId, int lessonId) {
        File dir = new File(StoragePaths.appDataDir + "/topicId" + topicId
                + "/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return StoragePaths.appDataDir + "/topicId" + topicId + "/" + lessonId
                + ".wav";
    }

    private static String getPlaceholderPath(int parentId, int first, int second) {
        return null;
    }

    /**
     * A file goes in a folder named by folderId, with the md5 text as its name; folder 12 gives
     * appDataDir + "/12/" + md5.
     */
    public static String getFilePath(int folderId, String md5) {
        return StoragePaths.appDataDir + "/" + folderId + "/" + md5;
    }

    /**
     * Returns the text after the last '/': ".../audio/a.mp3" gives "a.mp3". A URL with no slash
     * comes back whole because lastIndexOf gives -1, and a null URL gives the empty string.
     */
    public static String getFileName(String url) {
        String name = "";
        try {
            name = url.substring(url.lastIndexOf("/") + 1, url.length());
        } catch (Exception e) {

        }
        return name;
    }

    public static String getHmmDir() {
        return StoragePaths.sphinxModelDir + "/hmm/en_US/hub4wsj_sc_8k";
    }

    /**
     * The same directory that findDicFile and findLmFile search; DataInitializer checks it for a
     * unit's word library.
     */
    public static String getLmDir(int taskId) {
        return StoragePaths.sphinxModelDir + "/lm/en_US/" + taskId;
    }

    /**
     * 根据不同的类型返回不同的请求URL
     *
     * @param parentId     服务器父节点id
     * @param catalogLevel 请求类型
     * @return url
     */
    public static String getUrlByType(int parentId, int catalogLevel) {
        // Levels 1 to 4 map to the root children, the children of parentId, the task list and the
        // words of a task; level 1 ignores parentId, and an unknown level returns the empty
        // string.
        String url = "";
        switch (catalogLevel) {
            case 1:
                url = getRootChildrenUrl();
                break;
            case 2:
                url = getChildrenUrl(parentId);
                break;
            case 3:
                url = getTaskListUrl(parentId);
                break;
            case 4:
                url = getWordsUrl(parentId);
                break;
            case 5:
                url = getPlaceholderPath(parentId, 0, 0);
                break;
            default:
                break;
        }
        return url;
    }

    private static String getRootChildrenUrl() {
        return "http://api.training.example/catalog/children.do?pid=" + 1;
    }

    /**
     * Returns the full path of the first name ending in .dic in the listing; File.list has no
     * fixed order, so if several match, any one may be chosen. A missing directory or no match
     * gives the empty string.
     */
    public static String findDicFile(int taskId) {
        String dir = StoragePaths.sphinxModelDir + "/lm/en_US/" + taskId;
        File file = new File(dir);
        if (file.isDirectory()) {
            String[] filesStr = file.list();
            for (String nameStr : filesStr) {
                if (nameStr.endsWith(".dic")) {
                    return dir + "/" + nameStr;
                }
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Same search as findDicFile, for a file ending in .lm.
     */
    public static String findLmFile(int taskId) {
        String dir = StoragePaths.sphinxModelDir + "/lm/en_US/" + taskId;
        File file = new File(dir);
        if (file.isDirectory()) {
            String[] filesStr = file.list();
            for (String nameStr : filesStr) {
                if (nameStr.endsWith(".lm")) {
                    return dir + "/" + nameStr;
                }
            }
            return "";
        } else {
            return "";
        }
    }

    private static String getChildrenUrl(int parentId) {
        return "http://api.training.example/catalog/children.do?pid="
                + parentId;
    }

    private static String getTaskListUrl(int topicId) {
        return "http://api.training.example/task/list.do?cid=" + topicId;
    }

    private static String getWordsUrl(int taskId) {
        return "http://api.training.example/words/get.do?tid=" + taskId;
    }
}
