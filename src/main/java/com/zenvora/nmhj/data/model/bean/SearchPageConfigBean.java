/*
 * Plain public-field holders for the search page config. Five fixed fields, not a list, hold the
 * hot searches, and any of them may be null.
 */
package com.zenvora.nmhj.data.model.bean;

/** The search page's config: up to five hot searches. */
public class SearchPageConfigBean {
    public SearchPageConfigVO searchPageConfigVO;

    public static class SearchPageConfigVO {
        public HotSearchBean hotSearch1;
        public HotSearchBean hotSearch2;
        public HotSearchBean hotSearch3;
        public HotSearchBean hotSearch4;
        public HotSearchBean hotSearch5;
    }

    public static class HotSearchBean {
        public String hotSearchName;
        /**
         * Drama id; 0 when unset.
         */
        public long shortDramaId;
    }
}
