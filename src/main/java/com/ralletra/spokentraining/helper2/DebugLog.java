package com.ralletra.spokentraining.helper2;

/**
 * The name most callers use for Logger.
 */
public class DebugLog extends Logger {
}
