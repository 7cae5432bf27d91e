/* Stand-in for Play Core's tasks, which no registry here serves: told when a task finishes. */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
