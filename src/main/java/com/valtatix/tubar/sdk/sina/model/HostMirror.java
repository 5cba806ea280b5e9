package com.valtatix.tubar.sdk.sina.model;

/**
 * One host of a server group from say_hi (api_server, pic_server, upload_server): its URL prefix,
 * the Host header to send, its socket timeout, and the failover state SlideRotation keeps.
 * Two mirrors are equal when they have the same URL prefix and real host.
 */
public class HostMirror {
    public int hostId;
    /** The group's main host, as opposed to a mirror. */
    public boolean main;
    /** The host downloads currently go to; the main host starts selected. */
    public boolean selected;
    public String urlPrefix;
    public String realHost;
    /** Connect and read timeout in ms; -1 means the downloader's default. */
    public int socketTimeout = -1;
    /** Hits a host needs before it becomes the selected one. */
    public int priority;
    public int hits;
    public int state;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HostMirror)) {
            return false;
        }
        HostMirror other = (HostMirror) o;
        return same(urlPrefix, other.urlPrefix) && same(realHost, other.realHost);
    }

    @Override
    public int hashCode() {
        return (urlPrefix == null ? 0 : urlPrefix.hashCode()) * 31
                + (realHost == null ? 0 : realHost.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
