/*
 * Callbacks for an error status, partial results and final results, each delivered as a Bundle.
 */
package com.ralletra.spokentraining.recorder;

import android.os.Bundle;

public interface RecordListener {
    void onError(int status);
    
    void onPartialResult(Bundle partialResults);
    
    void onResult(Bundle results);
}
