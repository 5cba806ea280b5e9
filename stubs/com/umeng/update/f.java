// Stand-in for the update SDK's response class as the app spells it in one place (com.umeng.update.f).
// UpdateResponse (the other spelling) extends it, so one object serves both; the agent fills both
// sets of fields from the same answer.
package com.umeng.update;

public class f {
    /** Update log (= UpdateResponse.updateLog). */
    public String b_3;
    /** Version name (= UpdateResponse.version). */
    public String c;
    /** Target size (= UpdateResponse.target_size). */
    public String i;
    /** Download path (= UpdateResponse.path). */
    public String d;
}
