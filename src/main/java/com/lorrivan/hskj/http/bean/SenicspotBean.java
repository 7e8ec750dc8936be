package com.lorrivan.hskj.http.bean;

import com.lorrivan.hskj.http.HttpResponseBean;

import java.util.List;

/**
 * AMap's place text search reply.
 */
public class SenicspotBean extends HttpResponseBean {
    /**
     * Null when the reply has no pois field.
     */
    private List<PoisBean> pois;

    public List<PoisBean> getPois() {
        return pois;
    }

    public static class PoisBean {
        private String name;
        /** A string, or an empty list when AMap has no address. */
        private Object address;
        private List<PhotosBean> photos;
        /**
         * Named as in the JSON, since Gson maps fields by name.
         */
        private BizExtBean biz_ext;

        public String getName() {
            return name;
        }

        public Object getAddress() {
            return address;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public BizExtBean getBiz_ext() {
            return biz_ext;
        }
    }

    /** The place's rating and cost, each a string, or an empty list when AMap has none. */
    public static class BizExtBean {
        /**
         * Object, because Gson then yields a String or a List depending on the JSON.
         */
        private Object rating;
        private Object cost;

        public Object getRating() {
            return rating;
        }

        public Object getCost() {
            return cost;
        }
    }

    public static class PhotosBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
