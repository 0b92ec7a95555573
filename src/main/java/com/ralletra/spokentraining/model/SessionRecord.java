/*
 * One practice session's title, score, gold and time, with the time readable as text through
 * formatTime.
 */
package com.ralletra.spokentraining.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SessionRecord {
    public String title;
    public int score;
    public int maxScoreGold;
    public long timeMillis;
    public String cid;
    
    /**
     * Formats in the default time zone, for example "2020-01-31 09:05" style; a time of 0 counts
     * as unset and yields null.
     */
    public String formatTime() {
        if (timeMillis != 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(new Date(timeMillis));
        }
        return null;
    }
}
