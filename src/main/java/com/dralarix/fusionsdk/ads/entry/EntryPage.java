/*
 * Defines a page of entries whose implementation hands back an underlying page object of type T
 * and reports events through three listener types: page loading, video playback and page
 * visibility. Each event carries the affected page or EntryItem.
 */
package com.dralarix.fusionsdk.ads.entry;

import android.support.annotation.Keep;

import com.dralarix.fusionsdk.ads.ExtraListener;

public interface EntryPage<T> {

    void setPageLoadListener(OnPageLoadListener listener);

    void setVideoListener(VideoListener listener);

    void setPageListener(PageListener listener);

    void tryToRefresh();

    /**
     * The type of the returned object is fixed by the implementation through T.
     */
    T getPage();

    @Keep
    interface PageListener extends ExtraListener {

        void onPageEnter(EntryItem item);

        void onPageLeave(EntryItem item);

        void onPagePause(EntryItem item);

        void onPageResume(EntryItem item);
    }

    @Keep
    interface VideoListener extends ExtraListener {

        void onVideoPlayStart(EntryItem item);

        void onVideoPlayPaused(EntryItem item);

        void onVideoPlayResume(EntryItem item);

        void onVideoPlayCompleted(EntryItem item);

        /**
         * errCode and extra are passed through as plain ints.
         */
        void onVideoPlayError(EntryItem item, int errCode, int extra);
    }

    @Keep
    interface OnPageLoadListener extends ExtraListener {

        void onLoadStart(EntryPage page, int from);

        void onLoadError(EntryPage page);

        void onLoadFinish(EntryPage page, int retCount);

    }

    @Keep
    class EntryItem {

        public String id;

        public int position;

        /**
         * Starts as UNKNOWN (0) until an implementation sets CONTENT (1) or AD (2).
         */
        public int materialType = MaterialType.UNKNOWN;

        @Keep
        public @interface MaterialType {

            int UNKNOWN = 0;

            int CONTENT = 1;

            int AD = 2;
        }
    }
}
