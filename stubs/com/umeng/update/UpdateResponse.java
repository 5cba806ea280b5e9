// Stand-in for the update SDK's response class under its plain name (com.umeng.update.UpdateResponse).
// It is the same thing as f: it extends f, and the agent sets b_3/c/i/d to the same values as
// updateLog/version/target_size/path.
package com.umeng.update;

public class UpdateResponse extends f {
    public String version;
    public String updateLog;
    public String target_size;
    public String path;
    public String size;
    public String origin;
    public String proto_ver;
}
