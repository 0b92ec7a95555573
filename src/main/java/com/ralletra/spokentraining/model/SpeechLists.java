package com.ralletra.spokentraining.model;

import java.util.ArrayList;

/**
 * Holds the four rankings of the rank screen: by score, by lessons passed, by logins and by gold.
 */
public class SpeechLists {
    public ArrayList scoreRanks;
    public ArrayList passRanks;
    public ArrayList loginRanks;
    public ArrayList goldRanks;
    
    public SpeechLists() {
        // Every list starts empty rather than null, so callers can add to it straight away.
        scoreRanks = new ArrayList();
        passRanks = new ArrayList();
        loginRanks = new ArrayList();
        goldRanks = new ArrayList();
    }
}
