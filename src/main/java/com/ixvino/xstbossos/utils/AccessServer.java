/*
 * Builds full URLs by putting a configured base address in front of an endpoint or an avatar file
 * name. Each thread keeps its own reusable buffer that holds only the base. A call appends to that
 * buffer, copies the result, then trims the buffer back to the base in a finally block, so the
 * next call starts clean. Endpoint URLs and picture URLs use separate buffers because their bases
 * differ.
 */
package com.ixvino.xstbossos.utils;

import com.ixvino.xstbossos.config.Constants;

/**
 * External Service URL Access Manager.
 */

public class AccessServer {

    private final static String URL = Constants.getUrl();

    private final static String PICASURL = Constants.getPicUrl();

    private final static String PIC_SMALL = "MOBILE_HEADER_SMALL_";
    private final static String PIC_MID = "MOBILE_HEADER_MID_";
    private final static String PIC_BIG = "MOBILE_HEADER_BIG_";
    private final static String JPG = ".jpg";
    /**
     * Per-thread buffer, created lazily on first use, so concurrent threads never see each other's
     * appended text.
     */
    private static ThreadLocal<StringBuffer> tlsb = new ThreadLocal<>();

    private static ThreadLocal<StringBuffer> tlpicsb = new ThreadLocal<>();

    private AccessServer() {

    }

    public static final String append(String endpoint) {
        if (tlsb.get() == null) {
            tlsb.set(new StringBuffer(URL));
        }
        try {
            return tlsb.get().append(endpoint).toString();
        } finally {
            // Trims back to the base length even if building the string threw, so no suffix
            // carries over to this thread's next call. Example: with a base of length 9, appending
            // "login" gives a 14-character result, then delete(9, 14) leaves only the base.
            tlsb.get().delete(URL.length(), tlsb.get().length());
        }
    }

    /**
     * small
     * @param mobileUserId
     */
    public static final String picSmallAppend(String mobileUserId) {
        if (tlpicsb.get() == null) {
            tlpicsb.set(new StringBuffer(PICASURL));
        }
        try {
            // Result is base + "MOBILE_HEADER_SMALL_" + id + ".jpg"; a null id is appended as the
            // text "null".
            return tlpicsb.get().append(PIC_SMALL).append(mobileUserId).append(JPG).toString();
        } finally {
            // Same reset as in append, against the picture base length.
            tlpicsb.get().delete(PICASURL.length(), tlpicsb.get().length());
        }
    }

    /**
     * mid
     * @param mobileUserId
     */
    public static final String picMIDAppend(String mobileUserId) {
        if (tlpicsb.get() == null) {
            tlpicsb.set(new StringBuffer(PICASURL));
        }
        try {
            return tlpicsb.get().append(PIC_MID).append(mobileUserId).append(JPG).toString();
        } finally {
            tlpicsb.get().delete(PICASURL.length(), tlpicsb.get().length());
        }
    }

    /**
     * big
     * @param mobileUserId
     */
    public static final String picBigAppend(String mobileUserId) {
        if (tlpicsb.get() == null) {
            tlpicsb.set(new StringBuffer(PICASURL));
        }
        try {
            return tlpicsb.get().append(PIC_BIG).append(mobileUserId).append(JPG).toString();
        } finally {
            tlpicsb.get().delete(PICASURL.length(), tlpicsb.get().length());
        }
    }

}
