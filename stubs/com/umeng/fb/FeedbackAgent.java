// Stand-in for the feedback agent (com.umeng.fb.FeedbackAgent). e() would open the feedback
// conversation; here it opens no screen and only counts the call.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
    /** How many times e() has been called. */
    public static int openCount;

    public FeedbackAgent(Context context) {
    }

    /** Opens the feedback conversation (here: records the call). */
    public void e() {
        openCount++;
    }
}
