/*
 * Four recorder command values, visible only within this package.
 */
package com.ralletra.spokentraining.recorder;

enum RecordCommand {
    NONE, START, STOP, SHUTDOWN 
}
