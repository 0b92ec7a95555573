/*
 * Two recorder states, IDLE and LISTENING, visible only within this package.
 */
package com.ralletra.spokentraining.recorder;

enum RecordState {
    IDLE, LISTENING 
}
