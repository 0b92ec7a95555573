package com.ralletra.spokentraining.config;

import com.ralletra.spokentraining.util.StoragePaths;

/**
 * The app's storage folders, under the name the course screen uses.
 */
public interface AppConstants extends StoragePaths {
}
